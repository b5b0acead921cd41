/*
 * Checks and requests Android runtime permissions, and holds fixed permission groups for callers
 * to pass in. filterDeniedPermissions asks ContextCompat about each permission and keeps the
 * missing ones in input order. checkPermissions reports that list through a PermissionCallback and
 * returns whether it was empty. The two request methods ask the system for only the first missing
 * permission per call, so a caller works through a group by calling again after each result.
 * getRequiredPermissions picks its list from the running API level.
 */
package com.cl.test.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Permission groups passed as varargs to the check and request methods. Order matters to the
     * request methods, which stop at the first permission not yet granted.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public static final String[] STORAGE_CONTACTS_LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    public static final String[] STORAGE_CONTACTS_NEARBY_LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.NEARBY_WIFI_DEVICES,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_CONTACTS,
    };
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    public static final String[] LOCATION_NEARBY_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES,
    };
    /**
     * Display labels for permission prompts: one entry for location, and two for nearby devices
     * plus location.
     */
    public static final String[] LOCATION_PERMISSION_LABELS = new String[]{
            "位置权限"
    };
    public static final String[] NEARBY_LOCATION_PERMISSION_LABELS = new String[]{
            "附近设备权限",
            "位置权限"
    };

    /**
     * The callback runs on every call, with an empty array when everything is granted, so it must
     * handle both outcomes. The return value is true only when no permission is denied.
     */
    public static boolean checkPermissions(Context context, PermissionCallback callback, String... permissions) {
        String[] deniedPermissions = filterDeniedPermissions(context, permissions);
        callback.onPermissionCallBack(deniedPermissions);
        return deniedPermissions.length == 0;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Duplicates in the input are kept and checked each time, and an empty input yields an empty
     * array.
     */
    public static String[] filterDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions.toArray(new String[0]);
    }

    public static String[] getRequiredPermissions() {
        String[] permissions;
        // NEARBY_WIFI_DEVICES exists only from API 33 (TIRAMISU), so older devices get the same
        // list without that entry. From 33 on, the result has the same entries in the same order
        // as CAMERA_PERMISSIONS.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_CONTACTS,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.NEARBY_WIFI_DEVICES,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_CONTACTS,
            };
        }

        return permissions;
    }

    /**
     * The check uses the activity, but the request goes through the fragment, so the result is
     * delivered to that fragment with the given request code. Only one permission is requested per
     * call, and nothing happens when all are granted. For example, with STORAGE_PERMISSIONS and
     * write already granted, only read is requested.
     */
    public static void requestPermissionsFromFragment(Activity activity, Fragment fragment, int request, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(new String[]{permission}, request);
                break;
            }
        }
    }

    /**
     * Uses the same one-at-a-time walk as the fragment variant, but the result arrives at the
     * activity.
     */
    public static void requestPermissionsFromActivity(FragmentActivity activity, int request, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, request);
                break;
            }
        }
    }

    /**
     * Being abstract, the callback must be subclassed; its default handler ignores the result, so
     * overriding it is optional.
     */
    public abstract static class PermissionCallback {
        public void onPermissionCallBack(String[] deniedPermissions) {
        }
    }
}
