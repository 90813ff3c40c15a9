// Stand-in for the WeChat share SDK (not served): hands out a local WeChat that records
// every request sent to it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	// requests WeChat received, oldest first
	public static final List<SendMessageToWX.Req> sentRequests = new ArrayList<SendMessageToWX.Req>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalWXAPI(appId);
	}

	private static class LocalWXAPI implements IWXAPI {
		private String appId;

		LocalWXAPI(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			// Always true here, even with WeChat absent, while the SDK's check looks for the
			// installed WeChat app.
			return true;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			synchronized (sentRequests) {
				sentRequests.add(req);
			}
			return true;
		}
	}
}
