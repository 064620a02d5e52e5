/*
 * Pairs a presenter offering only setGoMainTime with a view offering only goMain, beyond what
 * BaseView declares.
 */
package com.belravan.photofilters.contract;

import com.belravan.photofilters.base.view.BaseView;

public class LoadingContract {
    public interface View extends BaseView {

        void goMain();
    }
    public interface Presenter {

        void setGoMainTime();
    }
}
