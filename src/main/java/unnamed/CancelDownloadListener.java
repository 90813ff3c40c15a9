/*
 * Cancels the download task when its dialog is cancelled. Passing true lets the worker thread be
 * interrupted in the middle of a transfer.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnCancelListener {
	final AppUpdateDownloadClickListener owner;
	private final DownloadApkTask task;

	CancelDownloadListener(AppUpdateDownloadClickListener owner, DownloadApkTask task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}


}
