/*
 * Tests the broadcast path from AlletixBroadcastReceiver to the handler class named in the
 * manifest's meta-data. The receiver starts that class with the incoming extras under a wake lock.
 * If the named class can't be loaded, the receiver logs a configuration error and starts nothing.
 * The handler sends each intent type to its own callback and releases the wake lock once
 * onHandleIntent returns. Recorder stands in for an app's handler and records the calls, and
 * nameHandler and broadcast set up each case.
 */
package ir.alletix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AlletixHandlerTest {

	/** A handler as an app writes one: it records each callback. */
	public static class Recorder extends AlletixBaseIntentService {
		/**
		 * Static so that the test can read the calls after Robolectric has created the service
		 * instance.
		 */
		public static final List<String> calls = new ArrayList<>();

		public void onDeletedMessages(Context context, int total) { calls.add("deleted " + total); }
		public void onError(Context context, int errorCode, String errorMessage) { calls.add("error " + errorCode + " " + errorMessage); }
		public void onInitiated(Context context) { calls.add("initiated"); }
		public void onMessage(Context context, Intent intent) {
			// Records the keys of the extras along with the title. The expected "message notify
			// hi" means onMessage gets an intent whose only extra is the message bundle, with
			// TYPE, "other" and the wake lock id left out.
			calls.add("message " + String.join(",", intent.getExtras().keySet()) + " " + intent.getBundleExtra(MESSSAGE).getString("title"));
		}
		public void onReady(Context context) { calls.add("ready"); }
		public void onRegistered(Context context, String registerid) { calls.add("registered " + registerid); }
		public void onTagged(Context context, Integer tag) { calls.add("tagged " + tag); }
		public void onUnregistered(Context context, String registerid) { calls.add("unregistered " + registerid); }
	}

	/** Names the handler in the application's meta-data, as an app's manifest does. */
	public static void nameHandler(String className) {
		Application app = RuntimeEnvironment.getApplication();
		// Writes into the package info that the shadow package manager serves, so a later
		// meta-data lookup for the application sees the handler name.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("ir.alletix.ncloud.v1.HANDLER_CLASS", className);
	}

	/** Broadcasts to the receiver and returns the intent it started, or null. */
	private static Intent broadcast(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(intent.setClass(app, AlletixBroadcastReceiver.class));
		// Delivers the broadcast and lets the receiver run before the started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void receiverHandsBroadcastToManifestHandlerUnderWakeLock() {
		Intent started = broadcast(new Intent().putExtra(AlletixBaseIntentService.TAG, 9));
		// No handler is named in this test, and the receiver is expected to start the base service
		// itself, passing the extras on.
		assertEquals(AlletixBaseIntentService.class.getName(), started.getComponent().getClassName());
		assertEquals(9, started.getIntExtra(AlletixBaseIntentService.TAG, 0));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void receiverLogsAndStartsNothingWhenHandlerDoesNotLoad() {
		nameHandler("ir.alletix.NoSuchHandler");
		assertNull(broadcast(new Intent()));
		// Nothing was started, so no wake lock was ever created.
		assertNull(ShadowPowerManager.getLatestWakeLock());
		// The configuration error is expected to be the first line logged under the tag.
		assertTrue(ShadowLog.getLogsForTag("ir.alletix").get(0).msg.startsWith("Error in Your Configuration!"));
	}

	@Test
	public void eachTypeReachesItsCallbackAndReleasesTheWakeLock() {
		nameHandler(Recorder.class.getName());
		Bundle message = new Bundle();
		message.putString("title", "hi");
		Intent[] intents = {
				type(AlletixBaseIntentService.TYPE_REGISTER).putExtra(AlletixBaseIntentService.REGISTER_ID, "r1"),
				type(AlletixBaseIntentService.TYPE_UNREGISTER).putExtra(AlletixBaseIntentService.UNREGISTER_ID, "r2"),
				type(AlletixBaseIntentService.TYPE_MESSAGE).putExtra(AlletixBaseIntentService.MESSSAGE, message),
				type(AlletixBaseIntentService.TYPE_ERROR).putExtra(AlletixBaseIntentService.ERROR, 7)
						.putExtra(AlletixBaseIntentService.ERROR_CAUSE, "lost"),
				type(AlletixBaseIntentService.TYPE_DELETED_MESSAGE).putExtra(AlletixBaseIntentService.DATA, 4),
				type(AlletixBaseIntentService.TYPE_INITIATED),
				type(AlletixBaseIntentService.TYPE_READY),
				type(AlletixBaseIntentService.TYPE_TAGGED).putExtra(AlletixBaseIntentService.TAG, 3) };
		// Clears any entries left from earlier use, so that the list holds exactly one entry per
		// intent below.
		Recorder.calls.clear();
		for (Intent intent : intents) {
			Intent started = broadcast(intent);
			Robolectric.buildService(Recorder.class, started).create().get().onHandleIntent(started);
			// Checked after each intent, so a lock leaked by any one type fails the test at that
			// type.
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		}
		// The list is in the same order as the intents; the error case shows both its code and its
		// cause text.
		assertEquals(List.of("registered r1", "unregistered r2", "message notify hi", "error 7 lost", "deleted 4",
				"initiated", "ready", "tagged 3"), Recorder.calls);
	}

	private static Intent type(int type) {
		// Adds an unrelated extra to each intent, so the message case can show that only the
		// message bundle reaches onMessage.
		return new Intent().putExtra(AlletixBaseIntentService.TYPE, type).putExtra("other", true);
	}
}
