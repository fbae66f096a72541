/*
 * Checks the settings screen of one framework, which has three tab pages: photos first, then
 * extrusion parts, then sheet parts. Setup stores a framework in group 1 and opens the screen with
 * its name, id and photo bytes, keeping the controller so a test can rebuild the activity. Part
 * tests switch tabs and add parts through a dialog of text fields and spinners. They then compare
 * list rows, joined with |, under a header row at index 0, and read the part DAOs for framework 1.
 * Photo tests feed fake camera and gallery results and check the large photo, the strip below it
 * and PhotoSettingDAO.
 */
package com.garsadex.alucutpro;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.garsadex.alucutpro.db.ExtrusionSettingDAO;
import com.garsadex.alucutpro.db.FrameworkDAO;
import com.garsadex.alucutpro.db.PhotoSettingDAO;
import com.garsadex.alucutpro.db.SheetSettingDAO;
import com.garsadex.alucutpro.other.Utilities;
import com.garsadex.alucutpro.to.ExtrusionSetting;
import com.garsadex.alucutpro.to.SheetSetting;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppScreen {

    /**
     * These are the header rows, row 0 of each part list, with the column titles joined by |.
     */
    private static final String EXTRUSION_HEADER = "Part no|Material|Relate to|Value|Divide|Qty";
    private static final String SHEET_HEADER =
            "Part no|Material|Width side|Value|Divide|Height side|Value|Divide|Qty";
    /**
     * The controller is kept so a test can call recreate() and get the rebuilt activity.
     */
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @Before
    public void start() {
        // A green 60 x 40 photo is both stored with the framework and sent as PHOTO bytes. The
        // photo tab is expected to show it at first.
        Bitmap photo = FrameworkActivityTest.solid(Color.GREEN, 60, 40);
        // The first framework stored is expected to get id 1, which is the ID extra and the id the
        // DAO checks read.
        new FrameworkDAO(RuntimeEnvironment.getApplication()).Add("W-01", "Sliding window", photo, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("NAME", "Sliding window").putExtra("ID", 1)
                .putExtra("PHOTO", Utilities.getBytes(photo));
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Clicks the tab view at that index in the tabs row; the TabLayout stub adds one view per
     * page, in page order.
     */
    private void showTab(int tab) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        idle();
    }

    private static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private static String typed(int id) {
        return ((EditText) dialog().findViewById(id)).getText().toString();
    }

    /**
     * Chooses a spinner entry by its shown text. When no entry has that text it fails with an
     * AssertionError, so a missing choice shows up by name.
     */
    private static void select(int id, String item) {
        Spinner spinner = (Spinner) dialog().findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    private static String selected(int id) {
        return ((Spinner) dialog().findViewById(id)).getSelectedItem().toString();
    }

    /**
     * Checks the new-part defaults, value 0 and divide and quantity 1, before typing. Divide is
     * always set to 2 and quantity to 4.
     */
    private void addExtrusion(String partNo, String material, String side, String value) {
        tapMenu(SettingActivity.mMenu, R.id.action_add);
        assertEquals(asList("0", "1", "1"), asList(typed(R.id.value_EditTxt),
                typed(R.id.divide_EditTxt), typed(R.id.qty_EditTxt)));
        type(R.id.partNo_EditTxt, partNo);
        select(R.id.materialName_Spinner, material);
        select(R.id.relateTo_Spinner, side);
        type(R.id.value_EditTxt, value);
        type(R.id.divide_EditTxt, "2");
        type(R.id.qty_EditTxt, "4");
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void extrusionPartsAreAddedEditedDeletedAndSearched() {
        showTab(1);
        addExtrusion("EX-1", "Frame head", "Frame width", "-5");
        assertEquals("Saved successfully", snackbar(activity));
        addExtrusion("EX-2", "Sash stile", "Opening height", "10");
        // Value and divide show as decimals and quantity as a whole number, so a typed -5 appears
        // as -5.0 and 2 appears as 2.0.
        assertEquals(asList(EXTRUSION_HEADER, "EX-1|Frame head|Frame width|-5.0|2.0|4",
                "EX-2|Sash stile|Opening height|10.0|2.0|4"), rows(shownList(activity)));

        // Index 2 is EX-2, after the header and EX-1.
        longPress(shownList(activity), 2);
        assertEquals(asList("Edit", "Delete"), shownItems(SettingActivity.mMenu));
        tapMenu(SettingActivity.mMenu, R.id.action_edit);
        // The edit dialog is filled with the saved values, spinners included.
        assertEquals(asList("EX-2", "Sash stile", "Opening height", "10.0", "2.0", "4"),
                asList(typed(R.id.partNo_EditTxt), selected(R.id.materialName_Spinner),
                        selected(R.id.relateTo_Spinner), typed(R.id.value_EditTxt),
                        typed(R.id.divide_EditTxt), typed(R.id.qty_EditTxt)));
        type(R.id.qty_EditTxt, "6");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("EX-2|Sash stile|Opening height|10.0|2.0|6", rows(shownList(activity)).get(2));

        SearchView search = (SearchView) SettingActivity.mMenu.findItem(R.id.action_search).getActionView();
        // The search ignores case and keeps the header row.
        search.setQuery("ex-1", false);
        assertEquals(asList(EXTRUSION_HEADER, "EX-1|Frame head|Frame width|-5.0|2.0|4"),
                rows(shownList(activity)));
        // The query is cleared first so that index 1 below refers to EX-1 in the full list.
        search.setQuery("", false);

        longPress(shownList(activity), 1);
        tapMenu(SettingActivity.mMenu, R.id.action_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Deleted successfully", snackbar(activity));
        assertEquals(asList(EXTRUSION_HEADER, "EX-2|Sash stile|Opening height|10.0|2.0|6"),
                rows(shownList(activity)));
        List<String> stored = new ArrayList<>();
        // Only EX-2 is left, with its edited quantity, in storage as well as on screen.
        for (ExtrusionSetting setting : new ExtrusionSettingDAO(activity).getExtrusionSetting(1)) {
            stored.add(setting.getPartNo() + " " + setting.getQty());
        }
        assertEquals(asList("EX-2 6"), stored);
    }

    @Test
    public void sheetPartsAreAddedEditedAndDeleted() {
        showTab(2);
        tapMenu(SettingActivity.mMenu, R.id.action_add);
        // The width spinner offers only width sides, and the height spinner offers only height
        // sides.
        assertEquals(asList("Frame width", "Opening width"), offered(R.id.width_relateTo_Spinner));
        assertEquals(asList("Frame height", "Opening height"), offered(R.id.height_relateTo_Spinner));
        type(R.id.partNo_EditTxt, "GL-1");
        select(R.id.materialName_Spinner, "Tinted glass 6 mm");
        select(R.id.width_relateTo_Spinner, "Opening width");
        // Only some fields are typed and the rest keep their defaults, so the row shows width
        // divide 1.0, height value 0.0 and quantity 1.
        type(R.id.width_value_EditTxt, "-3");
        select(R.id.height_relateTo_Spinner, "Frame height");
        type(R.id.height_divide_EditTxt, "2");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(asList(SHEET_HEADER, "GL-1|Tinted glass 6 mm|Opening width|-3.0|1.0|Frame height|0.0|2.0|1"),
                rows(shownList(activity)));

        longPress(shownList(activity), 1);
        tapMenu(SettingActivity.mMenu, R.id.action_edit);
        assertEquals(asList("Tinted glass 6 mm", "Opening width", "Frame height", "-3.0", "2.0"),
                asList(selected(R.id.materialName_Spinner), selected(R.id.width_relateTo_Spinner),
                        selected(R.id.height_relateTo_Spinner), typed(R.id.width_value_EditTxt),
                        typed(R.id.height_divide_EditTxt)));
        type(R.id.partNo_EditTxt, "GL-2");
        press(AlertDialog.BUTTON_POSITIVE);
        // split takes a regular expression, so the bar is escaped; field 0 is the part number.
        assertEquals("GL-2", rows(shownList(activity)).get(1).split("\\|")[0]);

        longPress(shownList(activity), 1);
        tapMenu(SettingActivity.mMenu, R.id.action_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(asList(SHEET_HEADER), rows(shownList(activity)));
        // Deleting also removes the row from storage, leaving an empty list for framework 1.
        assertEquals(Collections.<SheetSetting>emptyList(), new SheetSettingDAO(activity).getSheetSetting(1));
    }

    private static List<String> offered(int id) {
        Spinner spinner = (Spinner) dialog().findViewById(id);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    /**
     * Reads the top-left pixel of the image view shown in the page container. The photos are
     * single-coloured, so this tells which photo is shown. The cast expects the image to have been
     * set as a bitmap.
     */
    private int mainPhotoColor() {
        ImageView main = shown(activity.findViewById(R.id.container), ImageView.class);
        return ((BitmapDrawable) main.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * On this screen the add menu item opens the photo source list directly, with no form, and
     * choice is the item clicked there.
     */
    private void choosePhoto(int choice) {
        tapMenu(SettingActivity.mMenu, R.id.action_add);
        shadowOf(dialog()).clickOnItem(choice);
        idle();
    }

    @Test
    public void photosAreTakenPickedShownAndDeleted() {
        assertEquals(Color.GREEN, mainPhotoColor());
        choosePhoto(0);
        // The camera choice asks for permissions first. The test answers with whatever request
        // code the activity used, granting both permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", FrameworkActivityTest.solid(Color.RED, 160, 120)));
        idle();
        // The new photo is saved, becomes the large photo and appears as the only item of the
        // strip.
        assertEquals("Saved successfully", snackbar(activity));
        assertEquals(Color.RED, mainPhotoColor());
        RecyclerView strip = shownList(activity);
        assertEquals(1, strip.getChildCount());

        choosePhoto(1);
        // Permissions were answered only through the callback and never granted to the app. The
        // test therefore answers again, with code 123, before the gallery chooser is expected.
        activity.onRequestPermissionsResult(123, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/picked/2")));
        idle();
        strip = shownList(activity);
        assertEquals(2, strip.getChildCount());
        assertEquals(2, new PhotoSettingDAO(activity).getPhotoSettings(1).size());

        // Strip item 0 is the camera photo, so clicking it makes the red photo the large one
        // again.
        strip.getChildAt(0).performClick();
        assertEquals(Color.RED, mainPhotoColor());
        // A long press on the strip offers only Delete. After confirming, one photo is left on
        // screen and in storage.
        longPress(strip, 0);
        assertEquals(asList("Delete"), shownItems(SettingActivity.mMenu));
        tapMenu(SettingActivity.mMenu, R.id.action_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, shownList(activity).getChildCount());
        assertEquals(1, new PhotoSettingDAO(activity).getPhotoSettings(1).size());
    }

    @Test
    public void afterTheActivityIsMadeAgainASavedPhotoStillShows() {
        // recreate() destroys this activity and builds a new one from the same intent, so the
        // field must point at the new instance for shadowOf.
        activity = controller.recreate().get();
        idle();
        // The permissions are granted up front so the camera starts without a permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choosePhoto(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", FrameworkActivityTest.solid(Color.RED, 160, 120)));
        idle();
        // The rebuilt activity still saves and shows a new photo, and its strip holds just that
        // one.
        assertEquals(Color.RED, mainPhotoColor());
        assertEquals(1, shownList(activity).getChildCount());
    }
}
