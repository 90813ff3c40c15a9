// Stand-in for the WeChat share SDK (not served): the "send a message to WeChat" request.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

	public static class Req {
		// target: a chat or the moments timeline
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
