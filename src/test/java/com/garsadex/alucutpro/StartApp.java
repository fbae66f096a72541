/*
 * Launches the activity the manifest lists as launcher and prints its title, its visible toolbar
 * menu items and the text of every visible text view outside the toolbar. Two recursive helpers
 * walk the view tree from the content view: find returns the first view of a type, and print
 * writes the text views one line each.
 */
package com.garsadex.alucutpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as its host: the activity that the manifest
 * marks as launcher, and prints what its screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager answers with the launcher activity's intent, whose component names
        // the class to build.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted to the main thread during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.findViewById(android.R.id.content);
        System.out.println("Started " + launcher.getSimpleName());
        System.out.println("Title: " + activity.getTitle());
        // An android.widget.Toolbar is expected in the layout; find gives null when there is none.
        Toolbar toolbar = find(screen, Toolbar.class);
        Menu menu = toolbar.getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.append(" [").append(menu.getItem(i).getTitle()).append("]");
            }
        }
        System.out.println("Menu:" + items);
        System.out.println("Screen:");
        print(screen, toolbar);
    }

    /**
     * The search is depth-first, parent before children and children in index order, so the first
     * match in layout order wins. It returns null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text of each shown text view below the toolbar, a line each.
     */
    private static void print(View view, View toolbar) {
        // A hidden or gone view skips its whole subtree. The toolbar is skipped because its menu
        // is printed separately. Buttons and edit texts are text views too, so their text prints.
        if (view == toolbar || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), toolbar);
            }
        }
    }
}
