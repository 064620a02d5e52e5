/*
 * Shows the user's pictures in two alternating layouts, with a formatted time label. Each image
 * view is sized to the picture's own aspect ratio, kept within the view's maximum bounds.
 */
package com.belravan.photofilters.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.utils.GlideApp;
import com.belravan.photofilters.utils.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MinePictureAdapter extends BaseMultiItemQuickAdapter<PictureEntity, BaseViewHolder> {
    private int mPictureSize;

    public MinePictureAdapter(@Nullable List<PictureEntity> data) {
        super(data);
        addItemType(0, R.layout.layout_mine_left_item);
        addItemType(1, R.layout.layout_mine_right_item);
    }

    @Override
    public int getItemViewType(int position) {
        // Layout is chosen by position, not by the entity. In each run of six, positions 0 to 2
        // use the left layout and 3 to 5 the right. So position 8 (8 % 6 = 2) is left and position
        // 10 (remainder 4) is right.
        switch (position % 6) {
            case 0:
            case 1:
            case 2:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureEntity item) {

        ImageView pictureView = helper.getView(R.id.iv_picture);
        // An orientation of 90 or 270 degrees means the stored width and height are swapped
        // relative to how the picture is shown, so they are passed in reverse.
        if (item.getOrientation() == 90 || item.getOrientation() == 270) {
            setImageParams(item.getHeight(), item.getWidth(), pictureView);
        } else {
            setImageParams(item.getWidth(), item.getHeight(), pictureView);
        }

        GlideApp.with(mContext).load(item.getPath()).placeholder(R.drawable.backg_picture).into(pictureView);
        helper.setText(R.id.tv_time, TimeUtils.getStrTimeLanguage(mContext, item.getDate()));

    }

    private void setImageParams(int width, int height, ImageView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Pictures smaller than both limits keep their own size. Otherwise the side that overflows
        // relatively more is clamped, and the other is scaled to keep the aspect ratio.
        if (width < view.getMaxWidth() && height < view.getMaxHeight()) {
            params.width = width;
            params.height = height;
        } else if (width / (float) height > view.getMaxWidth() / (float) view.getMaxHeight()) {
            int scaleHeight = (int) (view.getMaxWidth() / (float) width * height);
            params.width = view.getMaxWidth();
            params.height = scaleHeight;
        } else {
            params.width = (int) (view.getMaxHeight() / (float) height * width);
            params.height = view.getMaxHeight();
        }
        view.setLayoutParams(params);
    }

}
