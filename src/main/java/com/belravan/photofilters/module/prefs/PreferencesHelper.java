/*
 * Stores the action bar and rotation switches and the back-ad timestamp in one private
 * SharedPreferences file. Each setter writes through an editor with apply(), and each getter reads
 * with a fixed default, false or 0, when the key was never written. Dagger keeps one instance per
 * scoped component.
 */
package com.belravan.photofilters.module.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.utils.Constants;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * SharedPreferences 存储的辅助类
 **/
@Singleton
public class PreferencesHelper implements IPreferencesHelper {
    /**
     * These key strings are what is saved on disk; changing one, spelling included, makes earlier
     * values read as the default.
     */
    private static final String IS_RATATE = "IS_RATATE";//保存旋转的开关
    private static final String IS_ACTION_BAR = "IS_ACTION_BAR";//保存操作栏的开关
    private static final String BACK_AD_TIME = "BACK_AD_TIME";//保存返回广告的时间戳
    private SharedPreferences mPreferences;



    @Inject
    public PreferencesHelper(Context context) {
        // The file is opened through BaseApp.getInstance(), so the application instance must exist
        // before injection.
        mPreferences = BaseApp.getInstance().getSharedPreferences(Constants.SHARED_FILE, Context.MODE_PRIVATE);

    }


    /**
     * 设置操作栏的显示
     */
    @Override
    public void setIsActionBar(boolean value) {
        mPreferences.edit().putBoolean(IS_ACTION_BAR, value).apply();
    }

    /**
     * 设置旋转的显示
     */
    @Override
    public void setIsRotate(boolean value) {
        mPreferences.edit().putBoolean(IS_RATATE, value).apply();
    }

    /**
     * 保存返回广告的时间戳
     */
    @Override
    public void setBackAdTime(long value) {
        mPreferences.edit().putLong(BACK_AD_TIME, value).apply();
    }

    /**
     * 获取操作栏的显示 默认false是隐藏操作栏
     */
    @Override
    public boolean isActionBar() {
        return mPreferences.getBoolean(IS_ACTION_BAR, false);
    }

    /**
     * 获取旋转的显示 默认false是隐藏
     */
    @Override
    public boolean isRotate() {
        return mPreferences.getBoolean(IS_RATATE, false);
    }

    /**
     * 获取返回广告的时间戳
     */
    @Override
    public long getBackAdTime() {
        return mPreferences.getLong(BACK_AD_TIME, 0);
    }

}
