package ir.alletix.service;

import android.content.Context;
import android.content.Intent;

/**
 * One per process. init() announces the started service to the app: a broadcast to
 * AlletixBroadcastReceiver, which hands it to the handler that the manifest names.
 */
public class AlletixCloudService {

	private static AlletixCloudService instance;

	private final Context context;

	private AlletixCloudService(Context context) {
		this.context = context;
	}

	public static synchronized AlletixCloudService getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the singleton holds no Activity alive; contexts
			// passed on later calls are ignored.
			instance = new AlletixCloudService(context.getApplicationContext());
		}
		return instance;
	}

	public void init() {
		Intent intent = new Intent(context, AlletixBroadcastReceiver.class);
		// The receiver turns this type into onInitiated on the handler.
		intent.putExtra(AlletixBaseIntentService.TYPE, AlletixBaseIntentService.TYPE_INITIATED);
		context.sendBroadcast(intent);
	}
}
