/*
 * Shows pattern groups, each with a name, a preview image loaded from the group path and a paid
 * badge, reusing the filter item layout.
 */
package com.belravan.photofilters.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.api.PatternGroupBean;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PatternGroupAdapter extends BaseQuickAdapter<PatternGroupBean, BaseViewHolder> {

    public PatternGroupAdapter() {
        super(R.layout.layout_filter_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, PatternGroupBean item) {
        // Every bind resets progress, background and text colour. So this shared filter layout
        // always shows white rows with black names here, and recycled rows keep no earlier state.
        helper.setVisible(R.id.iv_progress, false);
        helper.setBackgroundRes(R.id.rv_backg, R.color.white_100);
        helper.setText(R.id.tv_name, item.getName());
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.black_100));
        ImageView ivPreview = helper.getView(R.id.iv_preview);
        GlideApp.with(mContext).load(String.format(Constants.PATTERN_GROUP_PREVIRE_URL_FORMAT, item.getPath())).placeholder(R.drawable.backg_picture).error(R.drawable.backg_picture).into(ivPreview);
        // The badge is shown only for groups whose isPaid is true.
        helper.setVisible(R.id.iv_paid, item.isPaid());
    }
}
