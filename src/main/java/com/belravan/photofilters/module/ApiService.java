/*
 * Retrofit interface whose two GET calls return RxJava Observables, of a parsed banner entity or a
 * raw body.
 */
package com.belravan.photofilters.module;

import com.belravan.photofilters.bean.BGAEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * 注释：http api
 */
public interface ApiService {
    /**
     * 获取滤镜商店轮播图
     */
    @GET("{itemCount}item.json")
    Observable<BGAEntity> getStoreBanner(@Path("itemCount") String itemCount);



    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
