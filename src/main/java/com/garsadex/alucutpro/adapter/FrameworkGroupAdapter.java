/*
 * Shows a list of FrameworkGroup records in a RecyclerView with one title row on top, so adapter
 * position p maps to list index p - 1 everywhere. A tap on a row opens FrameworkActivity with the
 * group's name and id as extras. A long press stores the chosen list index in the static
 * mPosition, switches the menu held in MainActivity.mMenu to its edit and delete actions, and
 * hands the record to the hosting context through IFragmentToActivity. removeItem then deletes the
 * index saved by that last long press, so a long press must come first.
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
import android.widget.TextView;

import com.garsadex.alucutpro.FrameworkActivity;
import com.garsadex.alucutpro.MainActivity;
import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.filter.FrameworkGroupFilter;
import com.garsadex.alucutpro.other.IFragmentToActivity;
import com.garsadex.alucutpro.other.RecyclerClick_Listener;
import com.garsadex.alucutpro.to.FrameworkGroup;

import java.util.ArrayList;

public class FrameworkGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Static, so every instance of this adapter shares one value; it holds a list index, not an
     * adapter position, and is the element removeItem deletes.
     */
    private static int mPosition;
    /**
     * The constructor points this field and mFilteredList at the same list object, so a change
     * made through either one shows in both until a field is reassigned.
     */
    public ArrayList<FrameworkGroup> mArrayList;
    public ArrayList<FrameworkGroup> mFilteredList;
    private FrameworkGroupFilter filter;
    private Context context;
    private IFragmentToActivity iFragmentToActivity;

    public FrameworkGroupAdapter(Context context, ArrayList<FrameworkGroup> arrayList) {
        this.context = context;
        this.mArrayList = arrayList;
        this.mFilteredList = arrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any viewType other than the two constants, but getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header, parent, false);
            holder = new HeaderViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            holder = new ItemViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.nameLabel.setText(context.getResources().getString(R.string.title_activity_framework_group));
        } else if (holder instanceof ItemViewHolder) {
            // Position 0 is the header, so row 1 shows list element 0; for example, position 3
            // binds mArrayList.get(2).
            final FrameworkGroup mCurrentItem = getItem(position - 1);

            ItemViewHolder VHItem = (ItemViewHolder) holder;
            VHItem.nameTxt.setText(mCurrentItem.getName());
            // A new listener is set on every bind and captures mCurrentItem, so a recycled holder
            // always acts on the record it currently shows.
            VHItem.setItemClickListener(new RecyclerClick_Listener() {
                @Override
                public void onClick(View v, int pos) {
                    Intent i = new Intent(context, FrameworkActivity.class);
                    i.putExtra("NAME", mCurrentItem.getName());
                    i.putExtra("ID", mCurrentItem.getId());
                    context.startActivity(i);
                }

                @Override
                public void onLongClick(View v, int pos) {
                    // pos is the layout position, which counts the header; subtracting one gives
                    // the list index, so the row at layout position 3 stores index 2.
                    mPosition = pos - 1;
                    // Only edit and delete are left visible; MainActivity.mMenu must be non-null
                    // here or findItem throws.
                    Menu nav_Menu = MainActivity.mMenu;
                    nav_Menu.findItem(R.id.action_add).setVisible(false);
                    nav_Menu.findItem(R.id.action_search).setVisible(false);
                    nav_Menu.findItem(R.id.action_edit).setVisible(true);
                    nav_Menu.findItem(R.id.action_delete).setVisible(true);
                    nav_Menu.findItem(R.id.action_settings).setVisible(false);
                    try {
                        // If the context does not implement IFragmentToActivity, the cast failure
                        // is rethrown with a message that names the context.
                        iFragmentToActivity = (IFragmentToActivity) context;
                    } catch (ClassCastException e) {
                        throw new ClassCastException(context.toString()
                                + " must implement IFragmentToActivity");
                    }
                    iFragmentToActivity.communicateFrameworkGroupAdapterToActivity(mCurrentItem);
                }
            });


        }


    }

    private FrameworkGroup getItem(int position) {
        return mArrayList.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty list still gives a count of 1 and shows the title
        // alone.
        return mArrayList.size() + 1;
    }

    @Override
    public Filter getFilter() {

        // Built once and reused on later calls, so it keeps the list it was first given.
        if (filter == null) {
            filter = new FrameworkGroupFilter(mFilteredList, this);
        }
        return filter;
    }

    public void addItem(FrameworkGroup item) {
        mArrayList.add(item);
        // The new element sits at index size - 1, which the header shifts to adapter position
        // size; going from 2 to 3 items notifies position 3.
        notifyItemInserted(mArrayList.size());
    }

    public void removeItem() {
        mArrayList.remove(mPosition);
        // adapter positions are shifted by one because of the header row
        notifyItemRemoved(mPosition + 1);
        // Rebinds from the removed spot onward so that rows which moved up show their new
        // positions.
        notifyItemRangeChanged(mPosition + 1, mArrayList.size());
    }


    /**
     * Passes taps and long presses on the whole row to the RecyclerClick_Listener set in
     * onBindViewHolder, together with the holder's current layout position.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView nameTxt;
        RecyclerClick_Listener recyclerClick_Listener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameTxt = (TextView) itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            this.recyclerClick_Listener.onClick(v, getLayoutPosition());
        }

        public void setItemClickListener(RecyclerClick_Listener ic) {
            this.recyclerClick_Listener = ic;
        }

        @Override
        public boolean onLongClick(View v) {
            this.recyclerClick_Listener.onLongClick(v, getLayoutPosition());
            // Returning true consumes the long press, so no ordinary click is also delivered for
            // it.
            return true;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView nameLabel;

        public HeaderViewHolder(View view) {
            super(view);
            nameLabel = (TextView) view.findViewById(R.id.nameLabel);
        }
    }

}
