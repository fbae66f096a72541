/*
 * Imitates the library's Snackbar with a bar view added to a frame.
 */
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's Snackbar (no registry reached here serves it): a dark bar with
 * the message at the bottom of the nearest frame (the CoordinatorLayout), replacing the bar shown
 * before, removed after LENGTH_LONG. An action shows only with a listener, as in the library.
 */
public class Snackbar {

    public static final int LENGTH_LONG = 0;
    private static final int LONG_MILLIS = 2750;
    private static final String TAG = "snackbar";
    private final ViewGroup parent;
    private final LinearLayout bar;
    private TextView action;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        bar = new LinearLayout(parent.getContext());
        bar.setTag(TAG);
        bar.setBackgroundColor(Color.rgb(50, 50, 50));
        bar.setPadding(24, 24, 24, 24);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * duration is ignored, so every bar stays 2750 ms, unlike the library, where LENGTH_SHORT is
     * shorter. The walk also stops at the first FrameLayout, while the library prefers a
     * CoordinatorLayout or the content frame.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        while (!(view instanceof FrameLayout)) {
            view = (View) view.getParent();
        }
        return new Snackbar((ViewGroup) view, text);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        if (listener != null) {
            action = new TextView(parent.getContext());
            action.setText(text);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view);
                    parent.removeView(bar);
                }
            });
            bar.addView(action);
        }
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        if (action != null) {
            action.setTextColor(color);
        }
        return this;
    }

    public void show() {
        View shown = parent.findViewWithTag(TAG);
        if (shown != null) {
            parent.removeView(shown);
        }
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, LONG_MILLIS);
    }
}
