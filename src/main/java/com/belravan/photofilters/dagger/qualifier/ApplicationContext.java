/*
 * Qualifier that tells apart bindings of the same type. It is retained at runtime, so reflection
 * can see it.
 */
package com.belravan.photofilters.dagger.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApplicationContext {
}
