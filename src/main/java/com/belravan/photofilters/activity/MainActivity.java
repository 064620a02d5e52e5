/*
 * Home screen that launches the app's features and hosts ads. initView and initEvent do the setup:
 * a first-install permission popup, the flipping title ad icon, an optional native banner ad, a
 * request for banner data and a once-a-day update dialog. On Android M and later, feature buttons
 * and banner slides pass a GoType to the presenter's requestPermissions; on older versions they
 * call the matching readyGo method or openCamera directly. showBanner fills the carousel, and
 * onPageSelected fades the arc's background toward each slide's color. openCamera and
 * onActivityResult share the photo path field.
 */
package com.belravan.photofilters.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.BannerEntity;
import com.belravan.photofilters.contract.MainConstract;
import com.belravan.photofilters.dialog.AdDialog;
import com.belravan.photofilters.dialog.PermissPopup;
import com.belravan.photofilters.dialog.RatingDialog;
import com.belravan.photofilters.dialog.UpdateDialog;
import com.belravan.photofilters.presenter.MainPresenter;
import com.belravan.photofilters.utils.CommonUtils;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.FileUtils;
import com.belravan.photofilters.utils.GlideApp;
import com.belravan.photofilters.utils.MediaScanner;
import com.belravan.photofilters.utils.PreData;
import com.belravan.photofilters.utils.Util;
import com.belravan.photofilters.utils.ad.FullAdUtils;
import com.belravan.photofilters.utils.ad.NativeAdUtil;
import com.belravan.photofilters.utils.ad.NativeListener;
import com.belravan.photofilters.widget.ArcView;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseActivity<MainPresenter> implements MainConstract.View, ViewPager.OnPageChangeListener {

    @BindView(R.id.ll_title_black)
    LinearLayout mTitleBlack;
    @BindView(R.id.ll_title_white)
    LinearLayout mTitleWhite;
    @BindView(R.id.arc_view)
    ArcView mArcView;

    @BindView(R.id.bgabanner)
    BGABanner mBgabanner;

    @BindView(R.id.iv_title_ad)
    ImageView mAdBox;

    @BindView(R.id.iv_title_ad_c)
    ImageView mAdBoxC;

    @BindView(R.id.ad_banner)
    LinearLayout mAdBanner;

    /**
     * Kept in a field so that the button lambdas, built before the dialog exists, can dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * Absolute path of the photo the camera should write. openCamera sets it and onActivityResult
     * reads it.
     */
    private String path;

    /**
     * Current colour animation of the arc. It is cancelled before a new one starts and in
     * onDestroy.
     */
    private ObjectAnimator objectAnimator;

    /**
     * Endless flip of the title ad icon, started in initEvent and cancelled in onDestroy.
     */
    private ObjectAnimator adAnimator;

    /**
     * Last list passed to showBanner. onPageSelected indexes it by page position, so it must line
     * up with the carousel pages.
     */
    private List<BannerEntity> bannerEntitys;

    /**
     * Source-only int codes that name the destination to open after a permission request.
     * FIRST_INSTALL is used only by the first-launch popup.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GoType {
        int CAMERA = 0;
        int EDIT = 1;
        int SPLICE = 2;
        int WALLPAPER = 3;
        int MINEPICTURE = 4;
        int FLARE = 5;
        int FIRST_INSTALL = 6;
    }

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initView() {
        FullAdUtils.showLoadingFull();
        //第一次安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PreData.getDB(this, Constants.FIRST_INSTALL, true)) {
            PermissPopup.newInstance().setDialogClickListener(() -> {
                mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION, MainActivity.GoType.FIRST_INSTALL);
            }).showAllowingStateLoss(getSupportFragmentManager(), "");
            PreData.putDB(this, Constants.FIRST_INSTALL, false);
        }
    }

    @Override
    protected void initEvent() {
        //广告按钮
        if (BaseApp.getInstance().getAdSwitch() != null && BaseApp.getInstance().getAdSwitch().isSuccess_box_native()) {
            mAdBox.setVisibility(View.VISIBLE);
            mAdBoxC.setVisibility(View.VISIBLE);
        }
        //title AD
        int index = new Random().nextInt(6);
        if (index == 0) {
            mAdBox.setImageResource(R.mipmap.main_title_ad_1);
        } else if (index == 1) {
            mAdBox.setImageResource(R.mipmap.main_title_ad_2);
        } else if (index == 2) {
            mAdBox.setImageResource(R.mipmap.main_title_ad_3);
        } else if (index == 3) {
            mAdBox.setImageResource(R.mipmap.main_title_ad_4);
        } else if (index == 4) {
            mAdBox.setImageResource(R.mipmap.main_title_ad_5);
        } else if (index == 5) {
            mAdBox.setImageResource(R.mipmap.main_title_ad_6);
        }
        // Rotates about the Y axis from 0 to 180 and back to 0 degrees in 2500 ms at a constant
        // rate, so each half-turn takes 1250 ms and the cycle repeats until cancelled.
        adAnimator = ObjectAnimator.ofFloat(mAdBox, View.ROTATION_Y, 0.0f, 180.0f, 0.0f);
        adAnimator.setInterpolator(new LinearInterpolator());
        adAnimator.setDuration(2500);
        adAnimator.setRepeatCount(ValueAnimator.INFINITE);
        adAnimator.start();
        //bannerAD
        if (BaseApp.getInstance().getAdSwitch() != null && BaseApp.getInstance().getAdSwitch().isBanner_native()){
            // On success the loaded native view replaces anything in mAdBanner, and the carousel
            // becomes INVISIBLE, which keeps its layout space. On failure nothing changes.
            NativeAdUtil.loadShowNative(MainActivity.this, "YOUR_NATIVE_BANNER_PLACEMENT_ID", R.layout.layout_native_1, new NativeListener() {
                @Override
                public void loadSuccess(View view) {
                    mAdBanner.removeAllViews();
                    mAdBanner.addView(view);
                    mBgabanner.setVisibility(View.INVISIBLE);
                }

                @Override
                public void loadFaild() {
                }
            });
        }

        // The presenter delivers the result through showBanner.
        mPresenter.getBannerData();
        //判断是否有更新
        boolean hasNewVersion = BaseApp.getInstance().getVersion().getVersionCode() > CommonUtils.getVersionCode(this);
        if (hasNewVersion){
            long time = System.currentTimeMillis();
            // Milliseconds since the dialog was last shown. The stored default of 0 makes the
            // first check pass. Shown 10 hours earlier, this gives 36,000,000 ms, which is under
            // ONE_DAY, so the method returns.
            long updateTime = time - PreData.getDB(this, Constants.UPDATE_AD_TIME, 0L);
            // Shows the update dialog at most once per 24 h. The return is safe because this is the
            // last step.
            if (updateTime < Constants.ONE_DAY){
                return;
            }
            // The time is saved before the dialog opens, so the next 24-hour window counts from
            // this showing.
            PreData.putDB(this, Constants.UPDATE_AD_TIME, time);
            UpdateDialog.newInstance(BaseApp.getInstance().getVersion().getUpdateMsg().toString()).show(getSupportFragmentManager(),"");
        }
    }

    /**
     * One handler serves all seven views and picks the action by view id.
     */
    @OnClick({R.id.iv_camera, R.id.iv_filter, R.id.iv_joint, R.id.iv_wallpaper, R.id.iv_title_setting, R.id.iv_picture, R.id.iv_title_ad_c})
    public void viewClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_picture:
                // From M on, the permission is requested together with a GoType naming the
                // destination; below M, permissions are granted at install, so the screen opens at
                // once. The same pattern repeats for each feature.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION_WRITE, GoType.MINEPICTURE);
                } else {
                    readyGoMinePicture();
                }
                // The tracking event is sent on every click, whether or not the permission is
                // later granted.
                FullAdUtils.track(MainActivity.this, "主界面点击", "个人图库点击次数");
                break;
            case R.id.iv_joint:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION_WRITE, GoType.SPLICE);
                } else {
                    readyGoSplicePicture();
                }
                FullAdUtils.track(MainActivity.this, "主界面点击", "拼接点击次数");
                break;
            case R.id.iv_filter:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION_WRITE, GoType.EDIT);
                } else {
                    readyGoEditPicture();
                }
                FullAdUtils.track(MainActivity.this, "主界面点击", "滤镜点击次数");
                break;
            case R.id.iv_camera:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The camera asks for the PERMISSION set, while the other feature buttons use
                    // PERMISSION_WRITE.
                    mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION, GoType.CAMERA);
                } else {
                    openCamera();
                }
                FullAdUtils.track(MainActivity.this, "主界面点击", "相机点击次数");
                break;
            case R.id.iv_wallpaper:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION_WRITE, GoType.WALLPAPER);
                } else {
                    readyGoWallpaper();
                }
                FullAdUtils.track(MainActivity.this, "主界面点击", "壁纸点击次数");
                break;
            // Settings needs no permission, so it opens directly.
            case R.id.iv_title_setting:
                readyGo(SettingActivity.class);
                break;
            case R.id.iv_title_ad_c:
                // The dialog is created on the first click and reused afterwards.
                if (adDialog == null) {
                    adDialog = AdDialog.newInstance("YOUR_NATIVE_ADDIALOG_PLACEMENT_ID");
                }
                adDialog.showAllowingStateLoss(getSupportFragmentManager(), "");
                FullAdUtils.track(MainActivity.this, "主界面点击", "礼包点击次数");
                break;
        }
    }

    @Override
    public void showBanner(List<BannerEntity> bannerEntity) {
        // The list is stored before the empty check, so onPageSelected later sees an empty list
        // and returns.
        bannerEntitys = bannerEntity;
        if (bannerEntitys.size() == 0) {
            return;
        }
        // The arc starts with the first entry's colour. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        mArcView.setBackgroundColor(Color.parseColor(bannerEntity.get(0).getColor()));
        // Actions are fixed by slide position, not by entity type: 0 splice, 1 flare, 2 rating
        // dialog, 3 edit. Positions above 3 do nothing.
        mBgabanner.setDelegate((banner, view, model, position) -> {
            if (position == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION_WRITE, GoType.SPLICE);
                } else {
                    readyGoSplicePicture();
                }
                FullAdUtils.track(MainActivity.this, "轮播点击", "拼图点击次数");
            } else if (position == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION_WRITE, GoType.FLARE);
                } else {
                    readyGoFlarePicture();
                }
                FullAdUtils.track(MainActivity.this, "轮播点击", "特效点击次数");
            } else if (position == 2) {
                RatingDialog.newInstance().show(getSupportFragmentManager(),getClass().getSimpleName());
            } else if (position == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPresenter.requestPermissions(MainActivity.this, Constants.PERMISSION_WRITE, GoType.EDIT);
                } else {
                    readyGoEditPicture();
                }
                FullAdUtils.track(MainActivity.this, "轮播点击", "滤镜点击次数");
            }
        });
        mBgabanner.setOnPageChangeListener(this);
        // Auto-play is enabled only when there are at least two slides.
        mBgabanner.setAutoPlayAble(bannerEntity.size() > 1);
        // Each model string is parsed as a URI and loaded with Glide into the item's ImageView.
        // banner_default is used both while loading and on error.
        mBgabanner.setAdapter((BGABanner.Adapter<View, String>) (banner, itemView, model, position) -> GlideApp.with(getContext())
                .load(Uri.parse(model)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default)
                .into((ImageView) itemView.findViewById(R.id.iv_bgabanner)));
        List<String> urls = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        List<View> views = new ArrayList<>();
        // Builds three parallel lists with one entry per entity: a freshly inflated item view, the
        // image URL that becomes the adapter model, and the type as text.
        for (int i = 0; i < bannerEntity.size(); i++) {
            View view = View.inflate(this, R.layout.layout_bga_item, null);
            views.add(view);
            urls.add(bannerEntity.get(i).getImg());
            contents.add(String.valueOf(bannerEntity.get(i).getType()));
        }
        mBgabanner.setData(views, urls, contents);
    }

    @Override
    public void openCamera() {
        // Naming the file by the current time in milliseconds gives each capture a new file under
        // the Camdak folder.
        path = FileUtils.getSDPath() + "/Camdak/" + System.currentTimeMillis() + ".jpg";
        File file = new File(path);
        // Creates the folder on first use so the camera app has a place to write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Before Android N a file Uri can be passed directly. From N on, file URIs in intents are
        // rejected, so a FileProvider content URI with a read grant is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, Constants.FILE_PROVIDER, file));
        }
        // CAMERA is the request code onActivityResult checks.
        startActivityForResult(intent, Constants.CAMERA);
    }

    @Override
    public void showPermissonDialog() {
        // The positive button opens this app's details settings with request code 1.
        // onActivityResult only acts on the camera code, so returning from settings does nothing
        // here.
        alertDialog = new AlertDialog.Builder(MainActivity.this).setTitle(R.string.permiss_title)
                .setMessage(R.string.permiss_message).setPositiveButton(R.string.permiss_ok, (dialog, which) -> {
                    startActivityForResult(Util.getAppDetailSettingIntent(MainActivity.this), 1);
                    alertDialog.dismiss();
                })
                .setNegativeButton(R.string.permiss_cancel, (dialog, which) -> alertDialog.dismiss())
                .create();
        alertDialog.show();
    }

    @Override
    public void readyGoEditPicture() {
        readyGo(PictureSelectActivity.class);
    }

    /**
     * Splice and flare both open PictureSelectActivity. They are told apart by the extra key,
     * INTENT_KEY here and INTENT_KEY2 for flare.
     */
    @Override
    public void readyGoSplicePicture() {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INTENT_KEY, Constants.SPLICE);
        readyGo(PictureSelectActivity.class, bundle);
    }

    @Override
    public void readyGoWallpaper() {
        readyGo(WallpaperActivity.class);
    }

    @Override
    public void readyGoMinePicture() {
        readyGo(MinePictureActivity.class);
    }

    @Override
    public void readyGoFlarePicture() {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INTENT_KEY2, Constants.FLARE);
        readyGo(PictureSelectActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // path is the field openCamera set, and the scan makes the new photo visible to media
        // apps.
        if (requestCode == Constants.CAMERA && resultCode == RESULT_OK) {
            // Uses the path saved by openCamera, since the camera intent returns no file data for
            // an EXTRA_OUTPUT capture.
            new MediaScanner(MainActivity.this).scanFile(path, "media/*");
            showImage(path);
            // The full-screen ad is shown after FilterActivity has been started with the new
            // photo.
            FullAdUtils.showMainFull();
        }
    }

    private void showImage(String path) {
        // Hands the photo path to FilterActivity through BaseActivity's readyGo overload that
        // takes a String.
        readyGo(FilterActivity.class, path);
    }


    /**
     * Created lazily in viewClickEvent and kept so that repeated taps reuse one dialog.
     */
    private AdDialog adDialog;

    @Override
    public void onBackPressed() {
        // Back asks for confirmation. Only the positive button finishes the activity, and the null
        // negative listener just closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.back_title).setMessage(R.string.back_msg)
                .setPositiveButton(R.string.back_ok, (dialog, which) -> finish())
                .setNegativeButton(R.string.back_cancle, null)
                .show();
    }

    @Override
    public void onPageSelected(int position) {
        // Page events that arrive before banner data or with an empty list are ignored.
        if (bannerEntitys == null || bannerEntitys.size() == 0)
            return;
        // The running animation is cancelled so that two animators do not drive the same property
        // at once.
        if (objectAnimator != null)
            objectAnimator.cancel();
        // The cast relies on showBanner having set a colour background before it registered this
        // listener.
        ColorDrawable color = (ColorDrawable) mArcView.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Fades from the current colour, which may be mid-animation, to the selected slide's
            // colour over 2000 ms. ofArgb needs API 21, so older devices keep the arc's colour.
            objectAnimator = ObjectAnimator.ofArgb(mArcView, "backgroundColor", color.getColor(),
                    Color.parseColor(bannerEntitys.get(position).getColor()));
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.setRepeatCount(0);
            objectAnimator.setDuration(2000);
            objectAnimator.start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        // The page listener is removed and both animators are cancelled, so no callback or
        // animation touches views after destruction.
        if (mBgabanner != null)
            mBgabanner.setOnPageChangeListener(null);
        if (objectAnimator != null)
            objectAnimator.cancel();
        if (adAnimator != null) {
            adAnimator.cancel();
        }
        // The native ad helper is notified before super.onDestroy runs.
        NativeAdUtil.onDeasory();
        super.onDestroy();
    }
}
