/*
 * Looks up a handler service class named in this app's manifest meta-data and forwards each
 * broadcast to it as an explicit intent. Any failure along the way is logged, and the broadcast is
 * dropped.
 */
package ir.alletix.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

/**
 * Sends each broadcast it receives to the service class named in the manifest meta-data entry
 * ir.alletix.ncloud.v1.HANDLER_CLASS, holding a wake lock.
 */
public class AlletixBroadcastReceiver extends WakefulBroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		try {
			PackageManager packageManager = context.getPackageManager();
			// GET_META_DATA is needed here, because without it metaData would be null.
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			String handlerClassName = applicationInfo.metaData.getString("ir.alletix.ncloud.v1.HANDLER_CLASS");
			ClassLoader classLoader = this.getClass().getClassLoader();

			Class handlerClass = classLoader.loadClass(handlerClassName);
			if (handlerClass != null) {
				// The component uses this app's own package name, so the handler must be declared
				// in this app's manifest.
				ComponentName comp = new ComponentName(context.getPackageName(), handlerClass.getName());
				// setComponent changes the received intent itself and returns it, which makes the
				// delivery explicit.
				this.startWakefulService(context, intent.setComponent(comp));
			}

		} catch (Exception e) {
			Log.e("ir.alletix","Error in Your Configuration! Check Your ir.alletix.ncloud.v1.HANDLER_CLASS in manifest"
					+ ". current value not available or not point to right class");
		}
	}

}
