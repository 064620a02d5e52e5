/*
 * Single facade over the network and preference helpers: every method forwards straight to
 * HttpHelper or PreferencesHelper and adds no logic, caching or state of its own. Dagger supplies
 * both helpers through the constructor, and callers reach settings and HTTP through this one
 * object.
 */
package com.belravan.photofilters.module;

import com.belravan.photofilters.bean.BGAEntity;
import com.belravan.photofilters.module.http.HttpHelper;
import com.belravan.photofilters.module.http.IHttpHelper;
import com.belravan.photofilters.module.prefs.IPreferencesHelper;
import com.belravan.photofilters.module.prefs.PreferencesHelper;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 注释：数据管理中心，提供http、shareperference等模块接口
 */
public class DataManager implements IHttpHelper, IPreferencesHelper {
    private HttpHelper mHttp;
    private PreferencesHelper mPreferences;

    @Inject
    public DataManager(HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        this.mHttp = httpHelper;
        this.mPreferences = preferencesHelper;
    }

    /**
     * 设置操作栏的显示
     */
    @Override
    public void setIsActionBar(boolean value) {
        this.mPreferences.setIsActionBar(value);
    }

    /**
     * 设置旋转的显示
     */
    @Override
    public void setIsRotate(boolean value) {
        this.mPreferences.setIsRotate(value);
    }

    /**
     * 保存返回广告的时间戳
     */
    @Override
    public void setBackAdTime(long value) {
        this.mPreferences.setBackAdTime(value);
    }

    /**
     * 获取操作栏的显示 默认false是隐藏操作栏
     */
    @Override
    public boolean isActionBar() {
        return this.mPreferences.isActionBar();
    }

    /**
     * 获取旋转的显示 默认false是隐藏
     */
    @Override
    public boolean isRotate() {
        return this.mPreferences.isRotate();
    }


    /**
     * Falls through to the stored timestamp, which reads as 0 when none has been saved.
     */
    @Override
    public long getBackAdTime() {
        return this.mPreferences.getBackAdTime();
    }


    /**
     * 获取滤镜商店轮播图
     */
    @Override
    public Observable<BGAEntity> getStoreBanner(String itemCount) {
        // The Observable is handed back unsubscribed; no request is sent until a caller
        // subscribes.
        return mHttp.getStoreBanner(itemCount);
    }

    @Override
    public Observable<ResponseBody> downloadFile(String fileUrl) {
        // The body arrives as a raw ResponseBody, so the subscriber must read and close it.
        return mHttp.downloadFile(fileUrl);
    }


}
