package com.garsadex.alucutpro.other;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The runtime check of the camera and storage permissions that taking and saving photos need.
 */
public class Utility {

    public static final int MY_PERMISSIONS_REQUEST = 123;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when the permissions are granted. Otherwise the activity asks for them with request
     * code MY_PERMISSIONS_REQUEST, its onRequestPermissionsResult gets the answer, and this returns
     * false.
     */
    public static boolean checkPermission(Context context) {
        // Before Marshmallow, permissions are granted at install, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : PERMISSIONS) {
            // One missing permission is enough to ask for both. The context must then be an
            // Activity, or the cast throws ClassCastException.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ((Activity) context).requestPermissions(PERMISSIONS, MY_PERMISSIONS_REQUEST);
                return false;
            }
        }
        return true;
    }
}
