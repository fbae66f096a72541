package com.garsadex.alucutpro.filter;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Base of the list filters: keeps the rows whose text contains the typed text, ignoring case.
 * Empty text gives back the whole list that the adapter handed in.
 */
abstract class RowFilter<T> extends Filter {

    private final ArrayList<T> mList;

    RowFilter(ArrayList<T> list) {
        mList = list;
    }

    /**
     * The text of a row that the typed text is looked for in.
     */
    abstract String textOf(T row);

    /**
     * Hands the kept rows to the adapter and notifies it.
     */
    abstract void publish(ArrayList<T> rows);

    /**
     * Runs off the main thread. Both sides are lowercased in the default locale, so "ex-2" matches
     * "EX-2".
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint.toString().toLowerCase();
        // Empty text hands back mList itself, not a copy.
        ArrayList<T> rows = mList;
        if (text.length() > 0) {
            rows = new ArrayList<>();
            for (T row : mList) {
                if (textOf(row).toLowerCase().contains(text)) {
                    rows.add(row);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = rows;
        results.count = rows.size();
        return results;
    }

    /**
     * Runs on the main thread with what performFiltering returned; values is typed Object, hence
     * the cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        publish((ArrayList<T>) results.values);
    }
}
