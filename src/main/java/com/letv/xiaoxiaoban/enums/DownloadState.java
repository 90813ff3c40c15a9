/*
 * Four stages of a download, declared in the order of progress.
 */
package com.letv.xiaoxiaoban.enums;

/**
 * Progress of a download to the toy; None until the toy reports a start.
 */
public enum DownloadState {
	None, Begin, Downloading, Finished
}
