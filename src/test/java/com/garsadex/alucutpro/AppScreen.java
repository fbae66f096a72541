package com.garsadex.alucutpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the lists' background loads run at once, and helpers that read
 * the screen and act on it as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreen {

    @Before
    public void runTasksAtOnce() {
        // Runs each AsyncTask on the calling thread, so a list's background load is done before
        // the test reads the list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Runs what the main thread has to do now, including the next frame (the menu). */
    static void idle() {
        // 20 ms covers one frame at 60 per second (about 16.7 ms), so a posted frame such as the
        // menu's gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The texts of the shown text views under the view, in screen order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view and everything under it count as no text.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of each row of the list, a row a string with its columns joined by "|". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only attached children are read; rows scrolled out of view are missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join("|", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** The shown list of the activity's current page. */
    static RecyclerView shownList(Activity activity) {
        return shown(activity.findViewById(android.R.id.content), RecyclerView.class);
    }

    /**
     * Depth-first search for the first visible view of the type. Returns null when there is none
     * or when the view itself is hidden.
     */
    static <T extends View> T shown(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The menu items shown, by title. */
    static List<String> shownItems(Menu menu) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.add(menu.getItem(i).getTitle().toString());
            }
        }
        return items;
    }

    /** Taps a shown menu item. */
    static void tapMenu(Menu menu, int id) {
        // Fails with the item's title rather than acting on a hidden item.
        if (!menu.findItem(id).isVisible()) {
            throw new AssertionError(menu.findItem(id).getTitle() + " is not shown");
        }
        menu.performIdentifierAction(id, 0);
        idle();
    }

    static void longPress(RecyclerView list, int row) {
        list.getChildAt(row).performLongClick();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the open dialog. */
    static void press(int whichButton) {
        dialog().getButton(whichButton).performClick();
        idle();
    }

    /** The message of the snackbar shown in the activity. */
    static String snackbar(Activity activity) {
        View bar = activity.findViewById(android.R.id.content).findViewWithTag("snackbar");
        // The first text under the tagged bar is its message; null when no snackbar is shown.
        return bar == null ? null : texts(bar).get(0);
    }
}
