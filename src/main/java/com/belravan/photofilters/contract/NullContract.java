/*
 * Empty view and presenter interfaces for screens whose contract adds nothing beyond BaseView.
 */
package com.belravan.photofilters.contract;

import com.belravan.photofilters.base.view.BaseView;

public class NullContract {
    public interface View extends BaseView {


    }
    public interface Presenter {

    }
}
