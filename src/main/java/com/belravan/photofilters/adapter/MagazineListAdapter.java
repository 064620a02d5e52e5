/*
 * Binds each magazine row to its name, description and volume text, plus a horizontal nested list
 * of its pictures. Tapping a picture records which nested list and index were tapped. It then
 * opens WallpaperPagerActivity with a shared-element transition on that picture. On return, the
 * exit callback registered in the constructor maps the shared element to whatever picture
 * itemPosition now points to. So setItemPosition, called with a new index, decides where the
 * closing animation lands.
 */
package com.belravan.photofilters.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belravan.photofilters.R;
import com.belravan.photofilters.activity.WallpaperPagerActivity;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MagazineListAdapter extends BaseQuickAdapter<WallpaperBean, BaseViewHolder> {
    private String magazineFormatUrl;
    private RecyclerView itemRecycleview;
    private int patrentPosition;
    private int itemPosition;

    public MagazineListAdapter(BaseActivity baseActivity) {
        super(R.layout.layout_wallpaper_magazine_item);
        // The callback uses the nested list and index stored by the last picture tap in convert.
        baseActivity.setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Both collections are cleared so the only shared element is the one added below,
                // under the same Constants.SHAREDELEMENTS name used when launching.
                sharedElements.clear();
                names.clear();
                MagazineItemAdapter magazineItemAdapter = (MagazineItemAdapter) itemRecycleview.getAdapter();
                //重新定位
                View view = magazineItemAdapter.getViewByPosition(itemPosition, R.id.iv_preview);
                // getViewByPosition returns null when that index has no bound view, for example
                // after it scrolled off screen; then no shared element is mapped.
                if (view != null) {
                    sharedElements.put(Constants.SHAREDELEMENTS, view);
                }
            }
        });
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
        // Scrolling brings the picture back into the nested list so the exit callback can find a
        // view for it.
        if (itemRecycleview != null) {
            itemRecycleview.smoothScrollToPosition(itemPosition);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, WallpaperBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_depict, item.getDepict());
        holder.setText(R.id.tv_vol, item.getVolume());

        RecyclerView rv_magazine = holder.getView(R.id.rv_magazine);
        // Each bind creates a fresh layout manager and item adapter, so a recycled row never keeps
        // the previous magazine's pictures.
        rv_magazine.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Only the array length matters here: a picture count of 5 gives a fixed-size list of five
        // null entries, which sets the nested item count.
        MagazineItemAdapter itemAdapter = new MagazineItemAdapter(Arrays.asList(new String[item.getPictureNum()]), item.getPath());
        itemAdapter.bindToRecyclerView(rv_magazine);
        itemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions are read at click time, not bind time, so they match the row's current
            // place in the list.
            patrentPosition = holder.getAdapterPosition();
            itemPosition = position;
            itemRecycleview = rv_magazine;
            Intent intent = new Intent(mContext, WallpaperPagerActivity.class);
            //list里position
            intent.putExtra(Constants.INTENT_KEY, position);
            //继续传item
            intent.putExtra("wallpaperBean", item);
            ActivityOptionsCompat activityOptionsCompat
                    = ActivityOptionsCompat.makeSceneTransitionAnimation(((Activity) mContext), view, Constants.SHAREDELEMENTS);
            mContext.startActivity(intent, activityOptionsCompat.toBundle());
        });
    }
}
