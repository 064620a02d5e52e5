/*
 * Dagger calls these provider methods when it builds the application graph, and @Singleton makes
 * each result be made once per component. The chain runs from OkHttpClient.Builder to
 * OkHttpClient, then Retrofit.Builder plus that client to Retrofit, then Retrofit to ApiService,
 * so every request goes through the one client. The module keeps the app passed to its
 * constructor, so it must be created with the app before the component is built.
 */
package com.belravan.photofilters.dagger.module;

import android.content.Context;

import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.module.ApiService;
import com.belravan.photofilters.utils.Constants;
import com.liulishuo.okdownload.DownloadSerialQueue;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide bindings: the app itself, one OkHttp client, one Retrofit and its ApiService,
 * and a shared download queue. Every binding is a singleton of ApplicationComponent.
 */
@Module
public class ApplicationModule {

    private final BaseApp app;

    public ApplicationModule(BaseApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    BaseApp provideApp() {
        return app;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // Returns the same BaseApp object, so every injected Context is the application's and
        // lives as long as the process.
        return app;
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * Retrofit needs a base URL whose path ends in "/"; BASE_URL has no path, so it is "/".
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient okhttpClient) {
        return builder.baseUrl(Constants.BASE_URL)
                .client(okhttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    DownloadSerialQueue provideDownloadQueue() {
        // One queue for the whole app, and a serial queue runs its tasks one after another.
        return new DownloadSerialQueue();
    }
}
