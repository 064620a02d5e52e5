/*
 * Dagger factory for PacketsHelper. Having no providers, the factory itself is a shared stateless
 * singleton returned by create(), yet every get() still builds a new PacketsHelper.
 */
package com.belravan.photofilters.module.http;

import dagger.internal.Factory;

public final class PacketsHelper_Factory implements Factory<PacketsHelper> {
    private static final PacketsHelper_Factory INSTANCE = new PacketsHelper_Factory();

    @Override
    public PacketsHelper get() {
        return provideInstance();
    }

    public static PacketsHelper provideInstance() {
        return new PacketsHelper();
    }

    public static PacketsHelper_Factory create() {
        return INSTANCE;
    }

    public static PacketsHelper newPacketsHelper() {
        return new PacketsHelper();
    }
}
