/*
 * Shows picture thumbnails for selection as 90 dp centre-cropped squares, with a placeholder shown
 * while each loads.
 */
package com.belravan.photofilters.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.PictureEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PictureSelectAdapter extends BaseQuickAdapter<PictureEntity, BaseViewHolder> {
    int mPictureSize;

    public PictureSelectAdapter(int layoutResId, @Nullable List<PictureEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureEntity item) {

        ImageView pictureView = helper.getView(R.id.iv_picture);
        // The size is read from resources on every bind and used as both width and height of the
        // decoded image.
        mPictureSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp_90);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(mPictureSize, mPictureSize);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        requestOptions.centerCrop();
        requestOptions.placeholder(R.drawable.backg_picture);
        // asBitmap decodes every file as a still bitmap, so an animated image shows a single
        // frame. The application context keeps the request independent of the hosting screen's
        // lifecycle.
        Glide.with(mContext.getApplicationContext()).asBitmap().load(item.getPath()).apply(requestOptions).into(pictureView);
    }
}
