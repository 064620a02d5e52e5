/*
 * Declares the fragment-scoped injection points, one inject overload per target type. The
 * dependency ApplicationComponent has to supply what these targets need, because FragmentModule
 * adds nothing.
 */
package com.belravan.photofilters.dagger.component;

import com.belravan.photofilters.dagger.module.FragmentModule;
import com.belravan.photofilters.dagger.scope.FragmentScope;
import com.belravan.photofilters.dialog.AdDialog;
import com.belravan.photofilters.dialog.LoadingDialog;
import com.belravan.photofilters.dialog.RatingDialog;
import com.belravan.photofilters.dialog.UpdateDialog;
import com.belravan.photofilters.fragment.FlareFragment;

import dagger.Component;

/**
 * The compiler picks an overload by the argument's static type.
 */
@FragmentScope
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void inject(FlareFragment flareFragment);
    void inject(AdDialog dialog);
    void inject(UpdateDialog dialog);
    void inject(RatingDialog dialog);
    void inject(LoadingDialog dialog);
}
