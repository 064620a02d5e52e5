/*
 * Shows the currently chosen pictures as thumbnails, each with a delete icon. Items are appended
 * with addData and removed by tapping the delete icon. A deletion updates the list, animates the
 * removal and then calls RemoveListener. A flag allows only one deletion per 500 ms.
 */
package com.belravan.photofilters.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.baserecycleview.BaseRecyclerAdapter;
import com.belravan.photofilters.adapter.baserecycleview.BaseViewHolder;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.utils.GlideApp;

import java.util.List;

public class PictureCheckedAdapter extends BaseRecyclerAdapter<PictureEntity> {
    int mPictureSize;
    private RemoveListener removeListener;
    private Context mContext;
    /**
     * Starts true; it is cleared at each deletion and set back to true by a background thread 500
     * ms later.
     */
    private boolean isDeleteAble;

    public PictureCheckedAdapter(Context context, @Nullable List<PictureEntity> data) {
        super(context, data);
        mContext = context;
        isDeleteAble = true;
    }

    @Override
    public BaseViewHolder getHolder(View v, int viewType, OnItemClickListener onItemClickListener) {

        return new MyHolder(v, onItemClickListener);
    }

    public void addData(PictureEntity item) {
        mList.add(item);
        // The new item is the last element, so its index is size minus one, for example 3 after
        // adding a fourth item.
        notifyItemInserted(mList.size() - 1);

    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public int getLayoutId(int Viewtype) {
        return R.layout.layout_picture_checked_item;
    }

    class MyHolder extends BaseViewHolder<PictureEntity> {

        ImageView imageView;
        ImageView deleteView;

        public MyHolder(View v, OnItemClickListener onItemClickListener) {
            super(v, onItemClickListener);
            imageView = v.findViewById(R.id.iv_picture);
            deleteView = v.findViewById(R.id.iv_picture_delete);
        }


        @Override
        public void bindViewHolder(PictureEntity item, int position) {
            // position is the value captured at bind time, so the range-changed call below is what
            // rebinds later rows with their new indices.
            deleteView.setOnClickListener((v) -> {
                Log.e("PictureChecked", mList.size() + "====" + position + "===" + isDeleteAble);
                // While the flag is false, taps are ignored, so a fast double tap removes only one
                // item.
                if (isDeleteAble) {

                    isDeleteAble = false;
                    mList.remove(position);
                    notifyItemRemoved(position);
                    // Example: with three items, deleting index 1 removes it. Then rows from 1
                    // onward, getItemCount() = 2 of them, are marked changed, so the former index
                    // 2 rebinds as 1.
                    notifyItemRangeChanged(position, getItemCount());
                    if (removeListener != null) {
                        // Called after the list has shrunk, so the listener sees the new size.
                        removeListener.onRemove();
                    }
                    // re-enable deleting after a short delay
                    new Thread(() -> {
                        try {
                            // The flag is restored whether the sleep finishes or is interrupted.
                            Thread.sleep(500);
                            isDeleteAble = true;
                        } catch (InterruptedException e) {
                            isDeleteAble = true;
                            e.printStackTrace();
                        }
                    }).start();
                }
            });
            // Thumbnails are decoded to a 90 dp square in pixels, read from resources on every
            // bind.
            mPictureSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp_90);
            GlideApp.with(mContext).load(item.getPath()).override(mPictureSize).into(imageView);

        }
    }

    public interface RemoveListener {
        void onRemove();
    }
}
