/*
 * Declares an empty module that contributes no bindings.
 */
package com.belravan.photofilters.dagger.module;

import dagger.Module;

@Module
public class ActivityModule {
}
