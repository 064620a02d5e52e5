/*
 * Binds crop-ratio options, each showing an icon and a label from resource ids. The first row is
 * always fully opaque, and the other rows fade unless they are checked.
 */
package com.belravan.photofilters.adapter;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.CropEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CropListAdapter extends BaseQuickAdapter<CropEntity, BaseViewHolder> {


    public CropListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CropEntity item) {
        helper.setImageResource(R.id.iv_pic, item.getPicId())
                .setText(R.id.tv_scale, item.getNameId());
        // Row 0 stays at alpha 1.0 whatever its check flag; other rows get 1.0 when checked and
        // 0.3 otherwise.
        if (helper.getAdapterPosition() == 0) {
            helper.setAlpha(R.id.ll_pic, 1.0f);
        } else if (item.isCheck()) {
            helper.setAlpha(R.id.ll_pic, 1.0f);
        } else {
            helper.setAlpha(R.id.ll_pic, 0.3f);
        }
    }

}
