// Stand-in for the WeChat share SDK (not served): the message a share request carries.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	// what the message shares (a web page, a video ...)
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
