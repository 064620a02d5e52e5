/*
 * Implements ActivityComponent by building a fresh presenter for each inject call and storing it
 * through BaseActivity_MembersInjector.injectMPresenter. Every presenter is built from the
 * DataManager that the ApplicationComponent returns, and a null there stops injection. An
 * ApplicationComponent must be set on the Builder before build; an ActivityModule is accepted but
 * never used. Presenter types are shared: four activities get NullPresenter and two get
 * WallpaperPagerPresenter.
 */
package com.belravan.photofilters.dagger.component;

import com.belravan.photofilters.activity.EditSuccessActivity;
import com.belravan.photofilters.activity.FilterActivity;
import com.belravan.photofilters.activity.FlareActivity;
import com.belravan.photofilters.activity.LoadingActivity;
import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.activity.MinePictureActivity;
import com.belravan.photofilters.activity.MinePictureBigActivity;
import com.belravan.photofilters.activity.PictureSelectActivity;
import com.belravan.photofilters.activity.PrivacyActivity;
import com.belravan.photofilters.activity.SettingActivity;
import com.belravan.photofilters.activity.SpliceActivity;
import com.belravan.photofilters.activity.WallpaperActivity;
import com.belravan.photofilters.activity.WallpaperMagazineActivity;
import com.belravan.photofilters.activity.WallpaperPagerActivity;
import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.dagger.module.ActivityModule;
import com.belravan.photofilters.presenter.FilterPresenter;
import com.belravan.photofilters.presenter.FlarePresenter;
import com.belravan.photofilters.presenter.LoadingPresenter;
import com.belravan.photofilters.presenter.MainPresenter;
import com.belravan.photofilters.presenter.MinePicturePresenter;
import com.belravan.photofilters.presenter.NullPresenter;
import com.belravan.photofilters.presenter.PictureSelectPresenter;
import com.belravan.photofilters.presenter.SplicePresenter;
import com.belravan.photofilters.presenter.WallpaperPagerPresenter;
import com.belravan.photofilters.presenter.WallpaperPresenter;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The only dependency, set once by initialize and read by every presenter factory method below.
   */
  private ApplicationComponent applicationComponent;

  /**
   * The constructor is private, so build() is the only way in, and build() has already refused a
   * null applicationComponent.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new presenter and calls getData() again. With DaggerApplicationComponent
   * that also means a new DataManager, so presenters never share one. Preconditions.checkNotNull
   * throws NullPointerException with this message if getData returns null.
   */
  private LoadingPresenter getLoadingPresenter() {
    return new LoadingPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by WallpaperMagazineActivity, PrivacyActivity, EditSuccessActivity and SettingActivity,
   * and each of them gets its own instance.
   */
  private NullPresenter getNullPresenter() {
    return new NullPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by both MinePictureBigActivity and WallpaperPagerActivity, so those two activities share
   * one presenter type.
   */
  private WallpaperPagerPresenter getWallpaperPagerPresenter() {
    return new WallpaperPagerPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private FlarePresenter getFlarePresenter() {
    return new FlarePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SplicePresenter getSplicePresenter() {
    return new SplicePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MainPresenter getMainPresenter() {
    return new MainPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private PictureSelectPresenter getPictureSelectPresenter() {
    return new PictureSelectPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MinePicturePresenter getMinePicturePresenter() {
    return new MinePicturePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private FilterPresenter getFilterPresenter() {
    return new FilterPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private WallpaperPresenter getWallpaperPresenter() {
    return new WallpaperPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the reference is copied. No providers are cached because every presenter is built fresh
   * on each injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * Each public inject delegates to a private method that returns the instance; that return value
   * is dropped here.
   */
  @Override
  public void inject(LoadingActivity loadingActivity) {
    injectLoadingActivity(loadingActivity);
  }

  @Override
  public void inject(WallpaperMagazineActivity wallpaperMagazine) {
    injectWallpaperMagazineActivity(wallpaperMagazine);
  }

  @Override
  public void inject(PrivacyActivity privacy) {
    injectPrivacyActivity(privacy);
  }

  @Override
  public void inject(EditSuccessActivity editSuccess) {
    injectEditSuccessActivity(editSuccess);
  }

  @Override
  public void inject(SettingActivity setting) {
    injectSettingActivity(setting);
  }

  @Override
  public void inject(MinePictureBigActivity minePictureBig) {
    injectMinePictureBigActivity(minePictureBig);
  }

  @Override
  public void inject(FlareActivity flareActivity) {
    injectFlareActivity(flareActivity);
  }

  @Override
  public void inject(SpliceActivity splice) {
    injectSpliceActivity(splice);
  }

  @Override
  public void inject(WallpaperPagerActivity wallpaperPager) {
    injectWallpaperPagerActivity(wallpaperPager);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(PictureSelectActivity pictureSelect) {
    injectPictureSelectActivity(pictureSelect);
  }

  @Override
  public void inject(MinePictureActivity minePicture) {
    injectMinePictureActivity(minePicture);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  @Override
  public void inject(WallpaperActivity wallpaper) {
    injectWallpaperActivity(wallpaper);
  }

  /**
   * Sets the activity's mPresenter field. Calling inject twice on one activity replaces the first
   * presenter with a new one.
   */
  private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoadingPresenter());
    return instance;
  }

  private WallpaperMagazineActivity injectWallpaperMagazineActivity(
      WallpaperMagazineActivity instance) {
    // An activity given NullPresenter has no screen-specific presenter calls.
    BaseActivity_MembersInjector.injectMPresenter(instance, getNullPresenter());
    return instance;
  }

  private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNullPresenter());
    return instance;
  }

  private EditSuccessActivity injectEditSuccessActivity(EditSuccessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNullPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNullPresenter());
    return instance;
  }

  private MinePictureBigActivity injectMinePictureBigActivity(MinePictureBigActivity instance) {
    // MinePictureBigActivity reuses the wallpaper pager presenter rather than having its own.
    BaseActivity_MembersInjector.injectMPresenter(instance, getWallpaperPagerPresenter());
    return instance;
  }

  private FlareActivity injectFlareActivity(FlareActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFlarePresenter());
    return instance;
  }

  private SpliceActivity injectSpliceActivity(SpliceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSplicePresenter());
    return instance;
  }

  private WallpaperPagerActivity injectWallpaperPagerActivity(WallpaperPagerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWallpaperPagerPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  private PictureSelectActivity injectPictureSelectActivity(PictureSelectActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPictureSelectPresenter());
    return instance;
  }

  private MinePictureActivity injectMinePictureActivity(MinePictureActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMinePicturePresenter());
    return instance;
  }

  private FilterActivity injectFilterActivity(FilterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFilterPresenter());
    return instance;
  }

  private WallpaperActivity injectWallpaperActivity(WallpaperActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWallpaperPresenter());
    return instance;
  }

  /**
   * Collects the ApplicationComponent before construction; build() is what checks it.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * For example, builder().build() with no applicationComponent call throws
     * IllegalStateException naming ApplicationComponent.
     */
    public ActivityComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Only the null check runs and the module is discarded, so passing null throws
      // NullPointerException and any other value changes nothing.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null is rejected at once with NullPointerException, and a second call replaces the
      // component set earlier.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
