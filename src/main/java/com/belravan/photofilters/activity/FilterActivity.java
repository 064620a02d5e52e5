/*
 * Runs the photo editing screen: a GL surface shows the picture with a CGE filter chain, and five
 * tools (filter, adjust, flare sticker, crop, rotate) each slide in their own bottom panel in
 * place of the title bar. The picture path arrives in the intent and is loaded through Glide once
 * the GL surface exists. The presenter then supplies the filter and effect lists, config strings,
 * animations and the saved file. editType records the open tool. bottomClick is the one exit path
 * for every tool: cancel drops the preview, save bakes it into the GL image. Paid filters and
 * stickers are gated by a popup that a rewarded video clears, and saving is blocked while that
 * popup shows.
 */
package com.belravan.photofilters.activity;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.ColortListAdapter;
import com.belravan.photofilters.adapter.CropListAdapter;
import com.belravan.photofilters.adapter.FilterListAdapter;
import com.belravan.photofilters.adapter.PaidPopup;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.ColorEntity;
import com.belravan.photofilters.bean.CropEntity;
import com.belravan.photofilters.bean.api.AdjustBean;
import com.belravan.photofilters.bean.api.FilterBean;
import com.belravan.photofilters.bean.api.FlareBean;
import com.belravan.photofilters.contract.FilterContract;
import com.belravan.photofilters.presenter.FilterPresenter;
import com.belravan.photofilters.seekbar.MySeekBar;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.PreData;
import com.belravan.photofilters.utils.ad.FullAdUtils;
import com.belravan.photofilters.utils.ad.RewardedUtil;
import com.belravan.photofilters.widget.CenterLayoutManager;
import com.belravan.photofilters.widget.LinearItemDecoration;
import com.belravan.photofilters.widget.edit.CropView;
import com.belravan.photofilters.widget.edit.RotateView;
import com.belravan.photofilters.widget.edit.StickerFlareView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class FilterActivity extends BaseActivity<FilterPresenter> implements
        FilterContract.View, ImageGLSurfaceView.OnSurfaceCreatedCallback, RequestListener<Drawable>,
        MySeekBar.ProgressListener {
    @BindView(R.id.gl_surface)
    ImageGLSurfaceView mGlSurfaceView;
    @BindView(R.id.tv_filter_name)
    TextView mFilterName;
    @BindView(R.id.rv_filter)
    RecyclerView mFilter;
    @BindView(R.id.filter_seekbar)
    MySeekBar mFilterSeekbar;
    @BindView(R.id.adjust_seekbar)
    MySeekBar mAdjustSeekbar;
    @BindView(R.id.effect_seekbar)
    MySeekBar mEffectSeekbar;
    @BindView(R.id.tv_adjust_name)
    TextView mTvAdjustName;
    @BindView(R.id.cl_title)
    ConstraintLayout mTitleGroup;
    @BindView(R.id.cl_edit_bottom)
    ConstraintLayout mBottomGroup;
    @BindView(R.id.adjust_group)
    ConstraintLayout mAdjustGroup;
    @BindView(R.id.adjust_effect_list)
    RecyclerView mEffectList;
    @BindView(R.id.cl_effect_group)
    ConstraintLayout mEffectGroup;
    @BindView(R.id.cl_edit_name_group)
    FrameLayout mEditSaveGroup;
    @BindView(R.id.iv_picture_original)
    ImageView mOriginalPicture;
    @BindView(R.id.iv_picture_crop)
    CropView mCropView;
    @BindView(R.id.iv_picture_flare)
    StickerFlareView mFlareView;
    @BindView(R.id.iv_picture_rotate)
    RotateView mRotateView;
    @BindView(R.id.crop_group)
    ConstraintLayout mCropGroup;
    @BindView(R.id.rv_crop)
    RecyclerView mCropList;
    @BindView(R.id.flare_group)
    ConstraintLayout mFlareGroup;
    @BindView(R.id.flare_seekbar)
    MySeekBar mFlareSeekbar;
    @BindView(R.id.rotate_group)
    ConstraintLayout mRotateGroup;
    @BindView(R.id.rotate_seekbar)
    MySeekBar mRotateSeekbar;
    @BindView(R.id.iv_original)
    ImageView mBtOriginal;
    @BindViews({R.id.adjust_brightness, R.id.adjust_contrast, R.id.adjust_saturation,
            R.id.adjust_sharpen, R.id.adjust_temper, R.id.adjust_vignette,
            R.id.adjust_noise, R.id.adjust_effect})
    List<LinearLayout> mAdjustButtons;
    @BindViews({R.id.iv_edit_filter, R.id.iv_edit_adjust, R.id.iv_edit_flare, R.id.iv_edit_croup, R.id.iv_edit_rotate})
    List<ImageView> mEditButtons;
    /**
     * Path of the source picture, read from the intent and also given to the filter adapter for
     * its thumbnails.
     */
    private String picturePath;
    /**
     * Name of the tool to open once the picture has loaded; onResourceReady compares it with
     * Constants.EFFECT and Constants.FLARE.
     */
    private String defaultEdit;
    /**
     * One AnimatorSet shared by every panel swap and scale-in animation the presenter runs;
     * onDestroy cancels it.
     */
    private AnimatorSet animatorSet;
    private FilterListAdapter filterListAdapter;
    /**
     * Replaced by showFilterList; click handlers index into whichever list is current, so it must
     * stay the same list the adapter shows.
     */
    private ArrayList<FilterBean> mFilterBeans = new ArrayList<>();

    /**
     * Holds the adjust values and two effect states: getEffectBean is the committed effect,
     * getEffectBeanEdit the one being previewed in the effect panel.
     */
    private AdjustBean adjustBean = new AdjustBean();
    private int adjustType = AdjustType.BRIGHTNESS;
    private ColortListAdapter colortListAdapter;
    private CropListAdapter cropListAdapter;
    private ArrayList<CropEntity> data;
    /**
     * Committed filter strength in 0..1, set to 1 when a new filter is picked; a cancel on the
     * strength bar restores it.
     */
    private float filterIntensity;
    private int editType = EditType.FILTER;
    /**
     * Adjust type that was open before the effect panel, so closing that panel returns to it.
     */
    private int oldAdjustType;
    private List<ColorEntity> effectList;
    /**
     * CGE config for the adjust chain; the four %d slots in the overlay blend take red, green,
     * blue and alpha, 0..255 each, from the chosen effect color.
     */
    private String config = "@adjust brightness 0 @adjust contrast 1 @adjust saturation 1 @adjust sharpen 0 @adjust whitebalance 0 1 @vignette 1 0.7 @krblend screen adjust_noise.png 0 @pixblend overlay %d %d %d %d 0 ";
    /**
     * 广告
     */
    private PaidPopup paidPopup;
    /**
     * Key of the paid filter or sticker group being unlocked; it is both the PreData key holding
     * the last unlock time and the value passed to the rewarded video.
     */
    private String adType;
    /**
     * Result of the last showRewardVideo call; when false a loading dialog stays up until the ad
     * reports load success or failure.
     */
    private boolean isShowSuccess;
    /**
     * Set by any tool's save, so back from the title bar asks before leaving.
     */
    private boolean isEdit;

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Both extras may be absent; a null defaultEdit simply matches neither starting tool in
        // onResourceReady.
        picturePath = getIntent().getStringExtra(Constants.INTENT_KEY);
        defaultEdit = getIntent().getStringExtra(Constants.INTENT_KEY2);
        animatorSet = new AnimatorSet();
        mGlSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        //滤镜效果
        mFilter.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the empty list first; showFilterList swaps in the presenter's data
        // later.
        filterListAdapter = new FilterListAdapter(picturePath, mFilterBeans);
        mFilter.setAdapter(filterListAdapter);
        //调整效果
        mEffectList.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colortListAdapter = new ColortListAdapter();
        mEffectList.addItemDecoration(new LinearItemDecoration.Builder(this)
                .setSpan(R.dimen.dp_16)
                .setColorResource(R.color.translate)
                .setShowLastLine(false).build());
        mEffectList.setAdapter(colortListAdapter);
        //裁剪
        mCropList.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cropListAdapter = new CropListAdapter(R.layout.layout_crop_item);
        // Must run after cropListAdapter exists, since addData hands its list to the adapter.
        addData();
        mCropList.setAdapter(cropListAdapter);
        //创建广告view
        paidPopup = new PaidPopup(this);
        paidPopup.setPopupGravity(Gravity.TOP | Gravity.CENTER)
                .setBackground(0)
                .setAllowDismissWhenTouchOutside(false)
                .setAllowInterceptTouchEvent(false);

        // Listeners are attached last because they reference every adapter and popup built above.
        initListener();
    }

    /**
     * Crop choices. The third value is the scale type passed to CropView: reset, free, then one per
     * ratio. Free starts checked.
     */
    private void addData() {
        data = new ArrayList<>();
        data.add(new CropEntity(R.string.crop_rotate_reset, R.mipmap.crop_reset, CropView.ScaleType.RESER));
        data.add(new CropEntity(R.string.crop_free, R.mipmap.crop_free, CropView.ScaleType.FREE));
        data.add(new CropEntity(R.string.crop_1_1, R.mipmap.crop_1_1, CropView.ScaleType.SCALE_1_1));
        data.add(new CropEntity(R.string.crop_3_2, R.mipmap.crop_3_2, CropView.ScaleType.SCALE_3_2));
        data.add(new CropEntity(R.string.crop_2_3, R.mipmap.crop_2_3, CropView.ScaleType.SCALE_2_3));
        data.add(new CropEntity(R.string.crop_4_3, R.mipmap.crop_4_3, CropView.ScaleType.SCALE_4_3));
        data.add(new CropEntity(R.string.crop_3_4, R.mipmap.crop_3_4, CropView.ScaleType.SCALE_3_4));
        data.add(new CropEntity(R.string.crop_5_4, R.mipmap.crop_5_4, CropView.ScaleType.SCALE_5_4));
        data.add(new CropEntity(R.string.crop_4_5, R.mipmap.crop_4_5, CropView.ScaleType.SCALE_4_5));
        data.add(new CropEntity(R.string.crop_16_9, R.mipmap.crop_16_9, CropView.ScaleType.SCALE_16_9));
        data.add(new CropEntity(R.string.crop_9_16, R.mipmap.crop_9_16, CropView.ScaleType.SCALE_9_16));
        data.add(new CropEntity(R.string.crop_21_9, R.mipmap.crop_21_9, CropView.ScaleType.SCALE_21_9));
        data.add(new CropEntity(R.string.crop_9_21, R.mipmap.crop_9_21, CropView.ScaleType.SCALE_9_21));
        data.get(1).setCheck(true);
        cropListAdapter.setNewData(data);
    }

    @Override
    protected void initEvent() {
        // Paired with the unregister in onDestroy; needed for eventFlare to receive FlareBean
        // events.
        EventBus.getDefault().register(this);
        RewardedUtil.loadRewardedVideo(true, "REWARDED_AD_UNIT_ID");
        // Whatever names the system offers, only the GL surface is mapped as the shared element,
        // under the same name success() passes to the transition into EditSuccessActivity.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> elements) {
                elements.clear();
                names.clear();
                elements.put(Constants.SHAREDELEMENTS, mGlSurfaceView);
            }
        });
        // Highlights the filter tool, index 0 in mEditButtons, which matches EditType.FILTER.
        setCheckButtons(mEditButtons, EditType.FILTER);
        // Closed by the Glide listener when the picture loads or fails.
        showLoadingDialog();
        // Results return through showFilterList and setEffectList.
        mPresenter.getFilterList();
        mPresenter.getEffectList();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Lets the native filter engine fetch images named in configs, such as the noise texture
        // in config, through mLoadImageCallback.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        mGlSurfaceView.setSurfaceCreatedCallback(this);
        filterListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the filter that is already selected only brings its strength bar back up.
            if (mFilterBeans.get(position).isChecked()) {
                mPresenter.bottomInOutAnimation(mFilterSeekbar, true);
            } else {
                // Clears every check first, so exactly one filter is marked after the tap.
                filterCheckReset();
                // Position 0 is the no-filter entry: it clears the config and returns to the title
                // bar instead of opening the save group.
                if (position > 0) {
                    if (mFilterBeans.get(position).isIsPaid()) {
                        adType = mFilterBeans.get(position).getParentName();
                        // PreData returns 0 when no unlock was stored, which makes the gap huge
                        // and always shows the popup; an unlock newer than 86,400,000 ms (24
                        // hours) hides it instead.
                        if (System.currentTimeMillis() - PreData.getDB(this, adType, 0L) > 86400000L) {
                            if (!paidPopup.isShowing())
                                paidPopup.showPopupWindow(mFilter);
                        } else {
                            paidPopup.dismiss();
                        }
                    } else {
                        paidPopup.dismiss();
                    }
                    mFilterBeans.get(position).setChecked(true);
                    // A freshly chosen filter starts at full strength; the presenter applies the
                    // config it builds for the bean.
                    filterIntensity = 1f;
                    mPresenter.getfilterConfig(mFilterBeans.get(position));
                    mFilterName.setText(mFilterBeans.get(position).getName());
                    mPresenter.pushPullAnimation(animatorSet, false, mEditSaveGroup, mTitleGroup);
                } else {
                    paidPopup.dismiss();
                    mPresenter.pushPullAnimation(animatorSet, true, mTitleGroup, mEditSaveGroup);
                    setFilterConfig(null);
                }
            }
            filterListAdapter.notifyDataSetChanged();
            // The 100 ms delay lets the list relayout after notifyDataSetChanged before scrolling
            // the tapped item into view.
            mFilter.postDelayed(() -> mFilter.smoothScrollToPosition(position), 100);
        });
        colortListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Re-tapping the current effect does nothing.
            if (effectList.get(position).isChecked()) return;
            effectCheckReset(position);
            if (position > 0) {
                adjustBean.getEffectBeanEdit().setColor(effectList.get(position).getColor());
                // A newly chosen effect starts at intensity 30, and the effect bar is set to the
                // same value with the effect's color.
                adjustBean.getEffectBeanEdit().setIntensity(30f);
                // Example: "#80FF0000" parses to 0x80FF0000, giving red 255, green 0, blue 0 and
                // alpha 128; alpha uses >>> because a color with alpha of 0x80 or more is negative
                // as an int and >> would keep the sign.
                int color = Color.parseColor(adjustBean.getEffectBeanEdit().getColor());
                int red = (color & 0x00ff0000) >> 16;
                int green = (color & 0x0000ff00) >> 8;
                int blue = (color & 0x000000ff);
                int alpha = (0xff000000 & color) >>> 24;
                setFilterConfig(String.format(config, red, green, blue, alpha));
                mEffectSeekbar.getConfig().setProgress(adjustBean.getEffectBeanEdit().getIntensity())
                        .setProgressSecondColor(color).build();
                mPresenter.bottomInOutAnimation(mEffectSeekbar, true);
            } else {
                // Position 0 means no effect: a fully transparent color and zero intensity, which
                // fills the overlay slots with zeros.
                adjustBean.getEffectBeanEdit().setColor("#00000000");
                adjustBean.getEffectBeanEdit().setIntensity(0f);
                setFilterConfig(String.format(config, 0, 0, 0, 0));
                mPresenter.bottomInOutAnimation(mEffectSeekbar, false);
            }
            adjustBean.getEffectBeanEdit().setPosition(position);
            // Only the edit bean changes here; the committed effect is replaced only when the
            // effect panel is saved.
            mPresenter.resetConfig(adjustBean, mGlSurfaceView);
            mEffectList.smoothScrollToPosition(position);
        });
        cropListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CropEntity cropEntity = data.get(position);
            for (CropEntity entity : data) {
                entity.setCheck(false);
            }
            data.get(position).setCheck(true);
            // Choosing reset leaves free checked as well, so the free ratio stays marked as the
            // active mode.
            if (position == 0) data.get(1).setCheck(true);
            cropListAdapter.notifyDataSetChanged();
            mCropView.setmScaleType(data.get(position).getScaleType());
        });
        // Deleting the sticker acts like the flare panel's cancel.
        mFlareView.setDeleteListener(() -> bottomClick(true));

        // Shows the untouched original while the button is held and hides it on release or cancel;
        // returning true keeps the following move and up events coming to this listener.
        mBtOriginal.setOnTouchListener((view, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mOriginalPicture.setVisibility(View.INVISIBLE);
                    break;
                case MotionEvent.ACTION_DOWN:
                    mOriginalPicture.setVisibility(View.VISIBLE);
                    break;
            }
            return true;
        });

        paidPopup.setClickListener(new PaidPopup.ClickListener() {
            @Override
            public void onClick() {
                FullAdUtils.track(FilterActivity.this, "广告调用展示", "滤镜激励视频调用展示");
                // The returned flag tells whether an ad could be shown right away; if not, the
                // loading dialog below waits for the load callbacks.
                isShowSuccess = RewardedUtil.showRewardVideo(adType, new RewardedUtil.AdListemer() {
                    @Override
                    public void onLoadSuccess() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onLoadFaild(int i) {
                        showToast(FilterActivity.this.getString(R.string.network_bad));
                        hideLoadingDialog();
                    }

                    @Override
                    public void onRewarded() {
                        showToast(FilterActivity.this.getString(R.string.ad_unloak));
                        // Dismissing the popup is what unblocks saving, since bottomClick refuses
                        // to save while it shows.
                        paidPopup.dismiss();
                    }
                });
                if (!isShowSuccess) showLoadingDialog();
            }

            @Override
            public void onCancel() {
                // Declining the ad cancels the current tool, dropping the paid preview.
                bottomClick(true);
            }
        });
        // All five bars share onProgressChanged, which tells them apart by identity.
        mFilterSeekbar.setProgressListener(this);
        mAdjustSeekbar.setProgressListener(this);
        mEffectSeekbar.setProgressListener(this);
        mFlareSeekbar.setProgressListener(this);
        mRotateSeekbar.setProgressListener(this);
    }

    @Override
    public void surfaceCreated() {
        // Loading must not start once the activity is gone; isDestroyed exists only from API 17,
        // so older devices use the base class flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isDestory) {
                return;
            }
        }
        // Glide is started on the UI thread because this callback comes from the GL side; memory
        // cache is skipped, and onResourceReady forwards the loaded bitmap to the GL surface.
        runOnUiThread(() -> Glide.with(FilterActivity.this).load(picturePath)
                .apply(new RequestOptions().skipMemoryCache(true)).listener(FilterActivity.this)
                .into(mOriginalPicture));
    }

    @Override
    public void showFilterList(ArrayList<FilterBean> filterBeans) {
        // Keeps the adapter and the click listener on the same list object.
        mFilterBeans = filterBeans;
        filterListAdapter.setNewData(filterBeans);
        LinearItemDecoration itemDecoration = new LinearItemDecoration.Builder(this)
                .setColorResource(R.color.transparent)
                .setBigSpan(R.dimen.dp_10).setSpan(R.dimen.dp_3)
                .setData(filterBeans).build();
        mFilter.addItemDecoration(itemDecoration);
    }

    /**
     * Dims every button to 30% and lights only the one at index; index is a list position, so
     * mEditButtons takes EditType values directly while adjust buttons use explicit 0..7.
     */
    private void setCheckButtons(List<? extends View> views, int index) {
        for (View view : views) {
            view.setAlpha(0.3f);
        }
        views.get(index).setAlpha(1.0f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    /**
     * Values run 1 to 8 and are never used as list indices; setAdjustType maps each to its button
     * position itself.
     */
    @IntDef({AdjustType.BRIGHTNESS, AdjustType.CONTRAST, AdjustType.SATURATION, AdjustType.SHARPEN,
            AdjustType.WHITEBALANCE, AdjustType.VIGNETTE, AdjustType.NOISE, AdjustType.EFFECT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdjustType {
        int BRIGHTNESS = 0x001;
        int CONTRAST = 0x002;
        int SATURATION = 0x003;
        int SHARPEN = 0x004;
        int WHITEBALANCE = 0x005;
        int VIGNETTE = 0x006;
        int NOISE = 0x007;
        int EFFECT = 0x008;
    }

    /**
     * 0:滤镜  1：调节  2:贴图 3：裁剪 4：旋转
     */
    @IntDef({EditType.FILTER, EditType.ADJUST, EditType.FLARE, EditType.CROUP, EditType.ROTATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EditType {
        int FILTER = 0;
        int ADJUST = 1;
        int FLARE = 2;
        int CROUP = 3;
        int ROTATE = 4;
    }

    private void setAdjustType(int type) {
        // Saved so that leaving the effect panel can return to the previous slider.
        oldAdjustType = adjustType;
        adjustType = type;
        mTvAdjustName.setText(R.string.edit_adjust);
        // Brightness, contrast, saturation, white balance and vignette span -100..100; sharpen and
        // noise span 0..100; all rest at 0 and start from the value already stored in adjustBean.
        switch (adjustType) {
            case AdjustType.BRIGHTNESS:
                setCheckButtons(mAdjustButtons, 0);
                mAdjustSeekbar.getConfig().setMin(-100f).setMax(100f).setProgress(adjustBean.getBrightNess())
                        .setmDefaultPoint(0f).setLeftBitmapRes(R.mipmap.edit_brightness).build();
                break;
            case AdjustType.CONTRAST:
                setCheckButtons(mAdjustButtons, 1);
                mAdjustSeekbar.getConfig().setMin(-100f).setMax(100f).setProgress(adjustBean.getContrast())
                        .setmDefaultPoint(0f).setLeftBitmapRes(R.mipmap.edit_contrast).build();
                break;
            case AdjustType.SATURATION:
                setCheckButtons(mAdjustButtons, 2);
                mAdjustSeekbar.getConfig().setMin(-100f).setMax(100f).setProgress(adjustBean.getSaturation())
                        .setmDefaultPoint(0f).setLeftBitmapRes(R.mipmap.edit_saturation).build();
                break;
            case AdjustType.SHARPEN:
                setCheckButtons(mAdjustButtons, 3);
                mAdjustSeekbar.getConfig().setMin(0f).setMax(100f).setProgress(adjustBean.getSharpen())
                        .setmDefaultPoint(0f).setLeftBitmapRes(R.mipmap.edit_sharpen).build();
                break;
            case AdjustType.WHITEBALANCE:
                setCheckButtons(mAdjustButtons, 4);
                mAdjustSeekbar.getConfig().setMin(-100f).setMax(100f).setProgress(adjustBean.getWhitebalance())
                        .setmDefaultPoint(0f).setLeftBitmapRes(R.mipmap.edit_temper).build();
                break;
            case AdjustType.VIGNETTE:
                setCheckButtons(mAdjustButtons, 5);
                mAdjustSeekbar.getConfig().setMin(-100f).setMax(100f).setProgress(adjustBean.getVignette())
                        .setmDefaultPoint(0f).setLeftBitmapRes(R.mipmap.edit_vignette).build();
                break;
            case AdjustType.NOISE:
                setCheckButtons(mAdjustButtons, 6);
                mAdjustSeekbar.getConfig().setMin(0f).setMax(100f).setProgress(adjustBean.getNoise())
                        .setmDefaultPoint(0f).setLeftBitmapRes(R.mipmap.edit_noise).build();
                break;
            // Effect is the default branch: it reuses the effect bar and list rather than the
            // adjust bar, and shows the bar only when the committed effect is not position 0, the
            // no-effect entry.
            default:
                setCheckButtons(mAdjustButtons, 7);
                // Intensity comes from the committed effect but the color from the edit bean; they
                // agree whenever the panel opens after a save or cancel.
                mEffectSeekbar.getConfig().setProgress(adjustBean.getEffectBean().getIntensity())
                        .setProgressSecondColor(Color.parseColor(adjustBean.getEffectBeanEdit().getColor())).build();
                mEffectList.smoothScrollToPosition(adjustBean.getEffectBean().getPosition());
                if (adjustBean.getEffectBean().getPosition() != 0) {
                    mEffectSeekbar.setVisibility(View.VISIBLE);
                } else {
                    mEffectSeekbar.setVisibility(View.INVISIBLE);
                }
                mTvAdjustName.setText(R.string.edit_effect);
                mPresenter.bottomInOutAnimation(mEffectGroup, true);
                break;
        }
    }

    @OnClick({R.id.adjust_brightness, R.id.adjust_contrast, R.id.adjust_saturation,
            R.id.adjust_sharpen, R.id.adjust_temper, R.id.adjust_vignette,
            R.id.adjust_noise, R.id.adjust_effect, R.id.iv_edit_filter,
            R.id.iv_edit_adjust, R.id.iv_edit_flare, R.id.iv_edit_croup,
            R.id.iv_edit_rotate, R.id.rotate_left, R.id.rotate_right,
            R.id.rotate_mirror_horizontal, R.id.rotate_mirror_vertical, R.id.rotate_reset,
            R.id.iv_crop_cancel, R.id.iv_crop_save, R.id.iv_rotate_cancel,
            R.id.iv_rotate_save, R.id.iv_title_cancel, R.id.iv_title_save,
            R.id.iv_filter_cancel, R.id.iv_flare_cancel, R.id.iv_filter_save, R.id.iv_flare_save,
            R.id.iv_adjust_cancel, R.id.iv_adjust_save})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_filter:
                editType = EditType.FILTER;
                setCheckButtons(mEditButtons, editType);
                break;
            case R.id.iv_edit_adjust:
                editType = EditType.ADJUST;
                setCheckButtons(mEditButtons, editType);
                // The adjust tool always opens on brightness.
                setAdjustType(AdjustType.BRIGHTNESS);
                mPresenter.pushPullAnimation(animatorSet, false, mAdjustGroup, mTitleGroup);
                // Starts the adjust chain on the GL surface so slider changes have filters to act
                // on.
                setFilterConfig(config);
                break;
            case R.id.iv_edit_flare:
                //贴图
                Log.e("jfy", System.currentTimeMillis() + "====");
                // The sticker opacity bar starts full; eventFlare handles the FlareBean that
                // arrives on the bus afterwards.
                mFlareSeekbar.setProgress(100f);
                // The current filtered result, not the original, becomes the background for the
                // sticker.
                mGlSurfaceView.getResultBitmap(bitmap -> {
                    Log.e("jfy", System.currentTimeMillis() + "====");
                    mFlareView.setBitmapPicture(bitmap);
                    readyGo(FlareActivity.class);
                });
                break;
            case R.id.iv_edit_croup:
                editType = EditType.CROUP;
                setCheckButtons(mEditButtons, editType);
                mPresenter.pushPullAnimation(animatorSet, false, mCropGroup, mTitleGroup);
                // The crop view is fed the rendered bitmap asynchronously, so crops apply to every
                // edit made so far.
                mGlSurfaceView.getResultBitmap(bitmap -> mCropView.setBitmapPicture(bitmap));
                mPresenter.visibleScaleAnimation(animatorSet, mCropView);
                // The compare button is hidden while cropping; bottomClick shows it again.
                mBtOriginal.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_edit_rotate:
                editType = EditType.ROTATE;
                setCheckButtons(mEditButtons, editType);
                mRotateSeekbar.setProgress(0f);
                mPresenter.pushPullAnimation(animatorSet, false, mRotateGroup, mTitleGroup);
                // Same pattern as crop: the rotate view edits the current rendered result.
                mGlSurfaceView.getResultBitmap(bitmap -> mRotateView.setBitmapPicture(bitmap));
                mPresenter.visibleScaleAnimation(animatorSet, mRotateView);
                mRotateSeekbar.setProgress(0f);
                break;
            case R.id.adjust_brightness:
                setAdjustType(AdjustType.BRIGHTNESS);
                break;
            case R.id.adjust_contrast:
                setAdjustType(AdjustType.CONTRAST);
                break;
            case R.id.adjust_saturation:
                setAdjustType(AdjustType.SATURATION);
                break;
            case R.id.adjust_sharpen:
                setAdjustType(AdjustType.SHARPEN);
                break;
            case R.id.adjust_temper:
                setAdjustType(AdjustType.WHITEBALANCE);
                break;
            case R.id.adjust_vignette:
                setAdjustType(AdjustType.VIGNETTE);
                break;
            case R.id.adjust_noise:
                setAdjustType(AdjustType.NOISE);
                break;
            case R.id.adjust_effect:
                setAdjustType(AdjustType.EFFECT);
                break;
            case R.id.rotate_left:
                mRotateView.updateLeft();
                break;
            case R.id.rotate_right:
                mRotateView.updateRight();
                break;
            case R.id.rotate_mirror_horizontal:
                mRotateView.updateHorMirror();
                break;
            case R.id.rotate_mirror_vertical:
                mRotateView.updateVerMirror();
                break;
            case R.id.rotate_reset:
                mRotateView.updateReset();
                break;
            case R.id.iv_adjust_cancel:
            case R.id.iv_flare_cancel:
            case R.id.iv_rotate_cancel:
            case R.id.iv_crop_cancel:
            case R.id.iv_filter_cancel:
                // All five tool cancels share one path; bottomClick picks the branch from
                // editType.
                bottomClick(true);
                break;
            case R.id.iv_title_cancel:
                onBackPressed();
                break;
            case R.id.iv_adjust_save:
            case R.id.iv_flare_save:
            case R.id.iv_rotate_save:
            case R.id.iv_crop_save:
            case R.id.iv_filter_save:
                // Set before bottomClick, even when a showing paid popup then blocks the save.
                isEdit = true;
                bottomClick(false);
                break;
            case R.id.iv_title_save:
                // The presenter writes the rendered bitmap and reports the path through success().
                mGlSurfaceView.getResultBitmap(bitmap -> mPresenter.saveBitmap(bitmap));
                break;
        }
    }

    /**
     * Runs on the main thread, as it touches views; each event opens the flare panel with the
     * sticker decoded from the bean's file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFlare(FlareBean bean) {
        editType = EditType.FLARE;
        setCheckButtons(mEditButtons, editType);
        mPresenter.pushPullAnimation(animatorSet, false, mFlareGroup, mTitleGroup);
        mFlareView.setVisibility(View.VISIBLE);
        mFlareView.setBitmapSticker(BitmapFactory.decodeFile(bean.getAbsPath()), bean.getType());
        // Same 86,400,000 ms unlock rule as paid filters, keyed by the sticker's parent path; the
        // 500 ms delay lets the panel animation run before the popup.
        if (bean.isPaid()) {
            adType = bean.getParentPath();
            if (System.currentTimeMillis() - PreData.getDB(this, adType, 0L) > 86400000L) {
                if (!paidPopup.isShowing())
                    mFlareGroup.postDelayed(() -> paidPopup.showPopupWindow(mFlareGroup), 500);
            }
        }
    }

    /**
     * Closes or steps back from the current tool: isCancel true drops preview changes, false
     * commits them into the GL image.
     */
    private void bottomClick(boolean isCancel) {
        if (editType == EditType.FILTER) {
            // With the strength bar up, save or cancel only closes the bar and the filter panel
            // stays open.
            if (mFilterSeekbar.getVisibility() == View.VISIBLE) {
                mPresenter.bottomInOutAnimation(mFilterSeekbar, false);
                if (isCancel) {
                    setFilterIntensity(filterIntensity);
                } else {
                    // Example: progress 60 on a bar whose max is 100 stores 0.6, the value a later
                    // cancel restores.
                    filterIntensity = mFilterSeekbar.getProgress() / mFilterSeekbar.getMax();
                }
            } else {
                if (isCancel) {
                    setFilterConfig(null);
                    paidPopup.dismiss();
                } else {
                    if (paidPopup.isShowing()) {
                        paidPopup.startShake();
                        // Saving a locked item is refused: the popup shakes and the panel stays
                        // open.
                        return;
                    }
                    // Bakes the filtered result into the image so later tools start from it; the
                    // async callback means the replacement happens after this method returns.
                    mGlSurfaceView.getResultBitmap(bitmap -> mGlSurfaceView.setImageBitmap(bitmap));
                }
                filterCheckReset();
                mPresenter.pushPullAnimation(animatorSet, true, mTitleGroup, mEditSaveGroup);
                filterListAdapter.notifyDataSetChanged();
            }
        } else if (editType == EditType.ADJUST) {
            // In the effect panel, save or cancel only closes that panel and returns to the
            // previous slider.
            if (adjustType == AdjustType.EFFECT) {
                setAdjustType(oldAdjustType);
                mPresenter.bottomInOutAnimation(mEffectGroup, false);
                if (isCancel) {
                    // Cancel copies the committed effect back into the edit state and rebuilds the
                    // overlay from its color, so the preview matches what was saved.
                    adjustBean.setEffectBeanEdit(adjustBean.getEffectBean());
                    effectCheckReset(adjustBean.getEffectBean().getPosition());
                    //赋值
                    int color = Color.parseColor(adjustBean.getEffectBeanEdit().getColor());
                    int red = (color & 0x00ff0000) >> 16;
                    int green = (color & 0x0000ff00) >> 8;
                    int blue = (color & 0x000000ff);
                    int alpha = (0xff000000 & color) >>> 24;
                    setFilterConfig(String.format(config, red, green, blue, alpha));
                    mPresenter.resetConfig(adjustBean, mGlSurfaceView);
                } else {
                    adjustBean.setEffectBean(adjustBean.getEffectBeanEdit());
                }
            } else {
                editType = EditType.FILTER;
                setCheckButtons(mEditButtons, editType);
                mPresenter.pushPullAnimation(animatorSet, true, mTitleGroup, mAdjustGroup);
                adjustBean.reset();
                effectCheckReset(0);
                if (isCancel) {
                    setFilterConfig(config);
                } else {
                    mGlSurfaceView.getResultBitmap(bitmap -> mGlSurfaceView.setImageBitmap(bitmap));
                }
            }
        } else if (editType == EditType.FLARE) {
            if (isCancel) {
                paidPopup.dismiss();
            } else {
                if (paidPopup.isShowing()) {
                    paidPopup.startShake();
                    return;
                }
                // The flare view composes the sticker onto its background bitmap, and that result
                // replaces the GL image.
                mGlSurfaceView.setImageBitmap(mFlareView.getResoultBitmap());
            }
            editType = EditType.FILTER;
            setCheckButtons(mEditButtons, editType);
            mPresenter.pushPullAnimation(animatorSet, true, mTitleGroup, mFlareGroup);
            mFlareView.setVisibility(View.INVISIBLE);
        } else if (editType == EditType.CROUP) {
            // Crop and rotate both return to the filter tool; only save replaces the GL image with
            // the view's result.
            editType = EditType.FILTER;
            setCheckButtons(mEditButtons, editType);
            mPresenter.pushPullAnimation(animatorSet, true, mTitleGroup, mCropGroup);
            if (!isCancel)
                mGlSurfaceView.setImageBitmap(mCropView.getResoultBitmap());
            mCropView.setVisibility(View.INVISIBLE);
            mBtOriginal.setVisibility(View.VISIBLE);
        } else if (editType == EditType.ROTATE) {
            editType = EditType.FILTER;
            setCheckButtons(mEditButtons, editType);
            mPresenter.pushPullAnimation(animatorSet, true, mTitleGroup, mRotateGroup);
            if (!isCancel)
                mGlSurfaceView.setImageBitmap(mRotateView.getResoultBitmap());
            mRotateView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param index 选中
     */
    private void effectCheckReset(int index) {
        // Clears every effect mark, then marks index unless it is negative; the adapter is
        // refreshed here so callers need not do it.
        for (ColorEntity entity : effectList) {
            entity.setChecked(false);
        }
        if (index >= 0)
            effectList.get(index).setChecked(true);
        colortListAdapter.notifyDataSetChanged();
    }

    /**
     * Only clears the flags; callers refresh the adapter.
     */
    private void filterCheckReset() {
        for (FilterBean bean : mFilterBeans) {
            bean.setChecked(false);
        }
    }


    @Override
    public void setFilterConfig(String config) {
        Log.e("jfy", "setFilterConfig:===== " + config);

        // Replaces the whole filter chain on the GL surface; bottomClick cancels pass null here.
        mGlSurfaceView.setFilterWithConfig(config);
    }


    @Override
    public void setFilterIntensity(float intensity) {
        // Drives both the GL strength (0..1) and the bar (0..100), so 0.6 shows as 60.
        mGlSurfaceView.setFilterIntensity(intensity);
        mFilterSeekbar.setProgress(intensity * 100);
    }

    @Override
    public void setIntensityForIndex(float intensity, int index, boolean... replace) {
        Log.e("jfy", "setIntensityForIndex:===== " + intensity + "====" + index);
        // Sets strength for one filter in the chain by index; the optional replace flag is not
        // used here.
        mGlSurfaceView.setFilterIntensityForIndex(intensity, index);
    }

    @Override
    public void setEffectList(List<ColorEntity> effectList) {
        // The click listener and effectCheckReset index into this list, so it must hold the same
        // objects the adapter shows.
        this.effectList = effectList;
        colortListAdapter.setNewData(effectList);
    }

    @Override
    public void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void success(final String path) {
        // The presenter may call back from a worker thread, so the next screen is started on the
        // UI thread with the GL surface as the shared transition element.
        runOnUiThread(() -> {
            Intent intent = new Intent(FilterActivity.this, EditSuccessActivity.class);
            intent.putExtra(Constants.INTENT_KEY, path);
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                    FilterActivity.this, mGlSurfaceView, Constants.SHAREDELEMENTS).toBundle());
        });
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The dialog shown for the load goes; false lets Glide handle the failure itself.
        hideLoadingDialog();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return false;
            }
        } else {
            if (isDestory) {
                return false;
            }
        }
        // Relies on the drawable being a BitmapDrawable; any other type would throw
        // ClassCastException here.
        mGlSurfaceView.setImageBitmap(((BitmapDrawable) resource).getBitmap());
        // The default tool is opened only after the picture is on the surface, as both branches
        // need its pixels.
        if (TextUtils.equals(defaultEdit, Constants.EFFECT)) {
            editType = EditType.ADJUST;
            setCheckButtons(mEditButtons, editType);
            mPresenter.pushPullAnimation(animatorSet, false, mAdjustGroup, mTitleGroup);
            setAdjustType(AdjustType.EFFECT);
            setFilterConfig(config);
        } else if (TextUtils.equals(defaultEdit, Constants.FLARE)) {
            // The flare start needs the rendered bitmap first, just as the flare button does.
            mGlSurfaceView.getResultBitmap(bitmap -> {
                mFlareView.setBitmapPicture(bitmap);
                readyGo(FlareActivity.class);
            });
        }
        hideLoadingDialog();
        return false;
    }

    /**
     * 加载资源
     */
    private CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            AssetManager am = FilterActivity.this.getAssets();
            InputStream inputStream;
            Bitmap bmp = null;
            try {
                inputStream = am.open(name);
            } catch (IOException e) {
                try {
                    inputStream = new FileInputStream(Constants.FILTER_PATH + File.separator + name);
                } catch (FileNotFoundException e2) {
                    return null;
                }
            }
            // decodeStream returns null for data it cannot decode, and that null reaches the
            // native side.
            bmp = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Called once the native side has taken the image, so the Java bitmap is freed
            // straight away.
            bmp.recycle();
        }
    };

    @Override
    public void onProgressChanged(MySeekBar mySeekBar, int progress, float percent, boolean formUser) {
        // Bars moved by code, as in setAdjustType or setFilterIntensity, must not echo back into
        // the filters.
        if (!formUser) return;
        if (mySeekBar == mFilterSeekbar) {
            // percent is 0..100 and the GL strength 0..1, so 75 becomes 0.75.
            mGlSurfaceView.setFilterIntensity(percent / 100);
        } else if (mySeekBar == mEffectSeekbar || mySeekBar == mAdjustSeekbar) {
            // Both bars go to the presenter with the current adjustType; in the effect panel that
            // is AdjustType.EFFECT, so the same call covers effect intensity.
            mPresenter.getAdjustConfig(adjustBean, adjustType, progress);
        } else if (mySeekBar == mFlareSeekbar) {
            mFlareView.setProgressBar(percent);
        } else if (mySeekBar == mRotateSeekbar) {
            mRotateView.setProgressBar(percent);
        }
    }

    @Override
    public void onPause() {
        RewardedUtil.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        RewardedUtil.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        RewardedUtil.onDestroy();
        // Matches the register in initEvent.
        EventBus.getDefault().unregister(this);
        // Clears the native callback, which holds this activity through its anonymous class.
        CGENativeLibrary.setLoadImageCallback(null, null);
        mFlareView.destory();
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A visible title bar means no tool panel is open; otherwise back acts as cancel for the
        // open tool.
        if (mTitleGroup.getVisibility() == View.VISIBLE) {
            if (isEdit) {
                // After any save, leaving asks first: exit dismisses the paid popup and finishes,
                // edit just closes the dialog.
                QuickPopupBuilder.with(getContext())
                        .contentView(R.layout.dialog_edit)
                        .config(new QuickPopupConfig()
                                .gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                                .withClick(R.id.tv_exit, view -> {
                                    paidPopup.dismiss(false);
                                    FilterActivity.super.onBackPressed();
                                }, true)
                                .withClick(R.id.tv_edit, null, true))
                        .show();
            } else {
                paidPopup.dismiss(false);
                super.onBackPressed();
            }
        } else {
            bottomClick(true);
        }
    }
}
