/*
 * Empty module listed by FragmentComponent. It adds no bindings.
 */
package com.belravan.photofilters.dagger.module;

import dagger.Module;

@Module
public class FragmentModule {
}
