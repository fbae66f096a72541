/*
 * Narrows the sheet cut rows to those whose part number contains the typed text, ignoring case,
 * and redraws the given adapter with them.
 */
package com.garsadex.alucutpro.filter;

import com.garsadex.alucutpro.adapter.SheetCalculateAdapter;
import com.garsadex.alucutpro.to.SheetSetting;

import java.util.ArrayList;

/**
 * Filters the sheet cut list by part number.
 */
public class SheetCalculateFilter extends RowFilter<SheetSetting> {

    private final SheetCalculateAdapter adapter;

    public SheetCalculateFilter(ArrayList<SheetSetting> list, SheetCalculateAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String textOf(SheetSetting row) {
        return row.getPartNo();
    }

    @Override
    void publish(ArrayList<SheetSetting> rows) {
        // Clearing the query hands back RowFilter's full list, so every cut row is shown again.
        adapter.mArrayList = rows;
        adapter.notifyDataSetChanged();
    }
}
