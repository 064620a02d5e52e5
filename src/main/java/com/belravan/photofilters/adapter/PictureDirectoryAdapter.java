/*
 * Shows the picture folders, each with a cover thumbnail, folder name and picture count. The
 * folder whose checked flag is set is highlighted. The first row is labelled as the all-pictures
 * entry instead of with a folder name.
 */
package com.belravan.photofilters.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.PictureEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class PictureDirectoryAdapter extends BaseQuickAdapter<PictureEntity, BaseViewHolder> {
    int mPictureSize;

    public PictureDirectoryAdapter(int layoutResId, @Nullable List<PictureEntity> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, PictureEntity item) {
        // Row 0 is always the all-pictures entry, whatever its bucket path.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_directory_name, R.string.picture_all);
        } else {
            // Only the last path segment is shown, so a bucket path ending in DCIM/Camera shows
            // Camera.
            helper.setText(R.id.tv_directory_name, new File(item.getBucket_path()).getName());
        }
        // parentNum fills the count placeholder of the picture_num string.
        helper.setText(R.id.tv_directory_phtot_num, mContext.getString(R.string.picture_num, item.getParentNum()));
        // Both texts are recoloured on every bind, so a recycled row never keeps the highlight of
        // a previously checked folder.
        if (item.isDirectoryChecked()) {
            helper.setTextColor(R.id.tv_directory_name, ContextCompat.getColor(mContext, R.color.backg_f64));
            helper.setTextColor(R.id.tv_directory_phtot_num, ContextCompat.getColor(mContext, R.color.backg_f64));
        } else {
            helper.setTextColor(R.id.tv_directory_name, ContextCompat.getColor(mContext, R.color.text_14));
            helper.setTextColor(R.id.tv_directory_phtot_num, ContextCompat.getColor(mContext, R.color.text_14));
        }
        ImageView pictureView = helper.getView(R.id.iv_picture);
        // Thumbnails are decoded as 70 dp squares and centre-cropped to fill them.
        mPictureSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp_70);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(mPictureSize, mPictureSize);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        requestOptions.centerCrop();
        requestOptions.placeholder(R.drawable.backg_picture);
        // Loading through the application context ties the request to the app's lifecycle rather
        // than to the hosting screen.
        Glide.with(mContext.getApplicationContext()).load(item.getPath()).apply(requestOptions).into(pictureView);
    }
}
