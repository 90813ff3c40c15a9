/*
 * Voice message body built on FileMessageBody from a file and a length. Its local URL is that
 * file's absolute path, and its remote URL is a string set separately.
 */
package com.letv.xiaoxiaoban.model;

import android.os.Parcelable;

import com.letv.xiaoxiaoban.media.FileMessageBody;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody implements Parcelable {
	public VoiceMessageBody(File file, int length) {
		super(file, length);
	}

	private String localFileUrl;
	
	
	public long mTimeStamp;

	private String remoteFileUrl;

	public String getLocalUrl() {
		return mFile.getAbsolutePath();
	}


	public String getRemoteFileUrl() {
		return remoteFileUrl;
	}

	public void setRemoteFileUrl(String remoteFileUrl) {
		this.remoteFileUrl = remoteFileUrl;
	}

}
