/*
 * Network helper implementing IHttpHelper by handing each call straight to the Retrofit
 * ApiService, with no request shaping or response mapping.
 */
package com.belravan.photofilters.module.http;

import com.belravan.photofilters.bean.BGAEntity;
import com.belravan.photofilters.module.ApiService;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 注释：Retrofit辅助类
 */
public class HttpHelper implements IHttpHelper {

    private ApiService mApis;
    private PacketsHelper mPackets;

    /**
     * Package-private, so code outside this package gets instances through injection, such as
     * HttpHelper_Factory.
     */
    @Inject
    HttpHelper(ApiService mApis, PacketsHelper mPackets) {
        this.mApis = mApis;
        this.mPackets = mPackets;
    }

    @Override
    public Observable<BGAEntity> getStoreBanner(String itemCount) {
        return mApis.getStoreBanner(itemCount);
    }

    @Override
    public Observable<ResponseBody> downloadFile(String fileUrl) {
        return mApis.downloadFile(fileUrl);
    }


}
