/*
 * Requests READ_PHONE_STATE when the activity is created. A grant starts the cloud service through
 * AlletixCloudService.getInstance and init, and a denial ends the whole process.
 */
package ir.alletix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import ir.alletix.service.AlletixCloudService;

public class PermissionActivity extends Activity{

	private void checkPermission() {
		String permission = "android.permission.READ_PHONE_STATE";
		// This is true after an earlier denial, and a non-cancelable dialog is then shown instead
		// of a new request.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("دسترسی").setMessage("مشکلی بروز کرد. دسترسی صادر نشد.")
					.setCancelable(false)
					.setPositiveButton(android.R.string.yes, new PermissionClickListener(this))
					.setIcon(android.R.drawable.stat_sys_warning).show();

		} else {
			// The result handler does not check request code 16.
			ActivityCompat.requestPermissions(this, new String[] { permission }, 16);
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkPermission();

	}

	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// An empty result array, as after an interrupted request, counts as a denial.
		if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Log.i("ir.alletix", "permission acquired.");
			AlletixCloudService service = AlletixCloudService.getInstance(this);
			service.init();

		} else {
			Log.i("ir.alletix", "permission denied.");
			// exit does not return, so the finish call below runs only after a grant.
			System.exit(0);
		}
		this.finish();
	}

}
