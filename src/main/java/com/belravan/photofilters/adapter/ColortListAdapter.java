/*
 * Binds colour swatches into CircleView rows and marks the checked one. With noHeader false, the
 * first row draws a bitmap instead of a colour. Every row, header or not, shows its entry's
 * checked state.
 */
package com.belravan.photofilters.adapter;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.ColorEntity;
import com.belravan.photofilters.widget.edit.CircleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ColortListAdapter extends BaseQuickAdapter<ColorEntity, BaseViewHolder> {

    /**
     * Defaults to false with the no-argument constructor, so row 0 is treated as the bitmap
     * header.
     */
    private boolean noHeader;

    public ColortListAdapter() {
        super(R.layout.layout_effect_item);
    }

    public ColortListAdapter(boolean noHeader) {
        super(R.layout.layout_effect_item);
        this.noHeader = noHeader;
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorEntity item) {
        CircleView view = helper.getView(R.id.circle_view);
        if (noHeader) {
            view.setmBgColor(item.getColor());
            view.setChecked(item.isChecked());
        } else {
            // Row 0 skips the colour and draws the bitmap, but still shows its checked state.
            if (helper.getAdapterPosition() == 0) {
                view.setBitmap();
                view.setChecked(item.isChecked());
            } else {
                view.setmBgColor(item.getColor());
                view.setChecked(item.isChecked());
            }
        }

    }
}
