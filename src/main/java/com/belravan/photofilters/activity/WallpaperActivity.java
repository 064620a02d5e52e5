/*
 * Shows a wallpaper screen: a three-column grid of featured previews, with a horizontal strip of
 * magazine entries as the grid's header. initView builds both lists, and initEvent asks the
 * presenter for data, which comes back through showFeatured and showMagazine. Tapping a magazine
 * entry opens WallpaperMagazineActivity with the full magazine list. Tapping a featured item opens
 * WallpaperPagerActivity with a shared-element transition. checkPosition is shared by the tap
 * handler, the PagerChangeEvent subscriber and the exit shared-element callback, so the return
 * transition lands on the item the pager showed last.
 */
package com.belravan.photofilters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.FeaturedAdapter;
import com.belravan.photofilters.adapter.HeaderMagazineAdapter;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.bean.api.PagerChangeEvent;
import com.belravan.photofilters.contract.WallpaperContract;
import com.belravan.photofilters.presenter.WallpaperPresenter;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.ad.FullAdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperActivity extends BaseActivity<WallpaperPresenter> implements WallpaperContract.View {
    @BindView(R.id.rv_featured)
    RecyclerView mRecFeatured;

    /**
     * Not bound by ButterKnife. It lives inside the inflated header layout and is looked up in
     * initView.
     */
    RecyclerView mRecmagazine;

    private HeaderMagazineAdapter headerMagazineAdapter;

    private FeaturedAdapter featuredAdapter;

    /**
     * Index of the featured item, not counting the header, that the return transition animates to.
     */
    private int checkPosition;

    private WallpaperBean featured;

    private ArrayList<WallpaperBean> magazine;

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Inflated with no parent so it can be attached as the grid adapter's header.
        View view = getLayoutInflater().inflate(R.layout.layout_wallpaper_header,null);
        mRecmagazine = view.findViewById(R.id.rv_magazine);
        mRecmagazine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headerMagazineAdapter = new HeaderMagazineAdapter();
        headerMagazineAdapter.bindToRecyclerView(mRecmagazine);

        mRecFeatured.setLayoutManager(new GridLayoutManager(this, 3));
        featuredAdapter = new FeaturedAdapter();
        featuredAdapter.bindToRecyclerView(mRecFeatured);

        // Because of the header, each grid item's adapter position is one more than its data
        // index.
        featuredAdapter.addHeaderView(view);

        initListener();
    }

    private void initListener() {
        // The strip shows a prefix of the magazine list, so the tapped position is also a valid
        // index into the full list passed along.
        headerMagazineAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.INTENT_KEY, position);
            bundle.putParcelableArrayList(Constants.INTENT_KEY2,magazine);
            readyGo(WallpaperMagazineActivity.class, bundle);
        });
        // Only the tapped index and the whole featured bean are sent. The pager builds its own
        // pages from the bean.
        featuredAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            checkPosition = position;
            Intent intent = new Intent(WallpaperActivity.this, WallpaperPagerActivity.class);
            intent.putExtra(Constants.INTENT_KEY,position);
            intent.putExtra("wallpaperBean",featured);
                // The tapped view and the pager's matching view must both carry the
                // Constants.SHAREDELEMENTS transition name for the animation to pair them.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(WallpaperActivity.this, view, Constants.SHAREDELEMENTS);
                startActivity(intent, compat.toBundle());
        });
    }

    @OnClick(R.id.iv_back)
    public void clickBack(){
        onBackPressed();
    }

    @Override
    protected void initEvent() {
        FullAdUtils.showMainFull();
        mPresenter.getFeatured();
        mPresenter.getMagazine();
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Replaces the default mapping with the preview at checkPosition, so returning
                // animates into the item last viewed in the pager rather than the one first
                // tapped. If that row is not laid out, the view is null and nothing is mapped.
                sharedElements.clear();
                names.clear();
                // +1 skips the header view of the adapter
                View view = featuredAdapter.getViewByPosition(checkPosition + 1, R.id.iv_preview);
                if (view != null) {
                    sharedElements.put(Constants.SHAREDELEMENTS, view);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagerChangeEvent(PagerChangeEvent event){
        checkPosition = event.getPosition();
        // A negative index is clamped to 0. Example: position 4 scrolls the grid to adapter
        // position 5, the fifth item after the header.
        if (checkPosition<0){
            checkPosition = 0;
        }
        mRecFeatured.smoothScrollToPosition(checkPosition + 1);
    }

    @Override
    public void showFeatured(WallpaperBean wallpaperBean) {
        this.featured = wallpaperBean;
        // The URL keeps a %d placeholder in place of a picture number.
        String url = "https://photo-cdn.example/camera/wallpaper"+ File.separator +wallpaperBean.getPath()+File.separator+"%d.jpg" + Constants.BIG_PREVIEW;
        // The list holds getPictureNum() null entries, so only its length matters here: 12
        // pictures give 12 grid cells.
        featuredAdapter.setData(Arrays.asList(new String[wallpaperBean.getPictureNum()]),url);
    }

    @Override
    public void showMagazine(List<WallpaperBean> headerBeans) {
        // The presenter must pass an ArrayList, or this cast throws.
        this.magazine = (ArrayList<WallpaperBean>) headerBeans;
        // With more than six entries, only the first six are shown and the sixth is flagged as
        // "more". The flag is set on the shared bean, so the full list later handed to
        // WallpaperMagazineActivity carries it too. Example: 8 entries show items 0 to 5, and item
        // 5 is flagged.
        if (headerBeans.size()>6){
            headerBeans.get(5).setMore(true);
            headerMagazineAdapter.setNewData(headerBeans.subList(0,6));
        }else {
            headerMagazineAdapter.setNewData(headerBeans);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
