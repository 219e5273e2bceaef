/*
 * Runs the whole path from the activity's launch to the handler's callback once, under
 * Robolectric, and prints each stage instead of asserting it. The printed stages are the
 * permission request made on launch, the handler class the receiver started, the wake lock before
 * and after handling, and whether the activity is finishing. Each stage needs the one before it:
 * granting leads to a broadcast, idling delivers it, and only then is there a started intent to
 * hand to the handler.
 */
package ir.alletix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import ir.alletix.service.AlletixBaseIntentService;

/**
 * The host's part, run by the README's start command: Android launches PermissionActivity with
 * the project's manifest, a user taps Allow, and the handler that the manifest names runs the
 * intent that the receiver started.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Sends android.util.Log output to the console, so the activity's and the receiver's log
		// lines appear among the printed stages.
		ShadowLog.stream = System.out;
		PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		System.out.println("requested " + Arrays.toString(request.requestedPermissions) + " with code "
				+ request.requestCode);

		// Grants the permission in the shadow application as well as reporting it in the result,
		// so any later permission check also sees it as granted.
		shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		// Runs the work queued on the main looper, which delivers the broadcast to the receiver;
		// without it getNextStartedService returns null and the next line throws.
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		// asSubclass throws ClassCastException if the manifest names a class that does not extend
		// AlletixBaseIntentService.
		Class<? extends AlletixBaseIntentService> handler = Class.forName(started.getComponent().getClassName())
				.asSubclass(AlletixBaseIntentService.class);
		System.out.println("wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
		// buildService only creates the service, so onHandleIntent is called by hand on the test
		// thread; the next wake lock line shows whether handling released the lock.
		Robolectric.buildService(handler, started).create().get().onHandleIntent(started);
		System.out.println("handler " + handler.getName() + " received type "
				+ started.getIntExtra(AlletixBaseIntentService.TYPE, 0));
		System.out.println("wake lock held after handling: " + ShadowPowerManager.getLatestWakeLock().isHeld());
		System.out.println("activity finishing: " + activity.isFinishing());
	}
}
