package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's SearchView (no registry reached here serves it): the
 * framework's search view, made by the menu as an action view.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
    }
}
