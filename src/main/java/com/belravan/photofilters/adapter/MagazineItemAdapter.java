/*
 * Binds the pictures of one wallpaper set. Each row loads an image whose URL is built from the
 * folder path and the row position, so the list's strings are not used.
 */
package com.belravan.photofilters.adapter;

import android.support.annotation.Nullable;

import com.belravan.photofilters.R;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.GlideApp;
import com.belravan.photofilters.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class MagazineItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String magazineFormatUrl;

    /**
     * The URL pattern is built once in the constructor, leaving a single %d for the position.
     */
    public MagazineItemAdapter(@Nullable List<String> data, String folderPath) {
        super(R.layout.layout_wallpaper_magazine_item_item, data);
        // Example: folderPath "vol1" and position 4 give ".../wallpaper/vol1/4.jpg-bigpreview".
        String picPath = File.separator + folderPath + File.separator + "%d.jpg" + Constants.BIG_PREVIEW;
        magazineFormatUrl = "https://photo-assets.example/camera/wallpaper" + picPath;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundImageView roundImageView = helper.getView(R.id.iv_preview);
        // The adapter position fills the %d, so row 0 loads 0.jpg and row 5 loads 5.jpg.
        GlideApp.with(mContext).load(String.format(magazineFormatUrl, helper.getAdapterPosition())).placeholder(R.drawable.backg_picture_white).dontTransform().into(roundImageView);
        // Taps on the preview go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_preview);
    }
}
