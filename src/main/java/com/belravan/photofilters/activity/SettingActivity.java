/*
 * Settings screen whose rows open a feedback email, a rating dialog, the privacy page and a share
 * sheet. A version row opens an update dialog when a newer release is known. initEvent fills the
 * version label that the feedback email later quotes. A rewarded video ad instance is created in
 * initView and follows the activity through pause, resume and destroy.
 */
package com.belravan.photofilters.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.contract.NullContract;
import com.belravan.photofilters.dialog.RatingDialog;
import com.belravan.photofilters.dialog.UpdateDialog;
import com.belravan.photofilters.presenter.NullPresenter;
import com.belravan.photofilters.utils.CommonUtils;
import com.belravan.photofilters.utils.ad.FullAdUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class SettingActivity extends BaseActivity<NullPresenter> implements NullContract.View {
    @BindView(R.id.tv_version)
    TextView mVersion;

    /**
     * Receives the activity's pause, resume and destroy events, so those three methods rely on
     * initView having run.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mRewardedVideoAd= MobileAds.getRewardedVideoAdInstance(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.fl_feedback, R.id.fl_comment, R.id.fl_privacy, R.id.fl_share, R.id.fl_version})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.fl_feedback:
                Uri uri = Uri.parse("mailto:feedback@mail.example");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                // The body template is filled with brand and model joined without a space, the OS
                // release and the version label's text, for example V1.2.0 once initEvent has set
                // it.
                String emailBody = getString(R.string.mailto_send, Build.BRAND + Build.MODEL, Build.VERSION.RELEASE, mVersion.getText());
                intent.putExtra(Intent.EXTRA_TEXT, emailBody);
                // ACTION_SENDTO with a mailto URI offers only apps that handle that scheme, and
                // the chooser lets the user pick one.
                startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
                break;
            case R.id.fl_comment:
                RatingDialog.newInstance().show(getSupportFragmentManager(), getClass().getSimpleName());
                break;
            case R.id.fl_privacy:
                readyGo(PrivacyActivity.class);
                break;
            case R.id.fl_share:
                onShare();
                break;
            case R.id.fl_version:
                // The dialog opens only when the version code held by BaseApp is strictly greater
                // than the installed one; an equal or lower code makes the tap do nothing.
                if (BaseApp.getInstance().getVersion().getVersionCode() > CommonUtils.getVersionCode(this)) {
                    UpdateDialog.newInstance(BaseApp.getInstance().getVersion().getUpdateMsg().toString()).show(getSupportFragmentManager(), "");
                }
                break;
        }

    }

    public void onShare() {
        // Sends the share_app string as plain text through a chooser titled with share_to.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app));
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    @Override
    protected void initEvent() {
        FullAdUtils.showMainFull();
        try {
            // The version name is shown with a V prefix, so 1.2.0 reads V1.2.0. If the lookup
            // throws, the label keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            mVersion.setText("V" + packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused here, and resumed in onResume, before the base class handles the event.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }


    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before destroy, so the ad holds no callback into this activity
        // afterwards.
        mRewardedVideoAd.setRewardedVideoAdListener(null);
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
