/*
 * Displays SheetSetting records as a read-only table in a RecyclerView. Position 0 is a header
 * whose column titles come from string resources, and each later position p shows list element p -
 * 1 as part number, material name, cut value and quantity. No click listeners are attached and
 * there are no add or remove methods. The rows change only through the public list fields or the
 * SheetCalculateFilter returned by getFilter.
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
import com.garsadex.alucutpro.filter.SheetCalculateFilter;
import com.garsadex.alucutpro.to.SheetSetting;

import java.util.ArrayList;

public class SheetCalculateAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    /**
     * The constructor sets this field and mFilteredList to the same list object, so both see the
     * same contents until one is reassigned.
     */
    public ArrayList<SheetSetting> mArrayList;
    public ArrayList<SheetSetting> mFilteredList;
    private SheetCalculateFilter filter;

    public SheetCalculateAdapter(Context context, ArrayList<SheetSetting> arrayList){
        this.context = context;
        this.mArrayList = arrayList;
        this.mFilteredList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any other viewType, but getItemViewType only yields TYPE_HEADER or
        // TYPE_ITEM.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sheet_calculate, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sheet_calculate_header, parent, false);
            holder = new HeaderViewHolder(v);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Header cells show fixed column titles from string resources rather than data.
            headerViewHolder.partNo.setText(context.getResources().getString(R.string.part_no));
            headerViewHolder.materialName.setText(context.getResources().getString(R.string.material_name));
            headerViewHolder.cutValue.setText(context.getResources().getString(R.string.cut_value));
            headerViewHolder.qty.setText(context.getResources().getString(R.string.qty));
        } else if (holder instanceof ItemViewHolder) {
            // Subtracting one skips the header; for example, position 1 shows mArrayList.get(0).
            SheetSetting mCurrentItem = getItem(position - 1);
            ItemViewHolder VHItem = (ItemViewHolder) holder;
            VHItem.partNo.setText(mCurrentItem.getPartNo());
            VHItem.materialName.setText(mCurrentItem.getMaterialName());
            // String.valueOf turns the numbers into text; a plain int passed straight to setText
            // would be taken as a string resource id.
            VHItem.cutValue.setText(String.valueOf(mCurrentItem.getCutValue()));
            VHItem.qty.setText(String.valueOf(mCurrentItem.getQty()));
        }

    }

    private SheetSetting getItem(int position) {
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
        // One row is added for the header, so an empty list still yields 1 and shows only the
        // titles.
        return mArrayList.size() + 1;
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused afterwards, so it keeps the list reference it was
        // first given.
        if(filter == null) {
            filter = new SheetCalculateFilter(mFilteredList, this);
        }
        return filter;
    }

    /**
     * Holds the four column TextViews of a data row, which are looked up once when the holder is
     * created and reused on every bind.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView partNo;
        private TextView materialName;
        private TextView cutValue;
        private TextView qty;

        public ItemViewHolder(View itemView) {
            super(itemView);
            partNo = (TextView) itemView.findViewById(R.id.partNo_TextView);
            materialName = (TextView) itemView.findViewById(R.id.materialName_TextView);
            cutValue = (TextView) itemView.findViewById(R.id.cutValue_TextView);
            qty = (TextView) itemView.findViewById(R.id.qty_TextView);
        }
    }

    /**
     * Holds the matching title cells, looked up by their label ids.
     */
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

}
