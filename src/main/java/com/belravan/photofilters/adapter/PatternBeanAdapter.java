/*
 * Shows preview images for the patterns of one group. Each URL is built from the group path set on
 * the adapter and the pattern's own path.
 */
package com.belravan.photofilters.adapter;

import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.api.PatternBean;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PatternBeanAdapter extends BaseQuickAdapter<PatternBean, BaseViewHolder> {

    String patentPath;

    public PatternBeanAdapter() {
        super(R.layout.layout_pattern_bean_item);
    }

    /**
     * Only rows bound after this call use the new path; rows already on screen keep their old
     * image until they are rebound.
     */
    public void setPatentPath(String patentPath) {
        this.patentPath = patentPath;
    }

    public String getPatentPath() {
        return patentPath;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatternBean item) {
        ImageView ivPreview = helper.getView(R.id.iv_preview);
        // patentPath is the first format argument and the item path the second; if setPatentPath
        // was never called, the null field is what gets formatted in. Placeholder and error use
        // one drawable, so a failed load looks the same as a pending one.
        GlideApp.with(mContext).load(String.format(Constants.PATTERN_PREVIRE_URL_FORMAT, patentPath, item.getPath())).placeholder(R.drawable.backg_picture).error(R.drawable.backg_picture).into(ivPreview);
    }
}
