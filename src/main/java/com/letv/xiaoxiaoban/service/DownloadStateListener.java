/*
 * onDownloadState and onDownloadList receive the parsed frame, which is null when parsing fails.
 * downLoadSize receives the frame's size value.
 */
package com.letv.xiaoxiaoban.service;

import com.letv.xiaoxiaoban.model.DownloadProgress;
import com.letv.xiaoxiaoban.model.DownloadStateModel;

/**
 * Download replies of the toy from LeSocketManagerService, all on the main thread.
 */
public interface DownloadStateListener {

	void onDownloadState(DownloadProgress progress);

	void onDownloadList(DownloadStateModel model);

	void downLoadSize(int size);
}
