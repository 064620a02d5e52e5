/*
 * Lists every magazine entry received from WallpaperActivity in a vertical RecyclerView and
 * scrolls to the one that was tapped. initView builds the list and registers with EventBus.
 * initEvent then reads the tapped index and the full list from the intent; the list is shared with
 * the adapter. PagerChangeEvent messages move the adapter's current item while the activity is
 * registered, which lasts until onDestroy.
 */
package com.belravan.photofilters.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.MagazineListAdapter;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.bean.api.PagerChangeEvent;
import com.belravan.photofilters.contract.NullContract;
import com.belravan.photofilters.presenter.NullPresenter;
import com.belravan.photofilters.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperMagazineActivity extends BaseActivity<NullPresenter> implements NullContract.View {
    @BindView(R.id.rv_magazine)
    RecyclerView mRecMagazine;


    /**
     * Constructed with this activity as its argument, and fed the list in initEvent.
     */
    private MagazineListAdapter magazineAdapter;

    private ArrayList<WallpaperBean> wallpaperBeans;

    /**
     * Tapped entry index from the intent, defaulting to 0 when the extra is absent.
     */
    private int mPosition;



    @Override
    protected void activityInject() {
       activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper_magazine;
    }

    @Override
    protected void initView() {
        // Registration happens before initEvent, so events that arrive early reach an adapter that
        // already exists.
        EventBus.getDefault().register(this);
        mRecMagazine.setLayoutManager(new LinearLayoutManager(this));
        magazineAdapter = new MagazineListAdapter(this);
        magazineAdapter.bindToRecyclerView(mRecMagazine);
    }

   @OnClick(R.id.iv_back)
   public void clickBack(){
       onBackPressed();
   }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagerChangeEvent(PagerChangeEvent event){
        // Delivered on the main thread, so the adapter can be updated directly.
        magazineAdapter.setItemPosition(event.getPosition());
    }

    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        super.onActivityReenter(requestCode, data);
    }
    @Override
    protected void initEvent() {
        mPosition = getIntent().getIntExtra(Constants.INTENT_KEY, 0);
        // The list arrives through the same keys WallpaperActivity uses. It may contain an entry
        // flagged as "more", since the flag was set on the shared bean.
        wallpaperBeans = getIntent().getParcelableArrayListExtra(Constants.INTENT_KEY2);
        magazineAdapter.setNewData(wallpaperBeans);
        // Example: tapping the third strip item sends 2, so the list scrolls to its third row.
        mRecMagazine.smoothScrollToPosition(mPosition);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
