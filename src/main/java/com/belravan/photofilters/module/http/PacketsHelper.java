/*
 * Stateless and memberless apart from an injectable no-argument constructor.
 */
package com.belravan.photofilters.module.http;

import javax.inject.Inject;

public class PacketsHelper {

    @Inject
    public PacketsHelper() {
    }


}
