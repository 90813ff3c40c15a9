/*
 * Cancels the APK download when its dialog is cancelled. ApkDownloadTask checks isCancelled
 * between chunks and then stops.
 */
package unnamed;

import android.content.DialogInterface;

class DownloadCancelListener2 implements DialogInterface.OnCancelListener {
  final DownloadConfirmListener2 parent;
  private final ApkDownloadTask task;

  DownloadCancelListener2(DownloadConfirmListener2 listener, ApkDownloadTask downloadTask) {
    parent = listener;
    task = downloadTask;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    task.cancel(true);
  }
}
