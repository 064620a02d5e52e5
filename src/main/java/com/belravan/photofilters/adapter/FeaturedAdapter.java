/*
 * Binds a list of strings, but each row's image comes from a format URL filled with the row
 * position; the string itself is not used. setData supplies the format together with the list.
 */
package com.belravan.photofilters.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belravan.photofilters.R;
import com.belravan.photofilters.utils.GlideApp;
import com.belravan.photofilters.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeaturedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String featuredFormatUrl;

    public FeaturedAdapter() {
        super(R.layout.layout_featured_item);
    }


    /**
     * The format is stored before setNewData so that the refresh it triggers already has the URL
     * to bind with.
     */
    public void setData(@Nullable List<String> data, String formatPath) {
        this.featuredFormatUrl = formatPath;
        setNewData(data);

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Without a format, the row is left unbound and keeps whatever a recycled view showed.
        if (TextUtils.isEmpty(featuredFormatUrl)) {
            return;
        }
        RoundImageView roundImageView = helper.getView(R.id.iv_preview);
        // The position is reduced by one, so adapter position 1 loads picture 0 and position 3
        // loads picture 2. This assumes one row sits ahead of the items.
        GlideApp.with(mContext).load(String.format(featuredFormatUrl, helper.getAdapterPosition() - 1)).placeholder(R.drawable.backg_picture_white).into(roundImageView);
        // Taps on the preview go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_preview);
    }
}
