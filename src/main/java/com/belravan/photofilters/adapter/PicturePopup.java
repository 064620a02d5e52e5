/*
 * Shows a popup list of picture folders and reports the chosen one. The popup and its adapter hold
 * the same list, so checked flags changed here show up in the adapter after notifyDataSetChanged.
 * A tap moves the checked mark to the tapped folder and tells the listener whether it is the
 * first, all-pictures row. Then it closes the popup.
 */
package com.belravan.photofilters.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.PictureEntity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class PicturePopup extends BasePopupWindow {
    private RecyclerView recyclerView;
    private ArrayList<PictureEntity> pictureEntities;
    private DirectoeyClickListener directoeyClickListener;
    private PictureDirectoryAdapter pictureDirectoryAdapter;

    public PicturePopup(Context context) {
        super(context);
    }

    @Override
    public BasePopupWindow setBackground(int resId) {
        return super.setBackground(resId);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_picture_popup);
        recyclerView = view.findViewById(R.id.rv_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets whatever list the popup holds at this point; setPictureEntities later
        // replaces it in both places.
        pictureDirectoryAdapter = new PictureDirectoryAdapter(R.layout.layout_picture_popup_item, pictureEntities);
        recyclerView.setAdapter(pictureDirectoryAdapter);
        pictureDirectoryAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Clearing every flag first leaves exactly one folder checked.
            for (PictureEntity item : pictureEntities) {
                item.setDirectoryChecked(false);
            }
            PictureEntity pictureEntity = pictureEntities.get(position);
            pictureEntity.setDirectoryChecked(true);
            pictureDirectoryAdapter.notifyDataSetChanged();
            if (directoeyClickListener != null) {
                // Position 0 is the all-pictures row, so isAll is true only for it.
                directoeyClickListener.onItemClick(position == 0, pictureEntities.get(position));
            }
            // The popup closes after each selection, even when no listener is set.
            dismiss();
        });
        return view;
    }

    public void setPictureEntities(ArrayList<PictureEntity> pictureEntities) {
        this.pictureEntities = pictureEntities;
        // Uses pictureDirectoryAdapter, which onCreateContentView creates, so the content view
        // must exist before this is called.
        pictureDirectoryAdapter.setNewData(pictureEntities);
        pictureDirectoryAdapter.notifyDataSetChanged();
    }

    public interface DirectoeyClickListener {
        void onItemClick(boolean isAll, PictureEntity pictureEntity);
    }

    public void setDirectoeyClickListener(DirectoeyClickListener directoeyClickListener) {
        this.directoeyClickListener = directoeyClickListener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.photo_album_show);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.photo_album_dismiss);
    }
}
