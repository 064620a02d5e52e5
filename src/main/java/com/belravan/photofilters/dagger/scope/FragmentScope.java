/*
 * Scope worn by FragmentComponent. Bindings in that scope get one instance per component.
 */
package com.belravan.photofilters.dagger.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FragmentScope {
}
