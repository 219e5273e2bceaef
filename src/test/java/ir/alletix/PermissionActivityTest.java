/*
 * Checks the permission activity through its whole flow. On launch it asks for READ_PHONE_STATE
 * with code 16. A grant logs a line, finishes the activity and starts the manifest's handler with
 * TYPE_INITIATED under a wake lock. A denial, or a request whose result array is empty, ends the
 * process with status 0. When a rationale is due, a dialog is shown first, and its positive button
 * asks again.
 */
package ir.alletix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import ir.alletix.service.AlletixBaseIntentService;
import ir.alletix.service.AlletixHandlerTest;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

	private static final String PHONE_STATE = "android.permission.READ_PHONE_STATE";

	/**
	 * Reads the last request recorded by the shadow activity and checks both the permission list
	 * and the request code.
	 */
	private static void assertAsksForPhoneState(PermissionActivity activity) {
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[] { PHONE_STATE }, request.requestedPermissions);
		assertEquals(16, request.requestCode);
	}

	/**
	 * Returns the newest message logged under the "ir.alletix" tag; it throws if nothing was
	 * logged under that tag.
	 */
	private static String lastLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ir.alletix");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launchAsksForPhoneStateWithCode16() {
		assertAsksForPhoneState(Robolectric.setupActivity(PermissionActivity.class));
	}

	@Test
	public void grantRunsTheHandlerOnInitiatedUnderAWakeLockAndFinishes() {
		// The handler has to be named in the meta-data before the activity starts, because the
		// receiver reads it when the broadcast arrives.
		AlletixHandlerTest.nameHandler(AlletixHandlerTest.Recorder.class.getName());
		PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
		// Calls the result callback directly, because Robolectric never calls it on its own.
		activity.onRequestPermissionsResult(16, new String[] { PHONE_STATE }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("permission acquired.", lastLog());
		assertTrue(activity.isFinishing());

		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		// TYPE_INITIATED is the same type that AlletixCloudService.init puts in its broadcast.
		assertEquals(AlletixBaseIntentService.TYPE_INITIATED, started.getIntExtra(AlletixBaseIntentService.TYPE, 0));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// calls is a static list shared by every use of Recorder, so it is cleared to keep earlier
		// entries out of the comparison.
		AlletixHandlerTest.Recorder.calls.clear();
		Robolectric.buildService(AlletixHandlerTest.Recorder.class, started).create().get().onHandleIntent(started);
		assertEquals(List.of("initiated"), AlletixHandlerTest.Recorder.calls);
		// The lock is released only after onHandleIntent returns, which is what
		// completeWakefulIntent does with the wake lock id carried in the intent.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void denialAndInterruptedRequestEndTheProcess() {
		// Turns System.exit into a SecurityException, so the test can see the exit status instead
		// of the JVM stopping.
		SecurityManager trap = new SecurityManager() {
			// Left empty so that every other permission check passes, including the call in the
			// finally block that removes this manager.
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
		System.setSecurityManager(trap);
		try {
			// The second result, an empty array, stands for an interrupted request; the test
			// expects it to be treated like a denial, with the same exit status and the same log
			// line.
			for (int[] result : new int[][] { { PackageManager.PERMISSION_DENIED }, {} }) {
				SecurityException exit = assertThrows(SecurityException.class,
						() -> activity.onRequestPermissionsResult(16, new String[] { PHONE_STATE }, result));
				assertEquals("exit 0", exit.getMessage());
				assertEquals("permission denied.", lastLog());
			}
		} finally {
			// Removes the trap even when an assertion fails, so that later tests can exit
			// normally.
			System.setSecurityManager(null);
		}
		// The exit comes before the activity could be finished, so it never reaches the finishing
		// state.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void rationaleDialogAsksAgainOnYes() {
		// Makes the rationale check answer true, which should lead the activity to show the dialog
		// instead of making the request.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setShouldShowRequestPermissionRationale(PHONE_STATE, true);
		PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
		assertNull(shadowOf(activity).getLastRequestedPermission());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = shadowOf(dialog);
		// The title and message are compared with the exact strings the activity is expected to
		// use.
		assertEquals("دسترسی", shadow.getTitle().toString());
		assertEquals("مشکلی بروز کرد. دسترسی صادر نشد.", shadow.getMessage().toString());
		// The dialog cannot be cancelled, so Yes is the only way out of it.
		assertFalse(shadow.isCancelable());
		assertEquals(activity.getString(android.R.string.yes), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's request is checked only after the main looper's queued work has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertAsksForPhoneState(activity);
	}
}
