/*
 * Callback for taps and long presses on a list row, given the row's position.
 */
package com.garsadex.alucutpro.other;

import android.view.View;

public interface RecyclerClick_Listener {
    public void onClick(View view, int position);

    public void onLongClick(View view, int position);
}
