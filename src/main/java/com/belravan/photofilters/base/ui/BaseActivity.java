/*
 * Base activity that fixes one setup order for every screen. Swipe-back and notch handling run
 * before super.onCreate. Then come inflation, view binding, registration with ActivityUtils,
 * subclass injection and presenter attach, and last initView and initEvent. As the BaseView, it
 * gives presenters toasts and one shared loading dialog. When the data manager reports
 * isActionBar, it hides the navigation bar and hides it again whenever the system bars change. On
 * destroy it detaches the presenter, unbinds views and hands itself to the leak watcher.
 */
package com.belravan.photofilters.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.base.presenter.BasePresenter;
import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.dagger.component.ActivityComponent;
import com.belravan.photofilters.dagger.component.DaggerActivityComponent;
import com.belravan.photofilters.dialog.LoadingDialog;
import com.belravan.photofilters.utils.ActivityUtils;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Method;

import javax.inject.Inject;

public abstract class BaseActivity<V extends BasePresenter> extends AppCompatActivity implements BaseView, BGASwipeBackHelper.Delegate {

    /**
     * Set by the subclass's activityInject through activityComponent; it can be null, and every
     * use below checks for that.
     */
    @Inject
    protected V mPresenter;
    protected ActivityComponent activityComponent;
    protected BaseActivity mActivity;
    protected boolean isDestory;
    protected Toolbar mToolbar;
    protected LoadingDialog mLoadingDialog;
    protected BGASwipeBackHelper mSwipeBackHelper;
    private Unbinder unBinder;

    protected abstract void activityInject();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initEvent();

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Both calls run before super.onCreate and setContentView, so the swipe-back helper and
        // the window flags exist before any content is attached.
        initSwipeBackFinish();
        vivooppo();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unBinder = ButterKnife.bind(this);
        mActivity = this;
        ActivityUtils.getInstance().addActivity(this);
        // Built after binding so the subclass's activityInject can use it; the presenter is
        // attached only after injection has set it.
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((BaseApp) getApplication()).getApplicationComponent())
                .build();
        activityInject();
        if (isImmersionBarEnabled()) {
            initImmersionBar(R.color.transparent);
        }
        if (null != mPresenter) {
            mPresenter.attachView(this);
            if (mPresenter.getDataManager().isActionBar()) {
                full();
            }
        }
        // Runs last, so subclasses see bound views and an attached presenter.
        initView();
        initEvent();
    }

    //适配所有刘海屏手机
    private boolean isLiuhai;
    private boolean isVivoLiuhai;

    /**
     * Checks two vendor-specific notch features; on such a device it leaves full-screen mode and
     * makes the status bar transparent.
     */
    protected void vivooppo() {
        isLiuhai = getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        isVivoLiuhai = isFeatureSupportInVIVO();
        if (isLiuhai || isVivoLiuhai) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            initImmersionBar(R.color.transparent);
        }
    }

    public boolean isFeatureSupportInVIVO() {
        Class<?> ftFeature;
        try {
            // On devices without this class the load throws, and any Throwable from lookup or
            // invoke makes the check report false.
            ftFeature = getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupportMethod = ftFeature.getMethod("isFeatureSupport", int.class);
            // The receiver is ignored if the method is static; otherwise the call throws and the
            // result is false.
            boolean support = (boolean) isFeatureSupportMethod.invoke(ftFeature, 0x00000020);
            return support;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            if (mPresenter.getDataManager().isActionBar()) {
                full();
            }
        } else {
            if (isLiuhai) {
            }
            if (isVivoLiuhai) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Set before teardown so other members of the activity can tell it is being destroyed.
        isDestory = true;
        ActivityUtils.getInstance().removeActivity(this);
        BaseApp.getRefWatcher().watch(this);
        if (mPresenter != null) {
            // Detaching disposes the presenter's subscriptions and pauses its downloads before
            // views are unbound, so late results do not reach released views.
            mPresenter.detachView();
            mPresenter = null;
        }
        // Skips ButterKnife's empty unbinder, which has nothing to release, and clears the field
        // so a second pass does nothing.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }

        super.onDestroy();
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * The key is stored under Constants.INTENT_KEY, where the target activity looks for it.
     */
    protected void readyGo(Class<?> clazz, String intentKey) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(Constants.INTENT_KEY, intentKey);
        startActivity(intent);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void initImmersionBar(int id) {
        ImmersionBar.with(this).statusBarColor(id).init();
    }

    /**
     * The listener applies the flags again each time the system bars reappear, so the navigation
     * bar hides again after the user reveals it.
     */
    private void full() {
        setHideVirtualKey(getWindow());
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setHideVirtualKey(getWindow()));
    }

    public void setHideVirtualKey(Window window) {
        int systemVersion = Build.VERSION.SDK_INT;
        // From KitKat, IMMERSIVE_STICKY lets a swipe show the bars briefly and then hides them
        // again. Older versions use LOW_PROFILE and lose HIDE_NAVIGATION on the next touch, which
        // the listener in full then restores.
        int uiOptions = systemVersion >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public void showLoadingDialog() {
        // One dialog is made and reused, and isAdded stops a second show while it is on screen, so
        // overlapping requests share one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.newInstance();
        }
        if (!mLoadingDialog.isAdded()) {
            mLoadingDialog.showAllowingStateLoss(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Hiding does nothing when the dialog was never shown or is already gone, so hide calls
        // need not match show calls.
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        // 「必须在 Application 的 onCreate 方法中执行 BGASwipeBackHelper.init 来初始化滑动返回」

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // 当前 Activity 支持滑动返回
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        // The helper closes the activity in place of super.onBackPressed, so the default back
        // handling never runs.
        mSwipeBackHelper.backward();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
