/*
 * Presenter for the NullContract view. It adds no behaviour of its own and only passes the
 * injected DataManager to BasePresenter.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.contract.NullContract;
import com.belravan.photofilters.module.DataManager;

import javax.inject.Inject;

public class NullPresenter extends BasePresenter<NullContract.View> implements NullContract.Presenter{
    @Inject
    public NullPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
