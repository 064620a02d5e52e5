/*
 * Row holder that makes its whole item view clickable and forwards each click, with the current
 * adapter position, to the adapter's listener.
 */
package com.belravan.photofilters.adapter.baserecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected BaseRecyclerAdapter.OnItemClickListener mOnItemClickListener;


    public BaseViewHolder(View itemView, BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }


    public abstract void bindViewHolder(T data, int pos);

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The position is RecyclerView.NO_POSITION (-1) if the click lands while the item is
            // being removed or an update is pending.
            mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
