/*
 * Binds filter entries, each with a background colour, a preview image, a name, a busy indicator
 * and a paid badge. Row 0 uses the bundled preview; the other rows load a remote preview built
 * from the parent and filter names.
 */
package com.belravan.photofilters.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.api.FilterBean;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FilterListAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    private String picturePath;


    public FilterListAdapter(String picturePath, @Nullable List<FilterBean> data) {
        super(R.layout.layout_filter_item, data);
        this.picturePath = picturePath;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        // An empty colour leaves the background as it is. A non-empty value must be a colour
        // string that Color.parseColor accepts, or it throws IllegalArgumentException.
        if (!TextUtils.isEmpty(item.getColor())) {
            helper.setBackgroundColor(R.id.rv_backg, Color.parseColor(item.getColor()));
        }
        ImageView previewImg = helper.getView(R.id.iv_preview);
        // Row 0 shows the bundled image; the other rows fall back to the same image if loading
        // fails.
        if (helper.getAdapterPosition() == 0) {
            GlideApp.with(mContext).load(R.mipmap.preview).into(previewImg);
        } else {
            GlideApp.with(mContext).load(String.format(Constants.FILTER_PREVIEW_URL_FORMAT, item.getParentName(), item.getName())).error(R.mipmap.preview).into(previewImg);
        }

        helper.setText(R.id.tv_name, item.getName());
        // The preview and the progress view swap on the checked flag, so exactly one of them
        // shows.
        helper.setVisible(R.id.iv_preview, !item.isChecked());
        helper.setVisible(R.id.iv_progress, item.isChecked());
        // The paid badge follows the entry's paid flag.
        helper.setVisible(R.id.iv_paid, item.isIsPaid());
    }
}
