/*
 * Holds the name, code and photo views of one framework row and forwards taps and long presses on
 * the whole row to a RecyclerClick_Listener, along with the row's position.
 */
package com.garsadex.alucutpro.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.other.RecyclerClick_Listener;

public class FrameworkHolder extends RecyclerView.ViewHolder implements View.OnClickListener
,View.OnLongClickListener {
    public TextView nameTxt;
    public TextView codeTxt;
    public ImageView photo;
    /**
     * Must be set through setItemClickListener before the row is tapped, since both handlers call
     * it without a null check.
     */
    RecyclerClick_Listener recyclerClick_Listener;

    public FrameworkHolder(View itemView) {
        super(itemView);
        nameTxt = (TextView) itemView.findViewById(R.id.name_TextView);
        photo= (ImageView) itemView.findViewById(R.id.imageView);
        codeTxt = (TextView) itemView.findViewById(R.id.code_TextView);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // getLayoutPosition gives the row's position in the current layout.
        recyclerClick_Listener.onClick(view, getLayoutPosition());
    }

    public void setItemClickListener(RecyclerClick_Listener ic){
        recyclerClick_Listener=ic;
    }

    @Override
    public boolean onLongClick(View view) {
        recyclerClick_Listener.onLongClick(view, getLayoutPosition());
        // Returning true consumes the long press, so it is not also delivered as a click.
        return true;
    }

}
