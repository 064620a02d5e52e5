/*
 * Generic RecyclerView adapter over a list of items: subclasses give a layout id and a holder for
 * each view type, and the adapter inflates the row, gives the current click listener to each new
 * holder, and binds the item at each position. Set the listener before rows are created, because
 * holders made earlier keep the listener they were given.
 */
package com.belravan.photofilters.adapter.baserecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts empty so that counting and binding still work when the constructor is given null
     * data.
     */
    protected List<T>           mList = new ArrayList<>();
    protected OnItemClickListener mListener;
    public  static final int ITEM_VIEW_TYPE_TITLE = 1;
    public static final int ITEM_VIEW_TYPE_NORMAL = 0;
    protected LayoutInflater    mInflater;

    protected Context           mContext;




    public abstract BaseViewHolder getHolder(View view,int viewType, OnItemClickListener listener);

    public abstract int getLayoutId(int viewType);

    /**
     * A non-null list is kept by reference, so the caller's later changes reach the adapter, but
     * only after the caller notifies it.
     */
    public BaseRecyclerAdapter(Context context, List<T> datas) {
        super();
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        if (datas != null) {
            this.mList = datas;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        view = mInflater.inflate(getLayoutId(viewType), parent, false);

        return getHolder(view,viewType, mListener);
    }

    @Override public void onBindViewHolder(final BaseViewHolder holder, final int position) {

        // The raw holder type passes the item unchecked, so each holder must accept T.
        holder.bindViewHolder(mList.get(position), position);
    }

    @Override public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Subclasses that use ITEM_VIEW_TYPE_TITLE must override this.
        return ITEM_VIEW_TYPE_NORMAL;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
