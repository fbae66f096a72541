/*
 * Narrows the extrusion cut rows to those whose part number contains the typed text, ignoring
 * case, and shows the result in the given adapter.
 */
package com.garsadex.alucutpro.filter;

import com.garsadex.alucutpro.adapter.ExtrusionCalculateAdapter;
import com.garsadex.alucutpro.to.ExtrusionSetting;

import java.util.ArrayList;

/**
 * Filters the extrusion cut list by part number.
 */
public class ExtrusionCalculateFilter extends RowFilter<ExtrusionSetting> {

    private final ExtrusionCalculateAdapter adapter;

    public ExtrusionCalculateFilter(ArrayList<ExtrusionSetting> list, ExtrusionCalculateAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String textOf(ExtrusionSetting row) {
        // Must not be null for any row while the query is non-empty, since RowFilter lower-cases
        // this text unchecked.
        return row.getPartNo();
    }

    @Override
    void publish(ArrayList<ExtrusionSetting> rows) {
        // Swapping the list before notifyDataSetChanged redraws from the kept rows; the full list
        // stays in RowFilter, so clearing the query restores it.
        adapter.mArrayList = rows;
        adapter.notifyDataSetChanged();
    }
}
