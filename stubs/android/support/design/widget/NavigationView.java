package android.support.design.widget;

import android.view.MenuItem;

/**
 * Stand-in for the design library's NavigationView (no registry reached here serves it): only its
 * listener type, which an activity implements.
 */
public class NavigationView {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
