/*
 * Receives intents delivered with a wake lock and dispatches each one, by its integer type extra,
 * to a matching callback. Every callback here does nothing, so subclasses override only the ones
 * they need. As an IntentService it handles intents one at a time on a worker thread and releases
 * the wake lock after each.
 */
package ir.alletix.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlletixBaseIntentService extends IntentService {

	/**
	 * These are extra keys; register_id and unregister_id carry the id that is passed to
	 * onRegistered and onUnregistered.
	 */
	public static final String REGISTER_ID = "register_id";
	public static final String UNREGISTER_ID = "unregister_id";

	public static final String MESSSAGE = "notify";

	public static final String ERROR = "error";
	public static final String ERROR_CAUSE = "error_cause";

	public static final String DATA = "data";
	public static final String REGISTER_TOKEN = "token";
	public static final String TYPE = "type";
	public static final String TAG = "tag";
	public static final String PUSH_TYPE = "push_type";

	/**
	 * Values of the type extra that onHandleIntent switches on.
	 */
	public static final int TYPE_REGISTER = 1;
	public static final int TYPE_UNREGISTER = 2;
	public static final int TYPE_MESSAGE = 3;
	public static final int TYPE_ERROR = 4;
	public static final int TYPE_DELETED_MESSAGE = 5;
	public static final int TYPE_RECOVERABLE_ERROR = 6;
	public static final int TYPE_REGISTER_REQUEST = 7;
	public static final int TYPE_INITIATED = 8;
	public static final int TYPE_TAGGED = 16;
	public static final int TYPE_READY = 17;

	public AlletixBaseIntentService() {
		// IntentService receives this name and uses it for its worker thread.
		this("NCloudService");
	}

	public AlletixBaseIntentService(String name) {
		super(name);
	}

	public void onDeletedMessages(Context context, int total) {
	}

	public void onError(Context context, int errorCode, String errorMessage) {
	}

	public void onHandleIntent(Intent intent) {
		// A missing type extra yields 0, which matches no case, so only the wake lock is released.
		int type = intent.getExtras().getInt(TYPE);
		// TYPE_RECOVERABLE_ERROR and TYPE_REGISTER_REQUEST have no case here and fall through
		// silently.
		try {
			switch (type) {
			case TYPE_REGISTER:
				String registerid = intent.getExtras().getString(REGISTER_ID);
				Log.i("ir.alletix", "App registered with id " + registerid);
				onRegistered(this, registerid);
				break;

			case TYPE_UNREGISTER:
				onUnregistered(this, intent.getExtras().getString(UNREGISTER_ID));
				break;

			case TYPE_MESSAGE:
				// A fresh Intent carries only the notify bundle on to onMessage, so other extras
				// of the incoming intent are dropped.
				Intent underAlletixMessage = new Intent();
				underAlletixMessage.putExtra(MESSSAGE, intent.getExtras().getBundle(MESSSAGE));
				onMessage(this, underAlletixMessage);
				break;

			case TYPE_ERROR:
				onError(this, intent.getExtras().getInt(ERROR), intent.getExtras().getString(ERROR_CAUSE));
				break;

			case TYPE_DELETED_MESSAGE:
				onDeletedMessages(this, intent.getExtras().getInt(DATA));
				break;

			case TYPE_INITIATED:
				onInitiated(this);
				break;

			case TYPE_READY:
				onReady(this);
				break;

			case TYPE_TAGGED:
				// The int tag is boxed into the Integer that onTagged takes.
				onTagged(this, intent.getExtras().getInt(TAG));
				break;

			}
		} finally {
			// Releases the wake lock taken by startWakefulService, after every handled type and also
			// when a callback throws.
			AlletixBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	public void onInitiated(Context context) {
	}

	public void onMessage(Context context, Intent intent) {
	}

	public void onReady(Context context) {
	}

	public void onRegistered(Context context, String registerid) {
	}

	public void onTagged(Context context, Integer tag) {
	}

	public void onUnregistered(Context context, String registerid) {
	}
}
