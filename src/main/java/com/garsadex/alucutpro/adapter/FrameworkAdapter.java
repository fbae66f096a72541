/*
 * Shows Framework entries with name, photo and code, one row per list entry with no header.
 * Tapping a row opens CalculateActivity with the entry's id and name as extras. A long press
 * stores the row position in a static field, switches FrameworkActivity's static menu into edit
 * mode and passes the entry to the Context cast to IFragmentToActivity. removeItem then deletes
 * the entry at that stored position and notifies the adapter.
 */
package com.garsadex.alucutpro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.garsadex.alucutpro.CalculateActivity;
import com.garsadex.alucutpro.FrameworkActivity;
import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.filter.FrameworkFilter;
import com.garsadex.alucutpro.holder.FrameworkHolder;
import com.garsadex.alucutpro.other.IFragmentToActivity;
import com.garsadex.alucutpro.other.RecyclerClick_Listener;
import com.garsadex.alucutpro.to.Framework;

import java.util.ArrayList;

public class FrameworkAdapter extends RecyclerView.Adapter<FrameworkHolder> implements Filterable {

    private Context context;
    public ArrayList<Framework> mArrayList, mFilteredList;
    private FrameworkFilter filter;
    /**
     * Position of the last long-pressed row, read by removeItem; static, so shared by every
     * instance.
     */
    private static int mPosition;
    private IFragmentToActivity iFragmentToActivity;

    public FrameworkAdapter(Context context, ArrayList<Framework> arrayList) {
        this.context = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public FrameworkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_framework, null);
        return new FrameworkHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FrameworkHolder holder, int position) {

        // Final so both click handlers act on the entry bound here; adapter positions map straight
        // to list indices since there is no header.
        final Framework mCurrentItem = getItem(position);
        holder.nameTxt.setText(mCurrentItem.getName());
        holder.photo.setImageBitmap(mCurrentItem.getPhoto());
        holder.codeTxt.setText(mCurrentItem.getCode());

        holder.setItemClickListener(new RecyclerClick_Listener() {

            @Override
            public void onClick(View view, int position) {
                //Create intent
                Intent i = new Intent(context, CalculateActivity.class);
                // Extras are keyed "ID" and "NAME", so these keys must match what
                // CalculateActivity reads.
                i.putExtra("ID", mCurrentItem.getId());
                i.putExtra("NAME" ,mCurrentItem.getName());
                context.startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {
                // No header row here, so the position is stored unchanged.
                mPosition = position;
                Menu menu = FrameworkActivity.mMenu;
                menu.findItem(R.id.action_add).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
                menu.findItem(R.id.action_edit).setVisible(true);
                menu.findItem(R.id.action_delete).setVisible(true);
                // Unlike the settings list, the settings action stays visible during selection
                // along with edit and delete.
                menu.findItem(R.id.action_settings).setVisible(true);
                try {
                    // A Context that does not implement IFragmentToActivity raises a
                    // ClassCastException naming that Context.
                    iFragmentToActivity = (IFragmentToActivity) context;
                } catch (ClassCastException e) {
                    throw new ClassCastException(context.toString()
                            + " must implement IFragmentToActivity");
                }

                iFragmentToActivity.communicateFrameworkAdapterToActivity(mCurrentItem);

            }
        });
    }

    private Framework getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list is set, so an empty screen shows no rows.
        return (mArrayList != null) ? mArrayList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            //If the filter is null then pass the initial list and it is done only once.
            filter = new FrameworkFilter(mFilteredList, this);
        }
        return filter;
    }

    /**
     * Removes the entry of the last long press, then rebinds the rows after it so their positions
     * stay current.
     */
    public void removeItem() {
        mArrayList.remove(mPosition);
        notifyItemRemoved(mPosition);
        notifyItemRangeChanged(mPosition, mArrayList.size());
    }
}
