/*
 * Shows the saved result of an edit. The picture path arrives in the launching intent, Glide loads
 * it into the result view, and the postponed shared-element enter transition resumes once that
 * load succeeds or fails. initView sets up the transition mapping, a spinning title ad image and a
 * second set of layout constraints. initEvent then picks between a full-screen ad and a once-a-day
 * rating prompt, loads the picture and asks for a native ad. The native ad panel is revealed only
 * after both a one-second timer and the ad load have finished: the shared isStart and
 * isLoadSuccess flags let whichever comes last pass startAdAni's check.
 */
package com.belravan.photofilters.activity;

import android.animation.ObjectAnimator;
import android.app.SharedElementCallback;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.contract.NullContract;
import com.belravan.photofilters.dialog.AdDialog;
import com.belravan.photofilters.dialog.RatingDialog;
import com.belravan.photofilters.presenter.NullPresenter;
import com.belravan.photofilters.utils.ActivityUtils;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.FileUtils;
import com.belravan.photofilters.utils.PreData;
import com.belravan.photofilters.utils.ad.FullAdUtils;
import com.belravan.photofilters.utils.ad.NativeAdUtil;
import com.belravan.photofilters.utils.ad.NativeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class EditSuccessActivity extends BaseActivity<NullPresenter> implements NullContract.View {
    @BindView(R.id.iv_title_ad)
    ImageView mAdBox;
    @BindView(R.id.iv_title_ad_c)
    ImageView mAdBoxC;
    @BindView(R.id.iv_backg)
    ImageView mBackg;
    @BindView(R.id.iv_result)
    ImageView mResult;
    @BindView(R.id.ll_ad)
    LinearLayout mAdGroup;
    @BindView(R.id.cl_root)
    ConstraintLayout mRoot;
    /**
     * Constraints cloned from the small layout resource; applying them to mRoot moves the screen
     * into that arrangement when the native ad appears.
     */
    private ConstraintSet constraintSet;

    private String picturePath;
    private ObjectAnimator adAnimator;
    private Handler handler;
    /**
     * Set by the delayed runnable after one second; together with isLoadSuccess it gates
     * startAdAni.
     */
    private boolean isStart;
    /**
     * Set once a native ad view has been attached to mAdGroup.
     */
    private boolean isLoadSuccess;
    private AdDialog adDialog;

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_success;
    }

    @Override
    protected void initView() {
        // The small layout's constraints are read once here and kept until destroy, so startAdAni
        // can apply them later without inflating that layout.
        constraintSet = new ConstraintSet();
        constraintSet.clone(this, R.layout.activity_edit_success_small);

        // Holds the enter transition until the picture is ready; the Glide listener in initEvent
        // starts it again on success and on failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) supportPostponeEnterTransition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setEnterSharedElementCallback(new SharedElementCallback() {

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    if (isDestroyed()) return;
                    names.clear();
                    sharedElements.clear();
                    sharedElements.put(Constants.SHAREDELEMENTS, mResult);
                }
            });
        }

        // Both ad views are made visible only when BaseApp holds an ad switch and its success-box
        // flag is set; otherwise they keep the visibility given by the layout.
        if (BaseApp.getInstance().getAdSwitch() != null &&
                BaseApp.getInstance().getAdSwitch().isSuccess_box_native()) {
            mAdBox.setVisibility(View.VISIBLE);
            mAdBoxC.setVisibility(View.VISIBLE);
        }
        // nextInt(6) yields 0 to 5, so each of the six title ad images has the same chance; for
        // example i = 3 shows the fourth image.
        int i = new Random().nextInt(6);
        if (i == 0) {

            mAdBox.setImageResource(R.mipmap.main_title_ad_1);
        } else if (i == 1) {

            mAdBox.setImageResource(R.mipmap.main_title_ad_2);
        } else if (i == 2) {

            mAdBox.setImageResource(R.mipmap.main_title_ad_3);
        } else if (i == 3) {

            mAdBox.setImageResource(R.mipmap.main_title_ad_4);
        } else if (i == 4) {

            mAdBox.setImageResource(R.mipmap.main_title_ad_5);
        } else if (i == 5) {

            mAdBox.setImageResource(R.mipmap.main_title_ad_6);
        }
        // Rotates the ad image about its vertical axis from 0 to 180 degrees and back to 0 in each
        // 2.5 second cycle, at constant speed, repeating until onDestroy cancels it.
        adAnimator = ObjectAnimator.ofFloat(mAdBox, View.ROTATION_Y, 0f, 180f, 0);
        adAnimator.setInterpolator(new LinearInterpolator());
        adAnimator.setDuration(2500);
        adAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        adAnimator.start();
    }

    @OnClick({R.id.iv_title_ad_c, R.id.ll_back, R.id.ll_home, R.id.ll_share})
    public void ClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_ad_c:
                // The dialog is created on the first tap, and the same instance is shown again on
                // later taps.
                if (null == adDialog) {
                    adDialog = AdDialog.newInstance("YOUR_AD_DIALOG_PLACEMENT_ID");
                }
                adDialog.showAllowingStateLoss(getSupportFragmentManager(), "");
                break;

            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.ll_home:
                ActivityUtils.getInstance().finishAllWithOutClass(MainActivity.class);
                break;

            case R.id.ll_share:
                onShare();
                break;
        }
    }

    @Override
    protected void initEvent() {
        handler = new Handler();

        // When the data manager reports rotate, the full-screen ad always shows and the rating
        // time is neither read nor updated.
        if (mPresenter.getDataManager().isRotate()) {
            FullAdUtils.showSuccessFull();
        } else {
            // A missing RATING_TIME reads as 0, so the first visit always shows the rating dialog.
            // Within the window the full-screen ad shows instead.
            long now = System.currentTimeMillis();
            // Ask for a rating at most once a day
            if (now - PreData.getDB(this, Constants.RATING_TIME, 0L) < Constants.ONE_DAY) {
                FullAdUtils.showSuccessFull();
            } else {
                RatingDialog.newInstance().show(getSupportFragmentManager(), getClass().getSimpleName());
                // Recording the time after the prompt starts a new one-day window: a prompt at
                // time T means visits before T + ONE_DAY get the ad instead.
                PreData.putDB(this, Constants.RATING_TIME, now);
            }
        }

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; Glide, the share intent and
        // getImageContentUri all use this value.
        picturePath = intent.getStringExtra(Constants.INTENT_KEY);
        Glide.with(this).load(picturePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The screen still enters when the picture can't be shown.
                supportStartPostponedEnterTransition();
                // Returning false lets Glide go on and notify the target of the failure as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                supportStartPostponedEnterTransition();
                // Returning false lets Glide set the drawable on mResult itself.
                return false;
            }
        }).into(mResult);

        // After one second, the timer half of the reveal condition is met. If the native ad has
        // already loaded, this call shows it; otherwise loadSuccess will.
        handler.postDelayed(() -> {
            isStart = true;
            startAdAni();
        }, 1000);

        if (BaseApp.getInstance().getAdSwitch() != null &&
                BaseApp.getInstance().getAdSwitch().isSuccess_native()) {
            // The native ad is only requested when the ad switch enables it; without it,
            // isLoadSuccess stays false and the panel is never revealed.
            NativeAdUtil.loadShowNative(this
                    , "YOUR_NATIVE_AD_PLACEMENT_ID"
                    , R.layout.layout_native_1
                    , new NativeListener() {
                        @Override
                        public void loadSuccess(View view) {
                            // The panel stays invisible while its content is replaced, so the ad
                            // doesn't show before startAdAni reveals it.
                            mAdGroup.setVisibility(View.INVISIBLE);
                            mAdGroup.removeAllViews();
                            mAdGroup.addView(view);
                            isLoadSuccess = true;
                            startAdAni();
                        }

                        @Override
                        public void loadFaild() {
                        }
                    });
        }
    }

    /**
     * Called from both the timer and the ad callback; only a call made after both flags are set
     * gets past the check. beginDelayedTransition before applyTo animates the change from the
     * current constraints to the cloned small ones.
     */
    private void startAdAni() {
        if (isStart && isLoadSuccess) {
            mAdGroup.setVisibility(View.VISIBLE);
            TransitionManager.beginDelayedTransition(mRoot);
            constraintSet.applyTo(mRoot);
        }
    }

    public void onShare() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageContentUri());
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + picturePath));
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    /**
     * Looks up the picture's row in the external images table by its file path, then appends the
     * row id as the last segment of the media URI, so id 42 ends the URI in /42. When no row
     * matches but the file exists, a new row holding only the path is inserted and its URI is
     * returned; otherwise the result is null.
     */
    public Uri getImageContentUri() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{picturePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
        } else {
            // The cursor is closed on this path too before the fallback runs.
            if (cursor != null) cursor.close();
            if (FileUtils.fileExists(picturePath)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, picturePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void supportFinishAfterTransition() {
        // RESULT_OK goes back to the caller whichever way the screen closes, including back
        // presses, which route here.
        setResult(RESULT_OK, null);
        super.supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Back runs the reverse shared-element transition instead of finishing at once.
        supportFinishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        // Stops the endless animator and drops the pending one-second runnable, so neither touches
        // views after destroy.
        if (null != adAnimator) adAnimator.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        NativeAdUtil.onDeasory();

        constraintSet.clear(R.id.cl_root);

        super.onDestroy();
    }
}
