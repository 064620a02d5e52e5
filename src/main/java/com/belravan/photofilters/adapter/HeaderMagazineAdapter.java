/*
 * Binds wallpaper-set cards that show the set's banner image, name and volume. An entry flagged as
 * "more" hides the name and volume and shows the more label instead.
 */
package com.belravan.photofilters.adapter;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.utils.GlideApp;
import com.belravan.photofilters.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

public class HeaderMagazineAdapter extends BaseQuickAdapter<WallpaperBean, BaseViewHolder> {


    public HeaderMagazineAdapter() {
        super(R.layout.layout_wallpaper_header_magazine_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallpaperBean item) {
        // The banner is the fixed file banner.jpg inside the set's folder.
        String url = "https://photo-assets.example/camera/wallpaper" + File.separator + item.getPath() + "/banner.jpg";
        RoundImageView roundImageView = helper.getView(R.id.iv_preview);
        GlideApp.with(mContext).load(url).placeholder(R.drawable.backg_picture_white).dontTransform().into(roundImageView);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_vol, item.getVolume());
        // Both branches set all three views, because rows are recycled; otherwise a reused "more"
        // row would keep its text hidden.
        if (item.isMore()) {
            helper.setVisible(R.id.tv_name, false);
            helper.setVisible(R.id.tv_vol, false);
            helper.setVisible(R.id.tv_more, true);
        } else {
            helper.setVisible(R.id.tv_name, true);
            helper.setVisible(R.id.tv_vol, true);
            helper.setVisible(R.id.tv_more, false);
        }
    }
}
