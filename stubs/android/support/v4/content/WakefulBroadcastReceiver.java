/*
 * Stand-in for the support library's WakefulBroadcastReceiver, which is not served here: only the
 * members that this project calls. A partial wake lock is held from the start of the service until
 * the service hands the intent back through completeWakefulIntent.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

	private static final String EXTRA_WAKE_LOCK_ID = "wake_lock_id";

	private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();

	private static int nextId = 1;

	public static ComponentName startWakefulService(Context context, Intent intent) {
		synchronized (wakeLocks) {
			int id = nextId++;
			intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
			ComponentName comp = context.startService(intent);
			if (comp == null) {
				return null;
			}
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeful:" + comp.getClassName());
			// Held with no timeout in this stub; the support library's acquire ends after 60
			// seconds.
			lock.acquire();
			wakeLocks.put(id, lock);
			return comp;
		}
	}

	public static boolean completeWakefulIntent(Intent intent) {
		int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
		synchronized (wakeLocks) {
			PowerManager.WakeLock lock = wakeLocks.get(id);
			if (lock == null) {
				return false;
			}
			lock.release();
			wakeLocks.remove(id);
			return true;
		}
	}
}
