/*
 * Binds flare groups into rows that show a remote preview loaded from the group's path and a check
 * mark when the group is checked.
 */
package com.belravan.photofilters.adapter;

import android.support.annotation.Nullable;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.FlareEntity;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.GlideApp;
import com.belravan.photofilters.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FlareGroupAdapter extends BaseQuickAdapter<FlareEntity, BaseViewHolder> {

    public FlareGroupAdapter(int layoutResId, @Nullable List<FlareEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlareEntity item) {
        helper.setVisible(R.id.iv_preview_check, item.isChecked());
        RoundImageView roundImageView = helper.getView(R.id.iv_preview);
        // dontTransform skips Glide's default image transformation for this load.
        GlideApp.with(mContext).load(String.format(Constants.FLARE_PARENT_PREVIEW_URL_FORMAT, item.getPath())).dontTransform().into(roundImageView);
    }
}
