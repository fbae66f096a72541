/*
 * Narrows the framework group rows to those whose name contains the typed text, ignoring case,
 * then redraws the given adapter with the kept rows.
 */
package com.garsadex.alucutpro.filter;

import com.garsadex.alucutpro.adapter.FrameworkGroupAdapter;
import com.garsadex.alucutpro.to.FrameworkGroup;

import java.util.ArrayList;

/**
 * Filters the framework groups by their name.
 */
public class FrameworkGroupFilter extends RowFilter<FrameworkGroup> {

    private final FrameworkGroupAdapter adapter;

    public FrameworkGroupFilter(ArrayList<FrameworkGroup> list, FrameworkGroupAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String textOf(FrameworkGroup row) {
        return row.getName();
    }

    @Override
    void publish(ArrayList<FrameworkGroup> rows) {
        // The adapter draws from the kept rows; the next pass filters the full list again, so a
        // shorter query widens the result.
        adapter.mArrayList = rows;
        adapter.notifyDataSetChanged();
    }
}
