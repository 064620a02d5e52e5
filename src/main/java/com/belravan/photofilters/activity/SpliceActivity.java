/*
 * Edits a long spliced image: images from the launching intent go into mSpliceView, and bottom
 * panels pick a background color or pattern and tune scale, padding and radius with three
 * seekbars. Picks made while the pattern panel is open go into oldSpliceBean and reach spliceBean
 * only when bottomClick(false) copies them over; bottomClick(true) copies back and redraws. A paid
 * pattern opens a popup unless a timestamp stored under its group path is under a day old, and the
 * popup's reward video dismisses it. The presenter loads patterns, animates panels on the shared
 * animatorSet and saves, replying through the SpliceContract.View methods.
 */
package com.belravan.photofilters.activity;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.ColortListAdapter;
import com.belravan.photofilters.adapter.PaidPopup;
import com.belravan.photofilters.adapter.PatternBeanAdapter;
import com.belravan.photofilters.adapter.PatternGroupAdapter;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.ColorEntity;
import com.belravan.photofilters.bean.PatternEntity;
import com.belravan.photofilters.bean.SpliceBean;
import com.belravan.photofilters.bean.api.PatternBean;
import com.belravan.photofilters.contract.SpliceContract;
import com.belravan.photofilters.presenter.SplicePresenter;
import com.belravan.photofilters.seekbar.MySeekBar;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.PreData;
import com.belravan.photofilters.utils.ad.FullAdUtils;
import com.belravan.photofilters.utils.ad.RewardedUtil;
import com.belravan.photofilters.widget.LinearItemDecoration;
import com.belravan.photofilters.widget.edit.SpliceLongView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class SpliceActivity extends BaseActivity<SplicePresenter> implements SpliceContract.View,
        MySeekBar.ProgressListener {
    @BindView(R.id.rv_pattern_check)
    RecyclerView mRecPatternBean;
    @BindView(R.id.rv_pattern_group)
    RecyclerView mRecPatternGroup;
    @BindView(R.id.rv_color_check)
    RecyclerView mRecColorBean;
    @BindView(R.id.tv_pattern_name)
    TextView mPatternGroupName;
    @BindView(R.id.splice_view)
    SpliceLongView mSpliceView;
    @BindView(R.id.margin_seekbar)
    MySeekBar mMarginseekbar;
    @BindView(R.id.padding_seekbar)
    MySeekBar mPaddingseekbar;
    @BindView(R.id.radius_seekbar)
    MySeekBar mRadiusseekbar;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_scroll_up)
    ImageView mScrollUp;
    @BindView(R.id.iv_scroll_down)
    ImageView mScrollDown;
    @BindView(R.id.ll_bitmap_scroll)
    LinearLayout mBitmapScrollGroup;
    @BindView(R.id.iv_pattern)
    ImageView mEditPattern;
    @BindView(R.id.iv_shrink)
    ImageView mEditShrink;
    // 底部UI
    @BindView(R.id.cl_pattern_select_group)
    ConstraintLayout mPatternItemGroup;
    @BindView(R.id.cl_margin_padding_radius)
    ConstraintLayout mSeekbarGroup;
    @BindView(R.id.cl_title)
    ConstraintLayout mTitleGroup;
    /**
     * One AnimatorSet is passed to every presenter animation call and is cancelled in onDestroy.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    private PatternGroupAdapter patternGroupAdapter;
    private PatternBeanAdapter patternBeanAdapter;
    private ColortListAdapter colortListAdapter;
    private PaidPopup paidPopup;
    /**
     * 广告类型
     */
    private String adType;
    /**
     * Result of the last showRewardVideo call; false makes the popup's click show the loading
     * dialog.
     */
    private boolean isShowSuccess;
    /**
     * Committed background: cancel restores the view from it, and save overwrites it with a copy
     * of oldSpliceBean.
     */
    private SpliceBean spliceBean = new SpliceBean();
    /**
     * Pending background: color and pattern picks write here first, so cancel can drop them.
     */
    private SpliceBean oldSpliceBean = new SpliceBean();
    /**
     * Set by a pattern save and never cleared, it makes back from the title state ask for
     * confirmation.
     */
    private boolean isEdit;

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splice;
    }

    @Override
    protected void initView() {
        mRecColorBean.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        colortListAdapter = new ColortListAdapter(true);
        colortListAdapter.bindToRecyclerView(mRecColorBean);
        mRecPatternBean.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        patternBeanAdapter = new PatternBeanAdapter();
        patternBeanAdapter.bindToRecyclerView(mRecPatternBean);
        mRecPatternGroup.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        patternGroupAdapter = new PatternGroupAdapter();
        // The header sits before the pattern groups; tapping it swaps the pattern list for the
        // color list and opens the same panel a group tap opens.
        View headView = View.inflate(this, R.layout.layout_pattern_header_view, null);
        headView.setOnClickListener(v -> {
            mRecColorBean.setVisibility(View.VISIBLE);
            mRecPatternBean.setVisibility(View.INVISIBLE);
            mPatternGroupName.setText(R.string.pattern_color);
            mPresenter.pushPullAnimation(animatorSet, false, mPatternItemGroup, mTitleGroup);
        });
        patternGroupAdapter.addHeaderView(headView, 0, 0);
        mRecPatternGroup.addItemDecoration(new LinearItemDecoration.Builder(this)
                .setSpan(R.dimen.dp_5)
                .setColorResource(R.color.translate)
                .setShowLastLine(true)   // 显示最后一行分割线
                .setHaseHeader(true).build());
        patternGroupAdapter.bindToRecyclerView(mRecPatternGroup);
        paidPopup = new PaidPopup(this);
        // Anchored at top center, the popup stays open on outside touches and does not intercept
        // touches, so the lists below remain usable while it shows.
        paidPopup.setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setBackground(0)
                .setAllowDismissWhenTouchOutside(false)
                .setAllowInterceptTouchEvent(false);
        // Must come last: the listeners are set on the adapters and popup created above.
        initListener();
    }

    private void initListener() {
        patternGroupAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The group's path is kept on patternBeanAdapter, which later supplies it both for
            // loading a pattern and as the ad key.
            patternBeanAdapter.setPatentPath(patternGroupAdapter.getData().get(i).getPath());
            patternBeanAdapter.setNewData(patternGroupAdapter.getData().get(i).getList());
            mRecColorBean.setVisibility(View.INVISIBLE);
            mRecPatternBean.setVisibility(View.VISIBLE);
            mPatternGroupName.setText(patternGroupAdapter.getData().get(i).getName());
            mPresenter.pushPullAnimation(animatorSet, false, mPatternItemGroup, mTitleGroup);
        });
        colortListAdapter.setOnItemClickListener((adapter, view, i) -> {
            // While the view reports no edit yet, the margin seekbar and the view are both set to
            // 35 so the slider matches the view's scale.
            if (mSpliceView.isNoEdit()) {
                mMarginseekbar.setProgress(35);
                mSpliceView.setScaleProgress(35);
            }
            String color = colortListAdapter.getData().get(i).getColor();
            // Only the pending bean and the view change here; spliceBean stays as it was until
            // save.
            oldSpliceBean.setColor(true);
            oldSpliceBean.setColorRes(color);
            mSpliceView.setBackgColor(color);
        });
        patternBeanAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (mSpliceView.isNoEdit()) {
                mMarginseekbar.setProgress(35);
                mSpliceView.setScaleProgress(35);
            }
            // Requested for every pick, paid or not, so a paid pattern is still loaded while the
            // popup offers to unlock it.
            mPresenter.getPatternRes(patternBeanAdapter.getPatentPath(), patternBeanAdapter.getData().get(i));
            if (((PatternBean) patternBeanAdapter.getData().get(i)).isPaid()) {
                // The group path doubles as the key for the unlock timestamp and as the first
                // argument to showRewardVideo.
                adType = patternBeanAdapter.getPatentPath();
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; with no stored time the default 0
                // makes the difference huge, so the popup shows, while a time stored 23 hours ago
                // dismisses it instead.
                if (System.currentTimeMillis() - PreData.getDB(this, adType, 0L) > 24 * 60 * 60
                        * 1000) {
                    // Skips re-showing when several paid patterns are tapped in a row.
                    if (!paidPopup.isShowing()) {
                        paidPopup.showPopupWindow(mRecPatternBean);
                    }
                } else {
                    paidPopup.dismiss();
                }
            } else {
                paidPopup.dismiss();
            }
        });
        mSpliceView.setSpliceBitmapListener(new SpliceLongView.SpliceBitmapListener() {
            @Override
            public void creatSuccess() {
                // The bitmap may finish after the activity is destroyed, and the callback may come
                // off the main thread, hence the guard and runOnUiThread.
                if (isDestory) return;
                runOnUiThread(() -> mProgressBar.setVisibility(View.GONE));
            }

            @Override
            public void checkPosition(int currentPosition, int maxPosition) {
                // -1 means nothing to scroll, so the arrows are hidden. At the first position up
                // is disabled, at the last position down is disabled, and between them both work.
                if (currentPosition != -1) {
                    // With maxPosition 3: position 0 dims up, position 2 dims down, and position 1
                    // enables both.
                    if (currentPosition == 0) {
                        mScrollUp.setAlpha(0.3f);
                        mScrollUp.setClickable(false);
                        mScrollDown.setAlpha(1f);
                        mScrollDown.setClickable(true);
                    } else if (currentPosition == maxPosition - 1) {
                        mScrollDown.setAlpha(0.3f);
                        mScrollDown.setClickable(false);
                        mScrollUp.setAlpha(1f);
                        mScrollUp.setClickable(true);
                    } else {
                        mScrollUp.setAlpha(1f);
                        mScrollUp.setClickable(true);
                        mScrollDown.setAlpha(1f);
                        mScrollDown.setClickable(true);
                    }
                    mBitmapScrollGroup.setVisibility(View.VISIBLE);
                } else {
                    mBitmapScrollGroup.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onCatch() {
                // Leaves through onBackPressed, so an open panel is reverted or the exit dialog
                // shown just as for the back key.
                onBackPressed();
            }
        });
        paidPopup.setClickListener(new PaidPopup.ClickListener() {
            @Override
            public void onClick() {
                // Records an event through FullAdUtils.track with two fixed labels before the
                // reward video is requested.
                FullAdUtils.track(SpliceActivity.this, "\u5e7f\u544a\u8c03\u7528\u5c55\u793a",
                        "\u62fc\u63a5\u6fc0\u52b1\u89c6\u9891\u8c03\u7528\u5c55\u793a");
                // A false result is treated as still loading: the loading dialog opens and
                // onLoadSuccess or onLoadFaild closes it.
                isShowSuccess = RewardedUtil.showRewardVideo(adType, new RewardedUtil
                        .AdListemer() {
                    @Override
                    public void onLoadSuccess() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onLoadFaild(int loadAdError) {
                        showToast(getString(R.string.network_bad));
                        hideLoadingDialog();
                    }

                    @Override
                    public void onRewarded() {
                        showToast(getString(R.string.ad_unloak));
                        // Dismissing the popup is what lets bottomClick(false) commit the paid
                        // pattern, since save only shakes the popup while it is showing.
                        paidPopup.dismiss();
                    }
                });
                if (!isShowSuccess) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the popup drops the pending pick exactly like the panel's cancel
                // button.
                bottomClick(true);
            }
        });
        mMarginseekbar.setProgressListener(this);
        mPaddingseekbar.setProgressListener(this);
        mRadiusseekbar.setProgressListener(this);
    }

    @OnClick({R.id.iv_title_cancel, R.id.iv_title_save, R.id.iv_pattern_cancel, R.id
            .iv_pattern_save, R.id.iv_shrink, R.id.iv_pattern, R.id.iv_scroll_up, R.id
            .iv_scroll_down})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_up:
                mSpliceView.upScrollBitmap();
                break;
            case R.id.iv_scroll_down:
                mSpliceView.downScrollBitmap();
                break;
            case R.id.iv_shrink:
                // Shrink and pattern pass the two groups in opposite order, and the alphas mark
                // which tab is active.
                mPresenter.bottomInBottomOutAnimation(animatorSet, mSeekbarGroup,
                        mRecPatternGroup);
                mEditPattern.setAlpha(0.3f);
                mEditShrink.setAlpha(1f);
                break;
            case R.id.iv_pattern:
                mPresenter.bottomInBottomOutAnimation(animatorSet, mRecPatternGroup,
                        mSeekbarGroup);
                mEditShrink.setAlpha(0.3f);
                mEditPattern.setAlpha(1f);
                break;
            case R.id.iv_pattern_cancel:
                bottomClick(true);
                break;
            case R.id.iv_pattern_save:
                // From here on, back in the title state opens the exit dialog.
                isEdit = true;
                bottomClick(false);
                break;
            case R.id.iv_title_cancel:
                onBackPressed();
                break;
            case R.id.iv_title_save:
                // The presenter saves the finished bitmap; success takes the saved file's path
                // onward.
                mPresenter.saveBitmap(mSpliceView.getResultBitmap());
                break;
            default:
                break;
        }
    }

    /**
     * Closes the pattern panel, reverting when isCancel is true and committing otherwise; a commit
     * is refused, with the popup shaken and the panel left up, while a paid pattern's popup is
     * open.
     */
    private void bottomClick(boolean isCancel) {
        if (isCancel) {
            paidPopup.dismiss();
            try {
                // A clone, not the same object, so later picks don't alter the committed bean; if
                // cloning throws, oldSpliceBean keeps its prior value.
                oldSpliceBean = (SpliceBean) spliceBean.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // The view is redrawn from whichever background spliceBean holds, undoing any preview
            // of the dropped pick.
            if (spliceBean.isColor()) {
                mSpliceView.setBackgColor(spliceBean.getColorRes());
            } else {
                mSpliceView.setBackgBitmap(spliceBean.getBitmapPath());
            }
        } else {
            if (paidPopup.isShowing()) {
                paidPopup.startShake();
                return;
            }
            try {
                spliceBean = (SpliceBean) oldSpliceBean.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            // After committing a pattern, no color may stay checked in the list.
            if (!spliceBean.isColor()) {
                for (ColorEntity colorEntity : colortListAdapter.getData()) {
                    colorEntity.setChecked(false);
                }
                colortListAdapter.notifyDataSetChanged();
            }
        }
        // Runs on both paths, with the panels in the reverse order of the opening calls.
        mPresenter.pushPullAnimation(animatorSet, true, mTitleGroup, mPatternItemGroup);
    }

    @Override
    protected void initEvent() {
        // Starts loading a reward video when the screen starts, before any paid pattern is picked.
        RewardedUtil.loadRewardedVideo(true, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Whatever names the system offers, the exit transition maps only mSpliceView under the
        // key success uses, so the shared image is the spliced view.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                sharedElements.clear();
                names.clear();
                sharedElements.put(Constants.SHAREDELEMENTS, mSpliceView);
            }
        });
        ArrayList images = getIntent().getParcelableArrayListExtra(Constants.INTENT_KEY);
        String defaultEdit = getIntent().getStringExtra(Constants.INTENT_KEY2);
        // TextUtils.equals yields false for a missing extra, so the default layout is kept.
        if (TextUtils.equals(Constants.PATTERN, defaultEdit)) {
            mPresenter.bottomInBottomOutAnimation(animatorSet, mSeekbarGroup, mRecPatternGroup);
        }
        // showPatternData fills the group and color adapters from one PatternEntity.
        mPresenter.getPatternGroup();
        mSpliceView.setBitmaps(images);
    }

    @Override
    public void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPatternData(PatternEntity patternEntity) {
        patternGroupAdapter.setNewData(patternEntity.getPattern());
        colortListAdapter.setNewData(patternEntity.getColors());
    }

    @Override
    public void setPatternBitmap(String bitmapPath, PatternBean patternBean) {
        // Like a color pick, a pattern bitmap is only pending until the panel is saved.
        oldSpliceBean.setColor(false);
        oldSpliceBean.setBitmapPath(bitmapPath);
        mSpliceView.setBackgBitmap(bitmapPath);
    }

    @Override
    public void success(String saveFilePath) {
        // Posted to the main thread since it may be called from elsewhere; the transition hands
        // mSpliceView to EditSuccessActivity under the same key as the exit callback.
        runOnUiThread(() -> {
            Intent intent = new Intent(SpliceActivity.this, EditSuccessActivity.class);
            intent.putExtra(Constants.INTENT_KEY, saveFilePath);
            startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(SpliceActivity.this, mSpliceView,Constants.SHAREDELEMENTS)
                    .toBundle());
        });
    }

    @Override
    public void onProgressChanged(MySeekBar seekBar, int progress, float value, boolean
            fromUser) {
        // Progress is routed by seekbar identity; any seekbar other than margin or padding falls
        // to radius.
        if (seekBar == mMarginseekbar) {
            mSpliceView.setScaleProgress(value);
        } else if (seekBar == mPaddingseekbar) {
            mSpliceView.setPaddingProgress(value);
        } else {
            mSpliceView.setRadiusProgress(value);
        }
    }

    @Override
    protected void onResume() {
        // RewardedUtil gets each lifecycle step too: resume and pause here, destroy in onDestroy.
        RewardedUtil.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        RewardedUtil.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (animatorSet != null) {
            // Listeners are removed first because cancel would otherwise notify them while the
            // activity is going away.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        RewardedUtil.onDestroy();
        mSpliceView.destory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A visible title means no bottom panel is open, so back exits; with a panel open it
        // reverts the panel instead.
        if (mTitleGroup.getVisibility() == View.VISIBLE) {
            if (isEdit) {
                // After a pattern save, a dialog asks first: exit closes the popup without
                // animation and leaves, while edit only closes the dialog.
                QuickPopupBuilder.with(getContext())
                        .contentView(R.layout.dialog_edit)
                        .config(new QuickPopupConfig().gravity(Gravity.CENTER | Gravity.BOTTOM)
                                .withClick(R.id.tv_exit, v -> {
                                    paidPopup.dismiss(false);
                                    // super here is the base onBackPressed; calling this class's
                                    // method again would reopen the dialog.
                                    SpliceActivity.super.onBackPressed();
                                }, true).withClick(R.id.tv_edit, null, true)).show();
            } else {
                paidPopup.dismiss(false);
                super.onBackPressed();
            }
        } else {
            bottomClick(true);
        }
    }
}
