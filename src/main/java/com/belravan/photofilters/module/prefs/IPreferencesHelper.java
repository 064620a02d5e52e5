/*
 * Preference contract for the action bar and rotation switches and the back-ad timestamp,
 * implemented by PreferencesHelper and forwarded by DataManager.
 */
package com.belravan.photofilters.module.prefs;

public interface IPreferencesHelper {
    /**
     * 设置操作栏的显示
     */
    void setIsActionBar(boolean value);

    /**
     * 设置旋转的显示
     */
    void setIsRotate(boolean value);

    /**
     * 保存返回广告的时间戳
     */
    void setBackAdTime(long value);

    /**
     * 获取操作栏的显示 默认false是隐藏操作栏
     */
    boolean isActionBar();

    /**
     * 获取旋转的显示 默认false是隐藏
     */
    boolean isRotate();

    /**
     * 获取返回广告的时间戳
     */
    long getBackAdTime();

}
