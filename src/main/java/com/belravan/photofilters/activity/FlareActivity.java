/*
 * Shows a horizontal bar of flare groups and, inside R.id.fl_flare, one FlareFragment per group.
 * initEvent asks the presenter for the list, and showFlareList builds one fragment per entry,
 * checks the entry at currentIndex and puts that fragment in the container. Tapping a group clears
 * every check mark, checks the tapped one and switches fragments by hiding the old one and adding
 * or showing the new one. currentIndex is shared by these paths and names the fragment last shown.
 */
package com.belravan.photofilters.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.FlareGroupAdapter;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.FlareEntity;
import com.belravan.photofilters.bean.api.FlareBean;
import com.belravan.photofilters.contract.FlareContract;
import com.belravan.photofilters.fragment.FlareFragment;
import com.belravan.photofilters.presenter.FlarePresenter;

import java.util.ArrayList;
import java.util.List;

public class FlareActivity extends BaseActivity<FlarePresenter> implements FlareContract.View {
    @BindView(R.id.rv_flare)
    RecyclerView mRclFlare;

    private FlareGroupAdapter flareGroupAdapter;
    /*底部光影选择栏数据*/
    private List<FlareEntity> flareEntities = new ArrayList<>();
    /*存放光影Fragment集合*/
    private List<Fragment> fragments;
    /*Fragment管理者*/
    private FragmentManager mFragmentMrg;
    /*当前Fragment展示*/
    private int currentIndex;

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flare;
    }

    @Override
    protected void initView() {
        mFragmentMrg = getSupportFragmentManager();
        flareGroupAdapter = new FlareGroupAdapter(R.layout.layout_flare_group_item, flareEntities);
        mRclFlare.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRclFlare.setAdapter(flareGroupAdapter);
        // Clicks can only arrive after showFlareList has filled the bar, because the adapter
        // starts with an empty list. By then fragments is built, so showFragment never sees it
        // null.
        flareGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (FlareEntity entity: flareEntities) {
                entity.setChecked(false);
            }
            flareEntities.get(position).setChecked(true);
            flareGroupAdapter.notifyDataSetChanged();
            showFragment(position);
        });
    }


    @Override
    protected void initEvent() {
        mPresenter.getFlareList();
    }

    @OnClick(R.id.common_left)
    public void backClick() {
        onBackPressed();
    }

    @Override
    public void showFlareList(List<FlareEntity> flareEntityList) {
        // The field now points at the new list instead of the one the adapter was built with.
        // setNewData below hands that same list to the adapter, so the click listener and the
        // adapter read the same entries.
        flareEntities = flareEntityList;
        fragments = new ArrayList<>();
        for (FlareEntity entity : flareEntityList) {
            fragments.add(FlareFragment.newInstance(entity));
        }
        // With no groups there is nothing to check or show.
        if (flareEntities.isEmpty()) return;
        flareEntities.get(currentIndex).setChecked(true);
        flareGroupAdapter.setNewData(flareEntities);
        // Only the current fragment is added up front, in place of any that a recreated activity
        // got back. The others are added the first time they are shown.
        mFragmentMrg.beginTransaction().replace(R.id.fl_flare, fragments.get(currentIndex)).commit();
    }

    @Override
    public void editFlare(FlareBean flareBean) {

    }

    /**
     * A tap on the group already shown returns early. Otherwise the old fragment is hidden, not
     * removed, so it keeps its state, and the new one is added on first use and then shown. For
     * example, going from 0 to 2 the first time hides 0, adds 2 and shows 2. Going back to 0 then
     * only hides 2 and shows 0.
     */
    private void showFragment(int newCurrentIndex) {
        if (currentIndex == newCurrentIndex) {
            return;
        }

        mFragmentMrg.beginTransaction().hide(fragments.get(currentIndex)).commit();
        currentIndex = newCurrentIndex;

        if (!fragments.get(currentIndex).isAdded()) {
            mFragmentMrg.beginTransaction().add(R.id.fl_flare, fragments.get(currentIndex)).commit();
        }
        mFragmentMrg.beginTransaction().show(fragments.get(currentIndex)).commit();
    }
}
