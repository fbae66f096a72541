/*
 * Narrows the extrusion setting rows to those whose part number contains the typed text, ignoring
 * case, and redraws the given adapter with them.
 */
package com.garsadex.alucutpro.filter;

import com.garsadex.alucutpro.adapter.ExtrusionSettingAdapter;
import com.garsadex.alucutpro.to.ExtrusionSetting;

import java.util.ArrayList;

/**
 * Filters the extrusion settings by their part number.
 */
public class ExtrusionSettingFilter extends RowFilter<ExtrusionSetting> {

    private final ExtrusionSettingAdapter adapter;

    public ExtrusionSettingFilter(ArrayList<ExtrusionSetting> list, ExtrusionSettingAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String textOf(ExtrusionSetting row) {
        return row.getPartNo();
    }

    @Override
    void publish(ArrayList<ExtrusionSetting> rows) {
        // Only the adapter's shown list is replaced; RowFilter keeps the full list, so an empty
        // query hands that whole list back here.
        adapter.mArrayList = rows;
        adapter.notifyDataSetChanged();
    }
}
