/*
 * Base fragment that inflates the subclass layout, binds views and builds a fragment component for
 * subclass injection. Once the view exists, it attaches the presenter, runs initEvent and tries
 * the lazy load. lazyEvent runs once, after the view is created and the fragment is visible. That
 * point can come either in onViewCreated or in a later visibility hint from a pager. Loading
 * dialogs go to the host activity, which must be a BaseActivity.
 */
package com.belravan.photofilters.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.dagger.component.DaggerFragmentComponent;
import com.belravan.photofilters.dagger.component.FragmentComponent;
import com.belravan.photofilters.utils.ToastUtil;

import javax.inject.Inject;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    private boolean isInitView = false;
    /**
     * Neither flag is ever reset, so a fragment whose view is recreated does not run lazyEvent
     * again.
     */
    private boolean isLazyLoaded = false;
    @Inject
    protected T mPresenter;
    protected FragmentComponent fragmentComponent;
    protected Context mContext;
    private Unbinder unBinder;

    protected abstract void fragmentInject();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initEvent();

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void initImmersionBar() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        // Keeps the application context, so holding mContext does not keep a destroyed activity
        // alive.
        mContext = getContext().getApplicationContext();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Injection happens here, before initView, but attachView waits for onViewCreated, so
        // during initView the presenter exists without a view.
        fragmentComponent = DaggerFragmentComponent.builder()
                .applicationComponent(BaseApp.getInstance().getApplicationComponent())
                .build();
        fragmentInject();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInitView = true;
        // The presenter is null when fragmentInject injects nothing.
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
        initEvent();
        lazyLoadData();
    }


    public void lazyEvent() {

    }

    private void lazyLoadData() {
        // Runs lazyEvent at most once, when the view exists and the fragment is visible. isInitView
        // guards against hints delivered before the view exists, as a pager can do.
        if (getUserVisibleHint() && isInitView && !isLazyLoaded) {
            lazyEvent();
            isLazyLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApp.getRefWatcher().watch(this);
        if (null != mPresenter) {
            // Detaching disposes the presenter's subscriptions before the views are unbound.
            mPresenter.detachView();
            mPresenter = null;
        }
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToast(text);
    }


    @Override
    public void showLoadingDialog() {
        // requireActivity throws if the fragment is not attached, and the cast fails if the host
        // is not a BaseActivity; the dialog belongs to the host and is shared with its other
        // fragments.
        BaseActivity mActivity = (BaseActivity) requireActivity();
        mActivity.showLoadingDialog();

    }

    @Override
    public void hideLoadingDialog() {
        BaseActivity mActivity = (BaseActivity) requireActivity();
        mActivity.hideLoadingDialog();
    }
}
