/*
 * Shows ExtrusionSetting entries as a read-only table whose first row is a header of column titles
 * loaded from string resources. getItemViewType marks adapter position 0 as the header, and
 * getItemCount adds one to the list size to make room for it. onBindViewHolder subtracts one from
 * every later position to reach the list entry it shows. getFilter hands the list given to the
 * constructor, together with this adapter, to an ExtrusionCalculateFilter created on first use.
 */
package com.garsadex.alucutpro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.filter.ExtrusionCalculateFilter;
import com.garsadex.alucutpro.to.ExtrusionSetting;

import java.util.ArrayList;

public class ExtrusionCalculateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * mArrayList is what rows are bound from and counted; it and mFilteredList both start as the
     * same list passed to the constructor.
     */
    public ArrayList<ExtrusionSetting> mArrayList;
    public ArrayList<ExtrusionSetting> mFilteredList;
    private ExtrusionCalculateFilter filter;

    /**
     * View types returned by getItemViewType: 0 for the header row at position 0, 1 for every data
     * row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public ExtrusionCalculateAdapter(Context context, ArrayList<ExtrusionSetting> arrayList) {
        this.context = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        // viewType only arrives as TYPE_HEADER or TYPE_ITEM, since getItemViewType returns nothing
        // else, so vh is always assigned before it is returned.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_extrusion_calculate, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_extrusion_calculate_header, parent, false);
            vh = new HeaderViewHolder(itemView);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Header labels are read through the Context each time the header is bound, so they
            // follow the app's current resources.
            headerViewHolder.partNo.setText(context.getResources().getString(R.string.part_no));
            headerViewHolder.materialName.setText(context.getResources().getString(R.string.material_name));
            headerViewHolder.cutValue.setText(context.getResources().getString(R.string.cut_value));
            headerViewHolder.qty.setText(context.getResources().getString(R.string.qty));

        } else if (holder instanceof ItemViewHolder) {
            // Adapter position 1 holds list index 0 because the header takes position 0; for
            // example, position 3 shows mArrayList.get(2).
            ExtrusionSetting mCurrentItem = getItem(position - 1);

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.partNo.setText(mCurrentItem.getPartNo());
            itemViewHolder.materialName.setText(mCurrentItem.getMaterialName());
            // Cut value and quantity are numbers, so they are turned into text with String.valueOf
            // before display.
            itemViewHolder.cutValue.setText(String.valueOf(mCurrentItem.getCutValue()));
            itemViewHolder.qty.setText(String.valueOf(mCurrentItem.getQty()));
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
        private TextView cutValue;
        private TextView qty;

        public HeaderViewHolder(View view) {
            super(view);
            partNo = (TextView) view.findViewById(R.id.partNo_Label);
            materialName = (TextView) view.findViewById(R.id.materialName_Label);
            cutValue = (TextView) view.findViewById(R.id.cutValue_Label);
            qty = (TextView) view.findViewById(R.id.qty_Label);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; with an empty list the table still shows the header alone.
        return (mArrayList.size() + 1);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView partNo;
        private TextView materialName;
        private TextView qty;
        private TextView cutValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            partNo = (TextView) itemView.findViewById(R.id.partNo_TextView);
            materialName = (TextView) itemView.findViewById(R.id.materialName_TextView);
            cutValue = (TextView) itemView.findViewById(R.id.cutValue_TextView);
            qty = (TextView) itemView.findViewById(R.id.qty_TextView);


        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView footerText;

        public FooterViewHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.footer_text);
        }
    }

    @Override
    public Filter getFilter() {
        // Created on the first call only; later calls return the same filter, which keeps the list
        // reference it was given at that moment.
        if (filter == null) {
            //If the filter is null then pass the initial list and it is done only once.
            filter = new ExtrusionCalculateFilter(mFilteredList, this);
        }
        return filter;
    }
}
