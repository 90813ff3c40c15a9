// Stand-in for the QQ SDK (not served): a local QQ that keeps each shared bundle and
// answers the listener at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

	// bundles shared to QQ, oldest first
	public static final List<Bundle> sharedBundles = new ArrayList<Bundle>();

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		synchronized (sharedBundles) {
			sharedBundles.add(params);
		}
		JSONObject response = new JSONObject();
		try {
			// ret 0: shared
			response.put("ret", 0);
		} catch (JSONException e) {
			// a constant key and value cannot fail
		}
		if (listener != null) {
			// Answered before shareToQQ returns, whereas the QQ SDK answers only after QQ hands
			// control back to the app.
			listener.onComplete(response);
		}
	}
}
