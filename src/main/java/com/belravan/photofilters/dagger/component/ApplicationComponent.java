/*
 * Singleton-scoped root component built from ApplicationModule that exposes only a DataManager and
 * a DownloadSerialQueue to the components that depend on it.
 */
package com.belravan.photofilters.dagger.component;

import com.belravan.photofilters.dagger.module.ApplicationModule;
import com.belravan.photofilters.module.DataManager;
import com.liulishuo.okdownload.DownloadSerialQueue;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {ApplicationModule.class})
@Singleton
public interface ApplicationComponent {
    DataManager getData();
    DownloadSerialQueue getdownloadSerialQueue();
}
