/*
 * Lists ExtrusionSetting entries under a header row of column titles and lets a long press select
 * one for editing or deletion. Position 0 is the header, so item rows bind mArrayList entry
 * position minus one and the count is the list size plus one. A long press stores the row's list
 * index in a static field, switches SettingActivity's static menu into edit and delete mode, and
 * passes the pressed item to the Context cast to IFragmentToActivity. removeItem later deletes the
 * entry at that stored index, while addItem appends a new one; both notify the adapter with
 * header-shifted positions.
 */
package com.garsadex.alucutpro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.SettingActivity;
import com.garsadex.alucutpro.filter.ExtrusionSettingFilter;
import com.garsadex.alucutpro.other.IFragmentToActivity;
import com.garsadex.alucutpro.other.RecyclerClick_Listener;
import com.garsadex.alucutpro.to.ExtrusionSetting;

import java.util.ArrayList;

public class ExtrusionSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    public ArrayList<ExtrusionSetting> mArrayList;
    public ArrayList<ExtrusionSetting> mFilteredList;
    private ExtrusionSettingFilter filter;
    /**
     * List index of the row last long-pressed, written by onLongClick and read by removeItem;
     * being static, it is shared by every instance of this adapter.
     */
    private static int mPosition;
    /**
     * Taken from the Context on each long press rather than in the constructor.
     */
    private IFragmentToActivity iFragmentToActivity;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public ExtrusionSettingAdapter(Context context, ArrayList<ExtrusionSetting> arrayList) {
        this.context = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_extrusion_setting, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_extrusion_setting_header, parent, false);
            vh = new HeaderViewHolder(itemView);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.partNo.setText(context.getResources().getString(R.string.part_no));
            headerViewHolder.materialName.setText(context.getResources().getString(R.string.material_name));
            headerViewHolder.frameSide.setText(context.getResources().getString(R.string.relate_to));
            headerViewHolder.value.setText(context.getResources().getString(R.string.value));
            headerViewHolder.divide.setText(context.getResources().getString(R.string.divide));
            headerViewHolder.qty.setText(context.getResources().getString(R.string.qty));

        } else if (holder instanceof ItemViewHolder) {

            // Final so the long-click handler below passes this same bound item; adapter position
            // 1 maps to list index 0.
            final ExtrusionSetting mCurrentItem = getItem(position - 1);

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.partNo.setText(mCurrentItem.getPartNo());
            itemViewHolder.materialName.setText(mCurrentItem.getMaterialName());
            itemViewHolder.frameSide.setText(mCurrentItem.getFrameSideName());
            itemViewHolder.value.setText(String.valueOf(mCurrentItem.getValue()));
            itemViewHolder.divide.setText(String.valueOf(mCurrentItem.getDivide()));
            itemViewHolder.qty.setText(String.valueOf(mCurrentItem.getQty()));

            // A new listener is set on each bind, so a recycled holder always reports for the item
            // it currently shows.
            itemViewHolder.setItemClickListener(new RecyclerClick_Listener() {
                @Override
                public void onClick(View view, int position) {

                }

                @Override
                public void onLongClick(View view, int position) {
                    // The position comes from getLayoutPosition, which counts the header, so one
                    // is subtracted; long-pressing adapter row 3 stores list index 2.
                    mPosition = (position-1);
                    // SettingActivity.mMenu must already hold the options menu before any long
                    // press, since its items are looked up directly here.
                    Menu menu = SettingActivity.mMenu;
                    // Add, search and settings are hidden and edit and delete shown, so the
                    // toolbar acts on the selected entry.
                    menu.findItem(R.id.action_add).setVisible(false);
                    menu.findItem(R.id.action_search).setVisible(false);
                    menu.findItem(R.id.action_edit).setVisible(true);
                    menu.findItem(R.id.action_delete).setVisible(true);
                    menu.findItem(R.id.action_settings).setVisible(false);
                    // If the Context does not implement IFragmentToActivity, a ClassCastException
                    // naming the Context is thrown instead of passing the item on.
                    try {
                        iFragmentToActivity = (IFragmentToActivity) context;
                    } catch (ClassCastException e) {
                        throw new ClassCastException(context.toString()
                                + " must implement IFragmentToActivity");
                    }

                    iFragmentToActivity.communicateFromExtrusionSettingAdapterToActivity(mCurrentItem);
                }
            });

        }

    }

    private ExtrusionSetting getItem(int position) {
        return mArrayList.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView partNo;
        private TextView materialName;
        private TextView frameSide;
        private TextView value;
        private TextView qty;
        private TextView divide;

        public HeaderViewHolder(View view) {
            super(view);
            partNo = (TextView) view.findViewById(R.id.partNo_Label);
            materialName = (TextView) view.findViewById(R.id.materialName_Label);
            frameSide = (TextView) view.findViewById(R.id.frameSide_Label);
            value = (TextView) view.findViewById(R.id.value_Label);
            divide = (TextView) view.findViewById(R.id.divide_Label);
            qty = (TextView) view.findViewById(R.id.qty_Label);
        }
    }

    @Override
    public int getItemCount() {
        // One row for the header plus one per entry; an empty list still shows the header.
        return (mArrayList.size() + 1);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView partNo;
        private TextView materialName;
        private TextView frameSide;
        private TextView value;
        private TextView divide;
        private TextView qty;

        /**
         * Set by onBindViewHolder before the row can be pressed; onClick and onLongClick call it
         * without a null check.
         */
        private RecyclerClick_Listener recyclerClick_Listener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            partNo = (TextView) itemView.findViewById(R.id.partNo_TextView);
            materialName = (TextView) itemView.findViewById(R.id.materialName_TextView);
            frameSide = (TextView) itemView.findViewById(R.id.frameSide_TextView);
            value = (TextView) itemView.findViewById(R.id.value_TextView);
            divide = (TextView) itemView.findViewById(R.id.divide_TextView);
            qty = (TextView) itemView.findViewById(R.id.qty_TextView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Call onClick() method of RecyclerClick_Listener Interface
            recyclerClick_Listener.onClick(v, getLayoutPosition());
        }

        public void setItemClickListener(RecyclerClick_Listener ic) {
            this.recyclerClick_Listener = ic;
        }

        @Override
        public boolean onLongClick(View v) {
            // Call onLongClick() method of RecyclerClick_Listener Interface
            recyclerClick_Listener.onLongClick(v, getLayoutPosition());
            // Returning true consumes the long press, so no plain click is delivered after it.
            return true;
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            //If the filter is null then pass the initial list and it is done only once.
            filter = new ExtrusionSettingFilter(mFilteredList, this);
        }
        return filter;
    }


    /**
     * Appends to the end of mArrayList; with the header shift, the new entry at list index size-1
     * sits at adapter position size, so a fourth entry lands at position 4.
     */
    public void addItem(ExtrusionSetting item) {
        mArrayList.add(item);
        notifyItemInserted(mArrayList.size());
    }

    /**
     * Deletes the entry chosen by the last long press; the static index starts at 0 before any
     * press.
     */
    public void removeItem() {
        mArrayList.remove(mPosition);
        // Adapter positions are shifted by one for the header row
        notifyItemRemoved(mPosition + 1);
        // Rebinds the rows from the removed position onward so their displayed positions match the
        // shortened list.
        notifyItemRangeChanged(mPosition + 1, mArrayList.size());
    }

}
