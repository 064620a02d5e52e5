/*
 * Network call contract, implemented by HttpHelper and re-exposed by DataManager; both calls
 * return RxJava Observables.
 */
package com.belravan.photofilters.module.http;

import com.belravan.photofilters.bean.BGAEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface IHttpHelper {
    Observable<BGAEntity> getStoreBanner(String itemCount);

    Observable<ResponseBody> downloadFile(String fileUrl);

}
