/*
 * Lists the user's saved pictures and opens one full-size with a shared-element transition.
 * initView attaches an empty adapter to the list. initEvent registers the exit callback and asks
 * the presenter for the pictures; reFreshList and showLoading are the view methods through which
 * the data and the loading state arrive. A row click saves its position in checkPosition and
 * starts MinePictureBigActivity with that picture's path, and the exit callback later reads
 * checkPosition to find the row image to animate back to.
 */
package com.belravan.photofilters.activity;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.MinePictureAdapter;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.contract.MinePictureContract;
import com.belravan.photofilters.presenter.MinePicturePresenter;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.ad.FullAdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MinePictureActivity extends BaseActivity<MinePicturePresenter> implements MinePictureContract.View {

    @BindView(R.id.rv_mine_picture)
    RecyclerView mMinePicture;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    private MinePictureAdapter minePictureAdapter;

    @OnClick(R.id.iv_back)
    public void onClickView(View view) {
        onBackPressed();
    }

    /**
     * Position of the last tapped row; it stays 0 until the first click.
     */
    private int checkPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_picture;
    }

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        mMinePicture.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear only when reFreshList hands it a list.
        minePictureAdapter = new MinePictureAdapter(null);
        minePictureAdapter.bindToRecyclerView(mMinePicture);
        initListener();
    }

    private void initListener() {
        minePictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            checkPosition = position;
            Intent intent = new Intent(MinePictureActivity.this, MinePictureBigActivity.class);
            // The path travels under Constants.INTENT_KEY, the key MinePictureBigActivity reads in
            // its initEvent.
            intent.putExtra(Constants.INTENT_KEY, minePictureAdapter.getItem(position).getPath());
            // The tapped row view is paired with the name Constants.SHAREDELEMENTS, the same name
            // MinePictureBigActivity maps its image view to, so the two views animate as one.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MinePictureActivity.this, view, Constants.SHAREDELEMENTS);
            startActivity(intent, options.toBundle());
        });
    }

    @Override
    protected void initEvent() {
        FullAdUtils.showMainFull();
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Clears the default mapping so that only the image of the row at checkPosition
                // takes part in the return transition.
                sharedElements.clear();
                names.clear();
                View view = minePictureAdapter.getViewByPosition(checkPosition, R.id.iv_picture);
                // When the adapter cannot give a view for that position, the map stays empty and
                // no shared element animates back.
                if (view != null) {
                    sharedElements.put(Constants.SHAREDELEMENTS, view);
                }
            }
        });
        mPresenter.getMinePicture();
    }

    @Override
    public void reFreshList(ArrayList<PictureEntity> list) {
        //对数组排序
        mPresenter.pictureSort(list, true);
        // The list passed here is the same object given to pictureSort, so the rows show whatever
        // order that call leaves in it.
        minePictureAdapter.setNewData(list);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            mProgressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each view's space in the layout while the other one
            // shows.
            mMinePicture.setVisibility(View.INVISIBLE);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
            mMinePicture.setVisibility(View.VISIBLE);
        }
    }
}
