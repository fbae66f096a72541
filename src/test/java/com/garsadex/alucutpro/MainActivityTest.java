/*
 * Checks the framework group list: adding, renaming and deleting groups through menu dialogs, the
 * snackbar messages, the stored rows, the menu swap on long press, searching, and opening a
 * group's frameworks. Each list keeps a header row, Framework groups, at index 0, so the first
 * group sits at index 1. addGroup goes through the same add dialog a user would.
 */
package com.garsadex.alucutpro;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SearchView;

import com.garsadex.alucutpro.db.FrameworkGroupDAO;
import com.garsadex.alucutpro.to.FrameworkGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppScreen {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void addGroup(String name) {
        tapMenu(MainActivity.mMenu, R.id.action_add);
        ((EditText) dialog().findViewById(R.id.name_EditTxt)).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void groupsAreAddedRenamedDeletedAndOpened() {
        addGroup("Sliding windows");
        assertEquals("Saved successfully", snackbar(activity));
        addGroup("Doors");
        RecyclerView list = shownList(activity);
        assertEquals(asList("Framework groups", "Sliding windows", "Doors"), rows(list));

        longPress(list, 1);
        tapMenu(MainActivity.mMenu, R.id.action_edit);
        EditText name = (EditText) dialog().findViewById(R.id.name_EditTxt);
        assertEquals("Sliding windows", name.getText().toString());
        name.setText("Casement windows");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(asList("Framework groups", "Casement windows", "Doors"), rows(list));

        longPress(list, 2);
        tapMenu(MainActivity.mMenu, R.id.action_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Deleted successfully", snackbar(activity));
        assertEquals(asList("Framework groups", "Casement windows"), rows(list));
        // Reads the groups back from the database: the renamed group keeps id 1, and the deleted
        // one is gone rather than only hidden.
        List<String> stored = new ArrayList<>();
        for (FrameworkGroup group : new FrameworkGroupDAO(activity).getFrameworkGroups()) {
            stored.add(group.getId() + " " + group.getName());
        }
        assertEquals(asList("1 Casement windows"), stored);

        // Child 1 is the first group's row view, because child 0 is the header. Clicking it opens
        // that group's frameworks with its name and id.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameworkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Casement windows", opened.getStringExtra("NAME"));
        assertEquals(1, opened.getIntExtra("ID", 0));
    }

    @Test
    public void longPressShowsEditAndDeleteUntilAnActionIsChosen() {
        addGroup("Doors");
        assertEquals(asList("Search", "Add"), shownItems(MainActivity.mMenu));
        longPress(shownList(activity), 1);
        assertEquals(asList("Edit", "Delete"), shownItems(MainActivity.mMenu));

        tapMenu(MainActivity.mMenu, R.id.action_delete);
        // Cancelling the delete dialog must still end the row actions, bringing back Search and
        // Add, and it must leave the group in place.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(asList("Search", "Add"), shownItems(MainActivity.mMenu));
        assertEquals(asList("Framework groups", "Doors"), rows(shownList(activity)));
    }

    @Test
    public void searchNarrowsTheListAndClearingItShowsWhatIsStored() {
        addGroup("Doors");
        addGroup("Windows");
        addGroup("Door frames");
        SearchView search = (SearchView) MainActivity.mMenu.findItem(R.id.action_search).getActionView();
        // The match ignores case and works on part of the name, so DOOR keeps Doors and Door
        // frames and drops Windows.
        search.setQuery("DOOR", false);
        assertEquals(asList("Framework groups", "Doors", "Door frames"), rows(shownList(activity)));

        // Row 2 of the narrowed list is Door frames, so deletion works on the filtered rows.
        longPress(shownList(activity), 2);
        tapMenu(MainActivity.mMenu, R.id.action_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        search = (SearchView) MainActivity.mMenu.findItem(R.id.action_search).getActionView();
        // A non-empty query first makes the empty one a real change of text. The cleared list is
        // then the full stored list, without the group just deleted.
        search.setQuery("d", false);
        search.setQuery("", false);
        assertEquals(asList("Framework groups", "Doors", "Windows"), rows(shownList(activity)));
    }
}
