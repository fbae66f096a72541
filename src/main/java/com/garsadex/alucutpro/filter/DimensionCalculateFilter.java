/*
 * Narrows the dimension rows to those whose description contains the typed text, ignoring case:
 * RowFilter matches against the list given here and hands the kept rows to publish.
 */
package com.garsadex.alucutpro.filter;

import com.garsadex.alucutpro.adapter.DimensionCalculateAdapter;
import com.garsadex.alucutpro.to.Dimension;

import java.util.ArrayList;

/**
 * Filters the typed dimensions by their description.
 */
public class DimensionCalculateFilter extends RowFilter<Dimension> {

    private final DimensionCalculateAdapter adapter;

    public DimensionCalculateFilter(ArrayList<Dimension> list, DimensionCalculateAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String textOf(Dimension row) {
        return row.getDescription();
    }

    @Override
    void publish(ArrayList<Dimension> rows) {
        // mArrayList is reached through the class name, so it is static: the kept rows become the
        // list of every DimensionCalculateAdapter, not only the one passed in.
        DimensionCalculateAdapter.mArrayList = rows;
        adapter.notifyDataSetChanged();
    }
}
