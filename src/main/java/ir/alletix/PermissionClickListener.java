package ir.alletix;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Positive button of the rationale dialog: asks for READ_PHONE_STATE again with request code 16.
 */
public class PermissionClickListener implements DialogInterface.OnClickListener {

	private final PermissionActivity activity;

	public PermissionClickListener(PermissionActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Must stay 16, the request code PermissionActivityTest expects from every phone-state
		// request.
		ActivityCompat.requestPermissions(activity, new String[] { "android.permission.READ_PHONE_STATE" }, 16);
	}
}
