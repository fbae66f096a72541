/*
 * Narrows the sheet setting rows to those whose part number contains the typed text, ignoring
 * case, and shows them in the given adapter.
 */
package com.garsadex.alucutpro.filter;

import com.garsadex.alucutpro.adapter.SheetSettingAdapter;
import com.garsadex.alucutpro.to.SheetSetting;

import java.util.ArrayList;

/**
 * Filters the sheet settings by their part number.
 */
public class SheetSettingFilter extends RowFilter<SheetSetting> {

    private final SheetSettingAdapter adapter;

    public SheetSettingFilter(ArrayList<SheetSetting> list, SheetSettingAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String textOf(SheetSetting row) {
        return row.getPartNo();
    }

    @Override
    void publish(ArrayList<SheetSetting> rows) {
        // The adapter draws from the kept rows until the next pass, which always filters the full
        // list again.
        adapter.mArrayList = rows;
        adapter.notifyDataSetChanged();
    }
}
