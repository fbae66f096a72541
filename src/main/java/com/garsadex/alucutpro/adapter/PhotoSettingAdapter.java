/*
 * Shows PhotoSetting images in a RecyclerView with no header row, so adapter positions equal list
 * indices. A tap and a long press both hand the record to the hosting context through
 * IFragmentToActivity. A long press also stores its index in the static mPosition and leaves only
 * the delete action visible in SettingActivity.mMenu. removeItem deletes the element at that
 * stored index, so a long press must come before it.
 */
package com.garsadex.alucutpro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.SettingActivity;
import com.garsadex.alucutpro.holder.PhotoSettingHolder;
import com.garsadex.alucutpro.other.IFragmentToActivity;
import com.garsadex.alucutpro.other.RecyclerClick_Listener;
import com.garsadex.alucutpro.to.PhotoSetting;

import java.util.ArrayList;

public class PhotoSettingAdapter extends RecyclerView.Adapter<PhotoSettingHolder> {

    private ArrayList<PhotoSetting> mArrayList;
    private Context context;
    /**
     * Static, so every instance of this adapter shares it; it is set by the last long press and
     * read by removeItem.
     */
    private static int mPosition;
    private IFragmentToActivity iFragmentToActivity;

    public PhotoSettingAdapter(Context context, ArrayList<PhotoSetting> arrayList) {
        this.context = context;
        this.mArrayList = arrayList;
    }

    @Override
    public PhotoSettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root, the layout params declared on the layout's root element are not
        // applied to the inflated row.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_photo_setting, null);
        return new PhotoSettingHolder(v);
    }

    @Override
    public void onBindViewHolder(PhotoSettingHolder holder, int position) {

        final PhotoSetting mCurrentItem = getItem(position);
        holder.photo.setImageBitmap(mCurrentItem.getPhoto());
        // A new listener on every bind captures the current record, so a recycled holder never
        // reports a stale photo.
        holder.setItemClickListener(new RecyclerClick_Listener() {
            @Override
            public void onClick(View v, int pos) {
                try {
                    iFragmentToActivity = (IFragmentToActivity) context;
                } catch (ClassCastException e) {
                    throw new ClassCastException(context.toString()
                            + " must implement IFragmentToActivity");
                }
                iFragmentToActivity.communicateFromPhotoSettingAdapterToActivity(mCurrentItem);
            }

            @Override
            public void onLongClick(View v, int pos) {
                // No header here, so the layout position is stored as the list index unchanged.
                mPosition = pos;
                Menu menu = SettingActivity.mMenu;
                menu.findItem(R.id.action_add).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
                menu.findItem(R.id.action_edit).setVisible(false);
                // Only delete is offered for a photo; edit, add, search and settings are hidden.
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_settings).setVisible(false);
                try {
                    iFragmentToActivity = (IFragmentToActivity) context;
                } catch (ClassCastException e) {
                    throw new ClassCastException(context.toString()
                            + " must implement IFragmentToActivity");
                }
                iFragmentToActivity.communicateFromPhotoSettingAdapterToActivity(mCurrentItem);
            }
        });
    }

    private PhotoSetting getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public void addItem(PhotoSetting item) {
        mArrayList.add(item);
        // There is no header, so the new element's position is its index, 2 when going from 2 to
        // 3 items.
        notifyItemInserted(mArrayList.size() - 1);
    }

    public void removeItem() {
        mArrayList.remove(mPosition);
        notifyItemRemoved(mPosition);
        // Rebinds from the removed index to the end so the rows that shifted up show their new
        // positions.
        notifyItemRangeChanged(mPosition, mArrayList.size());
    }

}
