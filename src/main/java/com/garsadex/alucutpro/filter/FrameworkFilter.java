/*
 * Narrows the framework rows to those whose name contains the typed text, ignoring case, and shows
 * them in the given adapter.
 */
package com.garsadex.alucutpro.filter;

import com.garsadex.alucutpro.adapter.FrameworkAdapter;
import com.garsadex.alucutpro.to.Framework;

import java.util.ArrayList;

/**
 * Filters the frameworks by their name.
 */
public class FrameworkFilter extends RowFilter<Framework> {

    private final FrameworkAdapter adapter;

    public FrameworkFilter(ArrayList<Framework> list, FrameworkAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String textOf(Framework row) {
        return row.getName();
    }

    @Override
    void publish(ArrayList<Framework> rows) {
        // The adapter draws from this list until the next filter pass, which always starts again
        // from the full list.
        adapter.mArrayList = rows;
        adapter.notifyDataSetChanged();
    }
}
