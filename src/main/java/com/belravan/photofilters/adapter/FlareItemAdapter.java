/*
 * Binds individual flares, each drawn as a remote preview over a background colour taken from its
 * entry. The preview URL combines the parent path and the flare's own path.
 */
package com.belravan.photofilters.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.api.FlareBean;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FlareItemAdapter extends BaseQuickAdapter<FlareBean, BaseViewHolder> {


    public FlareItemAdapter(@Nullable List<FlareBean> data) {
        super(R.layout.layout_flare_bean_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlareBean item) {
        ImageView imageView = helper.getView(R.id.iv_preview);
        // There is no empty check here, so every entry's colour must be a string that
        // Color.parseColor accepts.
        imageView.setBackgroundColor(Color.parseColor(item.getColor()));
        // The placeholder colour shows until the preview has loaded.
        GlideApp.with(mContext).load(String.format(Constants.FLARE_PREVIEW_URL_FORMAT, item.getParentPath(), item.getPath())).placeholder(R.color.backg_ef3).into(imageView);

    }
}
