/*
 * Download and playback states of a media item, starting at None.
 */
package com.letv.xiaoxiaoban.enums;

public enum MediaState {
	//未定义载入下载或者播放
	None,
	NotDownload,
	Downloaded,
	Playing,
	Pause,
	Loading
}
