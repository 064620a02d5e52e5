/*
 * Shows the device's pictures in a four-column grid, lets the user narrow the grid to one folder
 * through a popup, and hands the chosen picture or pictures to the next screen. Loading starts in
 * initEvent through the presenter. updateData then builds the merged list, the per-folder map and
 * the popup rows that later clicks read. The intent's INTENT_KEY picks the mode: in splice mode
 * each tap adds a picture to a horizontal strip of up to nine, otherwise a tap opens
 * FilterActivity with that picture's path. INTENT_KEY2 is passed on unchanged to whichever screen
 * follows.
 */
package com.belravan.photofilters.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.PictureCheckedAdapter;
import com.belravan.photofilters.adapter.PicturePopup;
import com.belravan.photofilters.adapter.PictureSelectAdapter;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.contract.PictureSelectContract;
import com.belravan.photofilters.presenter.PictureSelectPresenter;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.ad.FullAdUtils;
import com.belravan.photofilters.utils.ad.NativeAdUtil;
import com.belravan.photofilters.utils.ad.NativeListener;
import com.belravan.photofilters.widget.GridItemDecoration;
import com.belravan.photofilters.widget.SmoothLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as its presenter's view, as the popup's folder listener and as the grid's item-click
 * listener; the two onItemClick overloads serve the last two roles.
 */
public class PictureSelectActivity extends BaseActivity<PictureSelectPresenter> implements PictureSelectContract.View, PicturePopup.DirectoeyClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_picture_path)
    TextView mPathName;
    @BindView(R.id.iv_arrow)
    ImageView mArrow;
    @BindView(R.id.rv_picture)
    RecyclerView mPictureList;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.group_splice)
    ConstraintLayout mSpliceGroup;
    @BindView(R.id.rv_splice_list)
    RecyclerView mSpliceList;

    /**
     * Pictures keyed by folder path, kept from updateData so a folder picked in the popup can be
     * shown without loading again.
     */
    private Map<String, ArrayList<PictureEntity>> picturePaths;
    /**
     * Popup rows: one cover picture per folder carrying that folder's count, plus the all-pictures
     * row. Stays null until updateData sees at least one folder.
     */
    private ArrayList<PictureEntity> pictureDirectorys;
    /**
     * Every picture of every folder in one list; it is the grid's content while the all row is
     * selected.
     */
    private ArrayList<PictureEntity> pictureEntities;
    /**
     * Pictures picked for splicing, in tap order. Created only in splice mode, and onItemClick
     * caps it at nine.
     */
    private ArrayList<PictureEntity> pictureCheckeds;
    private PictureSelectAdapter pictureSelectAdapter;

    private PictureCheckedAdapter pictureCheckedAdapter;
    private PicturePopup picturePopup;

    /**
     * Time of the last grid tap in milliseconds, used to drop taps that come less than 80 ms
     * apart.
     */
    private long time;
    private String fromType;
    /**
     * Copy of the splice group's constraints made in initSplice; reFreshSplice changes
     * visibilities on it and applies it back to the group.
     */
    private ConstraintSet constraintSet;


    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_select;
    }

    @Override
    protected void initView() {
        // Read first because initSplice, the click handler and onItemClick all branch on it; any
        // value other than SPLICE means filter mode.
        fromType = getIntent().getStringExtra(Constants.INTENT_KEY);
        if (TextUtils.equals(fromType, Constants.SPLICE)) {
            initSplice();
        }
        // Three-unit gaps between cells in the backg_fe color, with no line drawn under the last
        // row.
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(this)
                .setColorResource(R.color.backg_fe)
                .setShowLastLine(false)
                .setVerticalSpan(R.dimen.dp_3)
                .setHorizontalSpan(R.dimen.dp_3)
                .build();
        mPictureList.setLayoutManager(new GridLayoutManager(this, 4));
        mPictureList.addItemDecoration(itemDecoration);

        pictureSelectAdapter = new PictureSelectAdapter(R.layout.layout_picture_item, null);
        // The default animator's change animations are turned off just after this, so a redrawn
        // cell does not cross-fade.
        mPictureList.setAdapter(pictureSelectAdapter);
        ((DefaultItemAnimator) mPictureList.getItemAnimator()).setSupportsChangeAnimations(false);
        picturePopup = new PicturePopup(this);
        picturePopup.setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        picturePopup.setAlignBackground(true);
        // Listeners are set only once the adapter and popup exist, because initListener uses both.
        initListener();
    }

    private void initListener() {
        // The native ad loads only when the app's ad switch exists and enables it for this screen.
        if (BaseApp.getInstance().getAdSwitch()!=null && BaseApp.getInstance().getAdSwitch().isPicture_native()) {
            NativeAdUtil.loadShowNative(PictureSelectActivity.this, "YOUR_NATIVE_PLACEMENT_ID", R.layout.layout_native_3, new NativeListener() {
                @Override
                public void loadSuccess(View view) {
                    // On success the ad becomes the grid's header, and the list scrolls to the top
                    // so the ad can be seen.
                    pictureSelectAdapter.addHeaderView(view);
                    mPictureList.smoothScrollToPosition(0);
                }

                @Override
                public void loadFaild() {
                }
            });
        }
        pictureSelectAdapter.setOnItemClickListener(this);
        picturePopup.setDirectoeyClickListener(this);
        picturePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                // Turns the arrow back from 180 to 0 degrees, undoing the rotation that showPopup
                // started.
                mArrow.animate().setDuration(500).rotation(0).start();
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initSplice() {
        // Captures the group's constraints so reFreshSplice can later toggle the reminder, strip
        // and button with a single applyTo.
        constraintSet = new ConstraintSet();
        constraintSet.clone(mSpliceGroup);
        mSpliceGroup.setVisibility(View.VISIBLE);
        pictureCheckeds = new ArrayList<>();
        SmoothLayoutManager smoothLayoutManager = new SmoothLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mSpliceList.setLayoutManager(smoothLayoutManager);

        // The strip adapter gets pictureCheckeds itself; its remove callback runs reFreshSplice so
        // the reminder and button follow the new count.
        pictureCheckedAdapter = new PictureCheckedAdapter(this, pictureCheckeds);
        mSpliceList.setAdapter(pictureCheckedAdapter);
        pictureCheckedAdapter.setRemoveListener(() -> reFreshSplice());
    }

    @Override
    protected void initEvent() {
        FullAdUtils.showMainFull();
        // Starts loading; updateData is the contract method that receives the pictures grouped by
        // folder.
        mPresenter.getAllPicture();
    }

    @OnClick({R.id.iv_back, R.id.tv_picture_path, R.id.iv_arrow,R.id.bt_splice})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_arrow:
            case R.id.tv_picture_path:
                showPopup(true);
                break;
            case R.id.bt_splice:
                Bundle bundle = new Bundle();
                // The selected pictures go to SpliceActivity as a parcelable list, together with
                // the INTENT_KEY2 value from the incoming intent.
                bundle.putParcelableArrayList(Constants.INTENT_KEY, pictureCheckeds);
                bundle.putString(Constants.INTENT_KEY2, getIntent().getStringExtra(Constants.INTENT_KEY2));
                readyGo(SpliceActivity.class, bundle);
                break;
        }
    }


    @Override
    public void reFreshList(ArrayList<PictureEntity> list) {
        pictureSelectAdapter.setNewData(list);
    }

    @Override
    public void updateData(Map<String, ArrayList<PictureEntity>> picturePaths) {
        // With no folders the method returns before anything is built, so pictureDirectorys stays
        // null and showPopup does nothing.
        Object[] bucketPaths = picturePaths.keySet().toArray();
        if (bucketPaths.length == 0) {
            return;
        }
        pictureEntities = new ArrayList<>();
        pictureDirectorys = new ArrayList<>();
        for (Object bucketPath : bucketPaths) {
            ArrayList<PictureEntity> list = picturePaths.get(bucketPath);
            // Each folder is sorted before its first picture is taken as the cover. The merged
            // list is sorted again as a whole afterwards.
            mPresenter.pictureSort(list, true);
            pictureEntities.addAll(list);
            // Each group must hold at least one picture, because its first item becomes the folder
            // row.
            PictureEntity entity = list.get(0).setParentNum(list.size());
            pictureDirectorys.add(entity);
        }
        mPresenter.pictureSort(pictureEntities, true);
        // The "all" entry uses the first picture of the merged sorted list as cover and the total
        // as its count. For example, groups of 12 and 30 give 42. It is marked checked, matching
        // the grid, which starts on all pictures. It goes in first, so that with a single group
        // (a tie) the stable sort still keeps it in row 0, where the popup expects it.
        PictureEntity pictureEntity = new PictureEntity();
        pictureEntity.setPath(pictureEntities.get(0).getPath());
        pictureEntity.setParentNum(pictureEntities.size()).setDirectoryChecked(true);
        pictureEntity.setName(getString(R.string.picture_all));
        pictureDirectorys.add(0, pictureEntity);
        mPresenter.pictureSort(pictureDirectorys, false);
        // Stored for the popup callback, which looks up a folder's pictures by bucket path.
        this.picturePaths = picturePaths;
        reFreshList(pictureEntities);
        picturePopup.setPictureEntities(pictureDirectorys);
    }

    @Override
    public void showPopup(boolean isShow) {
        // There is nothing to show before updateData has built the folder rows.
        if (pictureDirectorys == null) {
            return;
        }
        if (isShow) {
            // The arrow turns over half a second; the popup's onBeforeDismiss turns it back.
            mArrow.animate().setDuration(500).rotation(180).start();
            picturePopup.showPopupWindow(mPathName);
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // INVISIBLE keeps the grid's space in the layout, so nothing around it shifts when it
            // reappears.
            mPictureList.setVisibility(View.INVISIBLE);
        } else {
            mPictureList.setVisibility(View.VISIBLE);
        }
    }

    private void reFreshSplice() {
        // The transition animates the visibility changes that applyTo makes at the end.
        TransitionManager.beginDelayedTransition(mSpliceGroup);
        // Zero picks show only the reminder, one pick shows the strip, and two or more also show
        // the splice button. For example, the second accepted tap reveals the button.
        if (pictureCheckeds.size() == 0) {
            constraintSet.setVisibility(R.id.tv_splice_reminder, View.VISIBLE);
            constraintSet.setVisibility(R.id.rv_splice_list, View.INVISIBLE);
            constraintSet.setVisibility(R.id.bt_splice, View.INVISIBLE);
        } else if (pictureCheckeds.size() == 1) {
            constraintSet.setVisibility(R.id.tv_splice_reminder, View.INVISIBLE);
            constraintSet.setVisibility(R.id.rv_splice_list, View.VISIBLE);
            constraintSet.setVisibility(R.id.bt_splice, View.INVISIBLE);
        } else {
            constraintSet.setVisibility(R.id.tv_splice_reminder, View.INVISIBLE);
            constraintSet.setVisibility(R.id.rv_splice_list, View.VISIBLE);
            constraintSet.setVisibility(R.id.bt_splice, View.VISIBLE);
        }
        constraintSet.applyTo(mSpliceGroup);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // ignore clicks that follow each other too quickly
        if (System.currentTimeMillis() - time < 80) {
            // The timestamp is refreshed even on a dropped tap, so a steady burst of taps under 80
            // ms apart keeps being dropped, not just the second one.
            time = System.currentTimeMillis();
            return;
        }
        time = System.currentTimeMillis();
        PictureEntity entity = (PictureEntity) adapter.getData().get(position);
        if (TextUtils.equals(fromType, Constants.SPLICE)) {
            // Decoding only the bounds reads the size without allocating pixels. An outWidth of 0
            // means the file could not be read, and the tap is ignored.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(entity.getPath(), options);
            if (options.outWidth == 0) {
                return;
            }
            // This is integer division: 3000 by 500 gives 6 and is refused, while 2900 by 500
            // gives 5 and is accepted.
            if (options.outHeight / options.outWidth > 5) {
                showToast(getString(R.string.picture_to_large));
                return;
            }
            // Nine is the upper bound; a tenth pick shows a toast instead of being added.
            if (pictureCheckeds.size() >= 9) {
                showToast(getString(R.string.splice_max_num));
                return;
            }
            try {
                // Any running scroll is stopped so the smooth scroll to the newly added last item
                // starts from rest.
                mSpliceList.stopScroll();
                pictureCheckedAdapter.addData(entity);
                mSpliceList.smoothScrollToPosition(pictureCheckeds.size() - 1);
            } catch (Exception e) {
            }
            // Runs after the add so the visibilities match the new count.
            reFreshSplice();
        } else {
            Bundle bundle = new Bundle();
            // In filter mode only the tapped picture's path is sent, plus the INTENT_KEY2 value
            // from the incoming intent.
            bundle.putString(Constants.INTENT_KEY, entity.getPath());
            bundle.putString(Constants.INTENT_KEY2, getIntent().getStringExtra(Constants.INTENT_KEY2));
            readyGo(FilterActivity.class, bundle);
        }

    }

    @Override
    public void onItemClick(boolean all, PictureEntity entity) {
        if (all) {
            pictureSelectAdapter.setNewData(pictureEntities);
            mPathName.setText(R.string.picture_all);
        } else {
            pictureSelectAdapter.setNewData(picturePaths.get(entity.getBucket_path()));
            mPathName.setText(new File(entity.getBucket_path()).getName());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the arrow rotation and releases the native ad before the base class tears the
        // activity down.
        mArrow.animate().cancel();
        NativeAdUtil.onDeasory();
        super.onDestroy();
    }

}
