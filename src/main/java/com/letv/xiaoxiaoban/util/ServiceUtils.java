/*
 * Tells whether a service of the given class is currently running, by asking ActivityManager for
 * running services.
 */
package com.letv.xiaoxiaoban.util;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {
	
	public static boolean isMyServiceRunning(Context mContext,Class<?> serviceclass) {
	    ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE puts no cap on the list, and the match is on the fully qualified class
	    // name.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceclass.getName().equals(service.service.getClassName())) {
	            return true;
	        }	
	    }
	    return false;
	}

}
