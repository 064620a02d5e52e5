/*
 * Shows the pictures of one wallpaper set in a swipeable pager, one fragment per picture, and lets
 * the user save the current picture or set it as the wallpaper. initEvent reads the set and the
 * start index from the intent, builds the remote URL pattern and the local folder from the set's
 * path, and attaches the adapter. Each page change updates the "n/total" counter and posts a
 * PagerChangeEvent on EventBus. Both buttons go through the presenter's saveFile with the current
 * index, and the presenter answers through saveResult. The activity registers on EventBus in
 * initView and unregisters in onDestroy, and tracks PagerScaleEvent to know whether pages are in
 * full mode.
 */
package com.belravan.photofilters.activity;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.app.WallpaperManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.bean.api.PagerChangeEvent;
import com.belravan.photofilters.bean.api.PagerScaleEvent;
import com.belravan.photofilters.contract.WallpaperPagerContract;
import com.belravan.photofilters.fragment.WallpaperPagerFragment;
import com.belravan.photofilters.presenter.WallpaperPagerPresenter;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.ad.FullAdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperPagerActivity extends BaseActivity<WallpaperPagerPresenter> implements WallpaperPagerContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_wallpaper)
    ViewPager mWallpaperPager;
    @BindView(R.id.tv_wallpaper_name)
    TextView mWallpaperName;
    @BindView(R.id.tv_selete)
    TextView mSelete;
    @BindView(R.id.tv_save)
    TextView mSave;
    /**
     * Kept as a field so the shared-element callback can look up the fragment for the current
     * page.
     */
    private PagerAdapter adapter;

    private List<Fragment> fragments = new ArrayList<>();
    private WallpaperBean wallpaperBean;
    /**
     * Built in initEvent; the click handlers fill its single %d with the current page index.
     */
    private String picUrlFormat;
    /**
     * Local folder for saved pictures: the wallpaper root joined with this set's path.
     */
    private String picPath;

    /**
     * Counter text: page index 2 of a 12-picture set shows "3/12", since the index is 0-based.
     */
    private String seleteFotmat = "%d/%d";
    private String picNameFormat = "%d.jpg";
    /**
     * Last value received from PagerScaleEvent. It is read only when the adapter creates a
     * fragment, so pages that already exist keep the value they were built with.
     */
    private boolean isFull;
    private WallpaperManager wallpaperManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper_pager;
    }

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Needed before any PagerScaleEvent can reach picScaleEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_setwallpaper})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // Example: on page 3 the URL's %d becomes 3 and the file is named "3.jpg" under
                // picPath. The false flag makes saveResult stop after saving.
                mPresenter.saveFile(String.format(picUrlFormat, mWallpaperPager.getCurrentItem()), picPath, String.format(picNameFormat, mWallpaperPager.getCurrentItem()), false);
                break;
            case R.id.tv_setwallpaper:
                // The true flag makes saveResult go on to apply the saved file as the wallpaper.
                mPresenter.saveFile(String.format(picUrlFormat, mWallpaperPager.getCurrentItem()), picPath, String.format(picNameFormat, mWallpaperPager.getCurrentItem()), true);
                break;
        }
    }

    @Override
    protected void initEvent() {
        FullAdUtils.showWallpaperFull(false);
        wallpaperBean = getIntent().getParcelableExtra("wallpaperBean");
        // Falls back to the first page when the caller passed no index.
        int currentIndex = getIntent().getIntExtra(Constants.INTENT_KEY, 0);
        // The "%d" is left in the string on purpose so String.format can fill in the page index
        // later. The set's path is used for both the remote and the local location.
        picUrlFormat = "https://photo-assets.example/camera/wallpaper" + File.separator + wallpaperBean.getPath() + File.separator + "%d.jpg";
        picPath = Constants.WALLPAPER_PATH + File.separator + wallpaperBean.getPath();
        adapter = new PagerAdapter();
        mWallpaperPager.setAdapter(adapter);
        // Must come after setAdapter, because the pager can only jump to a page its adapter has.
        mWallpaperPager.setCurrentItem(currentIndex);
        // Set here because the page-change listener is only added below, so onPageSelected does
        // not run for this first jump.
        mSelete.setText(String.format(seleteFotmat, currentIndex + 1, wallpaperBean.getPictureNum()));
        // An empty name keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(wallpaperBean.getName())) {
            mWallpaperName.setText(wallpaperBean.getName());
        }
        supportPostponeEnterTransition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, the shared element is remapped to the preview view of the page now
            // showing, so the transition targets the picture on screen rather than the one first
            // opened. instantiateItem returns the fragment already held for that position or
            // creates one. The map is then cleared and left with the single entry under
            // Constants.SHAREDELEMENTS.
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Once the activity is destroyed its fragments can no longer be looked up, so
                    // the mapping is skipped.
                    if (isDestroyed()) {
                        return;
                    }
                    WallpaperPagerFragment pagerFragment = (WallpaperPagerFragment) adapter.instantiateItem(mWallpaperPager, mWallpaperPager.getCurrentItem());
                    names.clear();
                    sharedElements.clear();
                    sharedElements.put(Constants.SHAREDELEMENTS, pagerFragment.getPreview());
                }
            });
        }
        // Added after setCurrentItem so the initial jump does not post a PagerChangeEvent.
        mWallpaperPager.addOnPageChangeListener(this);
        // Using the application context means the manager holds no reference to this activity.
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

    }

    /**
     * MAIN delivery means isFull is always written on the UI thread, the same thread the adapter
     * reads it on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void picScaleEvent(PagerScaleEvent event) {
        isFull = event.isFull();
    }

    @Override
    public void supportFinishAfterTransition() {
        // RESULT_OK with no data tells the caller that the pager was closed.
        setResult(Activity.RESULT_OK, null);
        super.supportFinishAfterTransition();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onBackPressed() {
        // Back goes through the transition finish so that the result is set and the shared element
        // animates back.
        supportFinishAfterTransition();
    }

    @Override
    public void onPageSelected(int position) {
        FullAdUtils.showWallpaperFull(true);
        // Keeps the counter in step with swipes; see seleteFotmat for the arithmetic.
        mSelete.setText(String.format(seleteFotmat, position + 1, wallpaperBean.getPictureNum()));
        PagerChangeEvent event = new PagerChangeEvent();
        event.setPosition(position);
        // Broadcasts the new index to any EventBus subscriber.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void saveResult(String path, boolean isWallpaper) {
        // Only the set-wallpaper button passes true, so a plain save ends here.
        if (isWallpaper) mPresenter.setWallpaper(path, wallpaperManager);

    }

    @Override
    public void setWallpaperResult() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and keeps their saved state, so
     * pages are rebuilt through getItem when they come back into range.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {


        PagerAdapter() {
            super(getSupportFragmentManager());
        }


        @Override
        public int getCount() {
            // One page per picture in the set; a count of 0 leaves the pager empty.
            return wallpaperBean.getPictureNum();
        }

        @Override
        public Fragment getItem(int position) {
            // Each new page gets the set path, its index and the current isFull value.
            return WallpaperPagerFragment.newFragment(wallpaperBean.getPath(), position, isFull);
        }
    }
}
