/*
 * Loading screen shown with activity_loading. After injection, initEvent asks the presenter to
 * schedule the move on, and goMain is the view callback that then opens MainActivity.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.contract.LoadingContract;
import com.belravan.photofilters.presenter.LoadingPresenter;

public class LoadingActivity extends BaseActivity<LoadingPresenter> implements LoadingContract.View {

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        mPresenter.setGoMainTime();
    }

    @Override
    public void goMain() {
        readyGo(MainActivity.class);
        // Runs this activity's back-press path after MainActivity is started, so the user does not
        // come back to the loading screen.
        onBackPressed();
    }
}
