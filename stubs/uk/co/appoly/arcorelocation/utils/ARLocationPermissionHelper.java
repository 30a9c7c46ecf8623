// Stand-in for the ARCore location library's ARLocationPermissionHelper: the camera and fine
// location permissions that the AR view needs.
package uk.co.appoly.arcorelocation.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks that camera and fine location are both granted; requests both together under request code
 * 0.
 */
public final class ARLocationPermissionHelper {

    private static final int PERMISSIONS_CODE = 0;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    private ARLocationPermissionHelper() {
    }

    public static boolean hasPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSIONS_CODE);
    }
}
