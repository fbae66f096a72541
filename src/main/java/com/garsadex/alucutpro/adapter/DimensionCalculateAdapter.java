package com.garsadex.alucutpro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.filter.DimensionCalculateFilter;
import com.garsadex.alucutpro.to.Dimension;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one editable row per Dimension. Typed sizes are written back into the shared list and a
 * copied snapshot is republished after every edit.
 */
public class DimensionCalculateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Static, so every instance of this adapter shares these lists, and a later construction
     * replaces what earlier ones point at.
     */
    public static ArrayList<Dimension> mArrayList;
    public static ArrayList<Dimension> mFilteredList;
    private DimensionCalculateFilter filter;
    public static ArrayList<Dimension> dimensionList;

    public DimensionCalculateAdapter(Context context, ArrayList<Dimension> arrayList) {
        this.context = context;
        this.mArrayList = arrayList;
        // Both fields refer to the same list object, so filtering starts from the full set.
        this.mFilteredList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_dimension, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.description.setText(mArrayList.get(position).getDescription()+" : ");

            // A recycled EditText drops the watcher of its earlier position and shows the size of
            // this one (empty while it is 0) before the new watcher is added.
            itemViewHolder.size.removeTextChangedListener(itemViewHolder.watcher);
            Double size = mArrayList.get(position).getSize();
            itemViewHolder.size.setText(size == 0 ? "" : String.valueOf(size));
            itemViewHolder.watcher = new CustomTextWatcher(position);
            itemViewHolder.size.addTextChangedListener(itemViewHolder.watcher);

        }

    }

    public Dimension getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return (mArrayList != null) ? mArrayList.size() : 0;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView description;
        private EditText size;
        private CustomTextWatcher watcher;

        public ItemViewHolder(View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.description_TextView);
            size = (EditText) itemView.findViewById(R.id.size_EditText);
        }

    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            //If the filter is null then pass the initial list and it is done only once.
            filter = new DimensionCalculateFilter(mFilteredList, this);
        }
        return filter;
    }

    private void setDimension(int position, String sizeEditText){
        Dimension dimension = getItem(position);
        if(dimension!=null) {
            if (sizeEditText != null) {
                // The text is parsed as a double; text that is not a number, such as cleared text
                // or a lone sign or point, counts as 0.
                try {
                    dimension.setSize(Double.valueOf(sizeEditText));
                } catch (NumberFormatException e) {
                    dimension.setSize(0.0d);
                }
            }else{
                dimension.setSize(0.0d);
            }
        }
    }

    private class CustomTextWatcher implements TextWatcher {
        private int mPosition;

        CustomTextWatcher(int position) {
            mPosition = position;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Clearing the field resets the size to zero.
            setDimension(mPosition, s.toString());
            // Runs even when the text is empty, so dimensionList always reflects the latest state
            // of the whole list (mFilteredList), also while a search shows only some rows.
            dimensionList = getDimension(mFilteredList);
        }
    }

    /**
     * Copies id, description and size into new Dimension objects. Later edits to the source list
     * do not change the returned snapshot.
     */
    public ArrayList<Dimension> getDimension(List<Dimension> list) {
        ArrayList<Dimension> lists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Dimension mlist = new Dimension();
            mlist.setId(list.get(i).getId());
            mlist.setDescription(list.get(i).getDescription());
            mlist.setSize(list.get(i).getSize());
            lists.add(mlist);
        }
        return lists;
    }

}
