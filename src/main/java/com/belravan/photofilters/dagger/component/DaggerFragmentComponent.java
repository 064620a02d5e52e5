/*
 * Injects FlareFragment and four dialog types using a value taken from a parent
 * ApplicationComponent. The Builder must receive that component before build(). On every injection
 * the value comes from getData(), and null is rejected. The fragment gets a newly built
 * FlarePresenter wrapping that value, while the dialogs get the value itself as their data
 * manager.
 */
package com.belravan.photofilters.dagger.component;

import com.belravan.photofilters.base.ui.BaseFragment_MembersInjector;
import com.belravan.photofilters.dagger.module.FragmentModule;
import com.belravan.photofilters.dialog.AdDialog;
import com.belravan.photofilters.dialog.BaseDialog_MembersInjector;
import com.belravan.photofilters.dialog.LoadingDialog;
import com.belravan.photofilters.dialog.RatingDialog;
import com.belravan.photofilters.dialog.UpdateDialog;
import com.belravan.photofilters.fragment.FlareFragment;
import com.belravan.photofilters.presenter.FlarePresenter;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * This is the only source of dependencies. It is set once in initialize and read by every
   * injection path.
   */
  private ApplicationComponent applicationComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call, so every injected FlareFragment gets its own instance. A
   * null from getData() throws NullPointerException with the message shown.
   */
  private FlarePresenter getFlarePresenter() {
    return new FlarePresenter(Preconditions.checkNotNull(
        applicationComponent.getData(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * build() has already rejected a missing component, so this field is never null afterwards.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(FlareFragment fragment) {
    injectFlareFragment(fragment);
  }

  @Override
  public void inject(AdDialog dialog) {
    injectAdDialog(dialog);
  }

  @Override
  public void inject(UpdateDialog dialog) {
    injectUpdateDialog(dialog);
  }

  @Override
  public void inject(RatingDialog dialog) {
    injectRatingDialog(dialog);
  }

  @Override
  public void inject(LoadingDialog dialog) {
    injectLoadingDialog(dialog);
  }

  /**
   * BaseFragment_MembersInjector.injectMPresenter writes the presenter into the instance, and the
   * same instance is returned.
   */
  private FlareFragment injectFlareFragment(FlareFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFlarePresenter());
    return instance;
  }

  /**
   * The four dialog injectors differ only in parameter type. Each one passes a fresh getData()
   * result to BaseDialog_MembersInjector.injectDataManager.
   */
  private AdDialog injectAdDialog(AdDialog instance) {
    BaseDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(
        applicationComponent.getData(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UpdateDialog injectUpdateDialog(UpdateDialog instance) {
    BaseDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(
        applicationComponent.getData(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RatingDialog injectRatingDialog(RatingDialog instance) {
    BaseDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(
        applicationComponent.getData(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LoadingDialog injectLoadingDialog(LoadingDialog instance) {
    BaseDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(
        applicationComponent.getData(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * If applicationComponent(...) was never called, build() fails with an IllegalStateException
   * naming ApplicationComponent.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public FragmentComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here, so build()'s check only catches the case where this setter was
      // skipped.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
