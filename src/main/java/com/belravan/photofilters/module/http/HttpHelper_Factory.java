/*
 * Dagger factory for HttpHelper, in the same package so it can call the package-private
 * constructor. Each get() asks both providers for values and builds a new HttpHelper. create()
 * only captures the providers, and newHttpHelper builds directly from instances already in hand.
 */
package com.belravan.photofilters.module.http;

import com.belravan.photofilters.module.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelper_Factory implements Factory<HttpHelper> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PacketsHelper> packetsHelperProvider;

    public HttpHelper_Factory(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.packetsHelperProvider = packetsHelperProvider;
    }

    @Override
    public HttpHelper get() {
        // Delegates to the static builder so the injected and direct paths share one construction
        // route.
        return provideInstance(apiServiceProvider, packetsHelperProvider);
    }

    public static HttpHelper provideInstance(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        return new HttpHelper(apiServiceProvider.get(), packetsHelperProvider.get());
    }

    public static HttpHelper_Factory create(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        return new HttpHelper_Factory(apiServiceProvider, packetsHelperProvider);
    }

    public static HttpHelper newHttpHelper(ApiService mApis, PacketsHelper mPackets) {
        return new HttpHelper(mApis, mPackets);
    }
}
