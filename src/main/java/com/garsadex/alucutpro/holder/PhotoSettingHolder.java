/*
 * Holds the image of one photo row and forwards taps and long presses on the whole row, with its
 * position, to a RecyclerClick_Listener.
 */
package com.garsadex.alucutpro.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.other.RecyclerClick_Listener;

public class PhotoSettingHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public ImageView photo;
    /**
     * Set through setItemClickListener; both handlers use it without a null check, so it is needed
     * before any touch.
     */
    RecyclerClick_Listener recyclerClick_Listener;

    public PhotoSettingHolder(View itemView) {
        super(itemView);
        photo = (ImageView) itemView.findViewById(R.id.sub_ImageView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        recyclerClick_Listener.onClick(view, getLayoutPosition());
    }

    public void setItemClickListener(RecyclerClick_Listener ic){
        recyclerClick_Listener=ic;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the long press as handled, so no click follows.
        recyclerClick_Listener.onLongClick(view, getLayoutPosition());
        return true;
    }
}
