/*
 * Stand-in for the support library's ActivityCompat, which is not served here: only the members
 * that this project calls, handing on to the Activity's own runtime-permission methods (API 23+).
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	/**
	 * Unlike the support library, this stub has no fallback below API 23.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
