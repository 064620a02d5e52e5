/*
 * Declares the activity-level Dagger component. It takes shared objects from ApplicationComponent,
 * lists ActivityModule and gives one inject overload per activity type, each filling that
 * activity's injected members. DaggerActivityComponent implements it, so every new activity needs
 * an overload here and a matching method there.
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
import com.belravan.photofilters.dagger.module.ActivityModule;
import com.belravan.photofilters.dagger.scope.ActivityScope;

import dagger.Component;

/**
 * ActivityScope ties anything bound in this scope to one component instance rather than to the
 * app-wide Singleton scope.
 */
@ActivityScope
@Component(dependencies = {ApplicationComponent.class}, modules = {ActivityModule.class})
public interface ActivityComponent {

    // Java picks the overload from the argument's static type, so an activity must be passed as
    // its own class for its presenter to be set.
    void inject(MainActivity mainActivity);
    void inject(LoadingActivity loadingActivity);
    void inject(PictureSelectActivity pictureSelect);
    void inject(FilterActivity filterActivity);
    void inject(FlareActivity flareActivity);
    void inject(SpliceActivity splice);
    void inject(MinePictureActivity minePicture);
    void inject(WallpaperActivity wallpaper);
    void inject(WallpaperMagazineActivity wallpaperMagazine);
    void inject(WallpaperPagerActivity wallpaperPager);
    void inject(MinePictureBigActivity minePictureBig);
    void inject(EditSuccessActivity editSuccess);
    void inject(SettingActivity setting);
    void inject(PrivacyActivity privacy);
}
