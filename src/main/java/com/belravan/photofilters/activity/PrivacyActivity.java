/*
 * Shows the privacy page bundled in the app's assets in a WebView, with JavaScript, DOM storage
 * and pinch zoom turned on. Both the on-screen back icon and the system back key first step back
 * through the WebView's history, and they close the screen only when there is no history left.
 */
package com.belravan.photofilters.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.contract.NullContract;
import com.belravan.photofilters.presenter.NullPresenter;

public class PrivacyActivity extends BaseActivity<NullPresenter> implements NullContract.View {
    @BindView(R.id.web_view)
    WebView mWEbView;


    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mWEbView.loadUrl("file:///android_asset/privacy.html");
        WebSettings webSettings = mWEbView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setSupportZoom(true);//support scaling
        webSettings.setBuiltInZoomControls(true);//enable the built-in zoom
        // Wide viewport with overview mode lays the page out at its declared viewport width, then
        // zooms out until the page fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }


    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened from the policy are left one at a time before the activity itself finishes.
        if (mWEbView.canGoBack()) {
            mWEbView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
