/*
 * Shows SheetSetting records as a table in a RecyclerView. Position 0 is a header of column
 * titles, and each later position p shows list element p - 1 with its part, material, and width
 * and height side names, values and divides plus quantity. A tap on a row does nothing. A long
 * press stores the list index in the static mPosition, shows edit and delete in
 * SettingActivity.mMenu, and passes the record to the hosting context through IFragmentToActivity.
 * removeItem deletes the element at that stored index, and addItem appends, each sending the
 * matching change notification with the header offset.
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
import com.garsadex.alucutpro.filter.SheetSettingFilter;
import com.garsadex.alucutpro.other.IFragmentToActivity;
import com.garsadex.alucutpro.other.RecyclerClick_Listener;
import com.garsadex.alucutpro.to.SheetSetting;

import java.util.ArrayList;

public class SheetSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Static, so all instances of this adapter share it; it holds the list index chosen by the
     * last long press, and removeItem uses it.
     */
    private static int mPosition;
    /**
     * The constructor points this field and mFilteredList at one shared list object, so edits
     * through either are seen by both until a field is reassigned.
     */
    public ArrayList<SheetSetting> mArrayList;
    public ArrayList<SheetSetting> mFilteredList;
    private SheetSettingFilter filter;
    private Context context;
    private IFragmentToActivity iFragmentToActivity;

    public SheetSettingAdapter(Context context, ArrayList<SheetSetting> arrayList) {
        this.context = context;
        this.mArrayList = arrayList;
        this.mFilteredList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null if viewType matches neither constant; getItemViewType only returns those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sheet_setting, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sheet_setting_header, parent, false);
            holder = new HeaderViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Both the width and height groups reuse the same value and divide strings, so the
            // header tells them apart only by the relate-to-width and relate-to-height titles.
            headerViewHolder.partNo.setText(context.getResources().getString(R.string.part_no));
            headerViewHolder.materialName.setText(context.getResources().getString(R.string.material_name));
            headerViewHolder.frameSideName_Width.setText(context.getResources().getString(R.string.relate_to_width));
            headerViewHolder.value_Width.setText(context.getResources().getString(R.string.value));
            headerViewHolder.divide_Width.setText(context.getResources().getString(R.string.divide));
            headerViewHolder.frameSideName_Height.setText(context.getResources().getString(R.string.relate_to_height));
            headerViewHolder.value_Height.setText(context.getResources().getString(R.string.value));
            headerViewHolder.divide_Height.setText(context.getResources().getString(R.string.divide));
            headerViewHolder.qty.setText(context.getResources().getString(R.string.qty));
        } else if (holder instanceof ItemViewHolder) {
            // The header takes position 0, so position 4 binds mArrayList.get(3).
            final SheetSetting mCurrentItem = getItem(position - 1);
            ItemViewHolder VHItem = (ItemViewHolder) holder;
            VHItem.partNo.setText(mCurrentItem.getPartNo());
            VHItem.materialName.setText(mCurrentItem.getMaterialName());
            VHItem.frameSideName_Width.setText(mCurrentItem.getFrameSideName_Width());
            // Numeric fields go through String.valueOf so setText gets text; a raw int would be
            // treated as a string resource id.
            VHItem.value_Width.setText(String.valueOf(mCurrentItem.getValue_Width()));
            VHItem.divide_Width.setText(String.valueOf(mCurrentItem.getDivide_Width()));
            VHItem.frameSideName_Height.setText(mCurrentItem.getFrameSideName_Height());
            VHItem.value_Height.setText(String.valueOf(mCurrentItem.getValue_Height()));
            VHItem.divide_Height.setText(String.valueOf(mCurrentItem.getDivide_Height()));
            VHItem.qty.setText(String.valueOf(mCurrentItem.getQty()));
            // A new listener is set on each bind and captures this row's record, so a recycled
            // holder acts on what it now shows.
            VHItem.setItemClickListener(new RecyclerClick_Listener() {
                @Override
                public void onClick(View v, int pos) {

                }

                @Override
                public void onLongClick(View v, int pos) {
                    // The layout position counts the header, so one is subtracted; a long press on
                    // layout position 2 stores index 1.
                    mPosition = pos - 1;
                    // Leaves only edit and delete visible; SettingActivity.mMenu must be non-null
                    // here.
                    Menu nav_Menu = SettingActivity.mMenu;
                    nav_Menu.findItem(R.id.action_add).setVisible(false);
                    nav_Menu.findItem(R.id.action_search).setVisible(false);
                    nav_Menu.findItem(R.id.action_edit).setVisible(true);
                    nav_Menu.findItem(R.id.action_delete).setVisible(true);
                    nav_Menu.findItem(R.id.action_settings).setVisible(false);
                    try {
                        // If the context does not implement IFragmentToActivity, the failure is
                        // rethrown with a message that names the context.
                        iFragmentToActivity = (IFragmentToActivity) context;
                    } catch (ClassCastException e) {
                        throw new ClassCastException(context.toString()
                                + " must implement IFragmentToActivity");
                    }
                    iFragmentToActivity.communicateFromSheetSettingAdapterToActivity(mCurrentItem);
                }
            });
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
        // The added 1 is the header row, so an empty list shows only the header.
        return mArrayList.size() + 1;
    }

    @Override
    public Filter getFilter() {
        // Built on the first request and then reused with the list it was first given.
        if (filter == null) {
            filter = new SheetSettingFilter(mFilteredList, this);
        }
        return filter;
    }

    public void addItem(SheetSetting item) {
        mArrayList.add(item);
        // The appended element's index is size - 1, which the header shifts to position size;
        // going from 4 to 5 items notifies position 5.
        notifyItemInserted(mArrayList.size());
    }

    public void removeItem() {
        mArrayList.remove(mPosition);
        // adapter positions are shifted by one because of the header row
        notifyItemRemoved(mPosition + 1);
        // Rebinds every row from the removed spot onward so their shifted positions are reflected.
        notifyItemRangeChanged(mPosition + 1, mArrayList.size());
    }


    /**
     * Finds the nine column TextViews once and passes row taps and long presses, with the current
     * layout position, to the listener set during binding.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView partNo;
        private TextView materialName;
        private TextView frameSideName_Width;
        private TextView value_Width;
        private TextView divide_Width;
        private TextView frameSideName_Height;
        private TextView value_Height;
        private TextView divide_Height;
        private TextView qty;
        /**
         * Null until onBindViewHolder sets it; item rows always receive one there before they are
         * shown.
         */
        private RecyclerClick_Listener recyclerClick_Listener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            partNo = (TextView) itemView.findViewById(R.id.partNo_TextView);
            materialName = (TextView) itemView.findViewById(R.id.materialName_TextView);
            frameSideName_Width = (TextView) itemView.findViewById(R.id.frameSideName_Width_TextView);
            value_Width = (TextView) itemView.findViewById(R.id.value_Width_TextView);
            divide_Width = (TextView) itemView.findViewById(R.id.divide_Width_TextView);
            frameSideName_Height = (TextView) itemView.findViewById(R.id.frameSideName_Height_TextView);
            value_Height = (TextView) itemView.findViewById(R.id.value_Height_TextView);
            divide_Height = (TextView) itemView.findViewById(R.id.divide_Height_TextView);
            qty = (TextView) itemView.findViewById(R.id.qty_TextView);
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
            // Returning true marks the long press as handled, so no ordinary click follows it.
            return true;
        }
    }

    /**
     * Holds the nine title cells of the header row, found by their label ids.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView partNo;
        private TextView materialName;
        private TextView frameSideName_Width;
        private TextView value_Width;
        private TextView divide_Width;
        private TextView frameSideName_Height;
        private TextView value_Height;
        private TextView divide_Height;
        private TextView qty;

        public HeaderViewHolder(View view) {
            super(view);
            partNo = (TextView) view.findViewById(R.id.partNo_Label);
            materialName = (TextView) view.findViewById(R.id.materialName_Label);
            frameSideName_Width = (TextView) view.findViewById(R.id.frameSideName_Width_Label);
            value_Width = (TextView) view.findViewById(R.id.value_Width_Label);
            divide_Width = (TextView) view.findViewById(R.id.divide_Width_Label);
            frameSideName_Height = (TextView) view.findViewById(R.id.frameSideName_Height_Label);
            value_Height = (TextView) view.findViewById(R.id.value_Height_Label);
            divide_Height = (TextView) view.findViewById(R.id.divide_Height_Label);
            qty = (TextView) view.findViewById(R.id.qty_Label);
        }
    }

}
