/*
 * Dagger factory that builds DataManager from two providers. get() pulls a helper from each
 * provider on every call and wraps them in a new DataManager, so whether helpers are shared
 * depends only on how the providers are scoped.
 */
package com.belravan.photofilters.module;

import com.belravan.photofilters.module.http.HttpHelper;
import com.belravan.photofilters.module.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 注释：数据管理
 */
public final class DataManager_Factory implements Factory<DataManager> {
    private final Provider<HttpHelper> mHttpProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public DataManager_Factory(Provider<HttpHelper> mHttpProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.mHttpProvider = mHttpProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public DataManager get() {
        return provideInstance(mHttpProvider, preferencesHelperProvider);
    }

    public static DataManager provideInstance(Provider<HttpHelper> mHttpProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new DataManager(mHttpProvider.get(), preferencesHelperProvider.get());
    }

    /**
     * Only stores the providers; nothing is created until get() runs.
     */
    public static DataManager_Factory create(Provider<HttpHelper> mHttpProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new DataManager_Factory(mHttpProvider, preferencesHelperProvider);
    }

    /**
     * Skips providers and builds from ready instances, for callers that already hold both helpers.
     */
    public static DataManager newDataManager(HttpHelper mHttp, PreferencesHelper mPreferences) {
        return new DataManager(mHttp, mPreferences);
    }
}
