/*
 * Drives the framework list screen of one group through Robolectric and checks both what it shows
 * and what the database holds. Setup stores a group and opens the screen for it. Each test then
 * opens the add form from the menu, fills it, picks a photo source from a list dialog and feeds
 * back a fake camera or gallery result before confirming. The list rows are then compared with
 * stored(), which reads the frameworks of id 1 straight through FrameworkDAO, so a wrong screen
 * and a wrong saved row show up separately. solid() is shared with SettingActivityTest.
 */
package com.garsadex.alucutpro;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garsadex.alucutpro.db.FrameworkDAO;
import com.garsadex.alucutpro.db.FrameworkGroupDAO;
import com.garsadex.alucutpro.other.Utilities;
import com.garsadex.alucutpro.to.Framework;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FrameworkActivityTest extends AppScreen {

    private FrameworkActivity activity;

    @Before
    public void start() {
        // The first group stored is expected to get id 1, which is the ID extra passed below.
        new FrameworkGroupDAO(RuntimeEnvironment.getApplication()).Add("Windows");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameworkActivity.class)
                .putExtra("NAME", "Windows").putExtra("ID", 1);
        activity = Robolectric.buildActivity(FrameworkActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Builds a bitmap of one colour, so every pixel, the top-left one stored() reads included,
     * equals color.
     */
    static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Fills the open framework dialog; a photo choice of 0 takes a photo, 1 picks one. */
    private void fill(String code, String name) {
        ((EditText) dialog().findViewById(R.id.code_EditTxt)).setText(code);
        ((EditText) dialog().findViewById(R.id.name_EditTxt)).setText(name);
    }

    /**
     * The form is passed in because after the tap dialog() is expected to give the photo source
     * list, and item number choice of that list is clicked.
     */
    private void choosePhoto(AlertDialog form, int choice) {
        form.findViewById(R.id.photo_ImageView).performClick();
        shadowOf(dialog()).clickOnItem(choice);
        idle();
    }

    /**
     * Gives one line per stored framework: code, name, photo size and the top-left pixel in hex.
     * Red gives ffff0000, and a fully transparent pixel gives 0.
     */
    private List<String> stored() {
        List<String> stored = new ArrayList<>();
        for (Framework framework : new FrameworkDAO(activity).frameworks(1)) {
            Bitmap photo = framework.getPhoto();
            stored.add(framework.getCode() + " " + framework.getName() + " " + photo.getWidth() + "x"
                    + photo.getHeight() + " " + Integer.toHexString(photo.getPixel(0, 0)));
        }
        return stored;
    }

    @Test
    public void frameworksAreAddedWithPhotosEditedDeletedAndSet() {
        assertEquals("Frameworks - Windows", activity.getTitle().toString());
        tapMenu(FrameworkActivity.mMenu, R.id.action_add);
        AlertDialog form = dialog();
        fill("W-01", "Sliding window");
        choosePhoto(form, 0);
        // No permission is granted yet, so the camera choice asks first with code 123. The test
        // answers as the user would, granting both requested permissions, and only then is the
        // camera started.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        activity.onRequestPermissionsResult(123, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", solid(Color.RED, 160, 120)));
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The permissions are granted up front this time, so the gallery choice starts its chooser
        // at once with no permission answer needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapMenu(FrameworkActivity.mMenu, R.id.action_add);
        form = dialog();
        fill("D-01", "Door");
        choosePhoto(form, 1);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // Robolectric's MediaStore answers with a blank 100 x 100 image for any picked uri.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/picked/1")));
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        RecyclerView list = shownList(activity);
        assertEquals(asList("Sliding window|W-01", "Door|D-01"), rows(list));
        // Photos are stored scaled to a width of 600 with the ratio kept: 160 x 120 times 3.75
        // gives 600 x 450, and the 100 x 100 gallery image gives 600 x 600, its blank pixel
        // printing as 0.
        assertEquals(asList("W-01 Sliding window 600x450 ffff0000", "D-01 Door 600x600 0"), stored());

        // Rows have no header on this screen, so index 0 is the first framework; a long press
        // swaps the menu for the row actions.
        longPress(list, 0);
        assertEquals(asList("Edit", "Delete", "Settings"), shownItems(FrameworkActivity.mMenu));
        tapMenu(FrameworkActivity.mMenu, R.id.action_edit);
        assertEquals("W-01", ((EditText) dialog().findViewById(R.id.code_EditTxt)).getText().toString());
        ((EditText) dialog().findViewById(R.id.name_EditTxt)).setText("Sliding window 2");
        press(AlertDialog.BUTTON_POSITIVE);
        longPress(shownList(activity), 1);
        tapMenu(FrameworkActivity.mMenu, R.id.action_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(asList("Sliding window 2|W-01"), rows(shownList(activity)));
        // Renaming leaves the stored photo as it was.
        assertEquals(asList("W-01 Sliding window 2 600x450 ffff0000"), stored());

        longPress(shownList(activity), 0);
        tapMenu(FrameworkActivity.mMenu, R.id.action_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("Sliding window 2", settings.getStringExtra("NAME"));
        // The group and the first framework both have id 1 here, so this check does not tell the
        // two ids apart.
        assertEquals(1, settings.getIntExtra("ID", 0));
        assertEquals(600, Utilities.getImage(settings.getByteArrayExtra("PHOTO")).getWidth());
    }

    @Test
    public void withoutAChosenPhotoThePlaceholderIsStored() {
        tapMenu(FrameworkActivity.mMenu, R.id.action_add);
        AlertDialog form = dialog();
        fill("X-1", "Fixed light");
        // Choice 2 starts no activity, and the form then saves with the placeholder photo, whose
        // size and top-left pixel are checked.
        choosePhoto(form, 2);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(asList("X-1 Fixed light 96x96 ff9e9e9e"), stored());
    }
}
