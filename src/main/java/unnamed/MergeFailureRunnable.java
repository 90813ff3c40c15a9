/*
 * Posted to the UI thread after a failed merge, to close the activity's loading dialog.
 */
package unnamed;

class MergeFailureRunnable implements Runnable {

	MergeFailureRunnable(MergeVideoThread merger) {
		this.merger = merger;
	}

	public void run() {
		merger.activity.dismissLoadingDialog();
	}

	final MergeVideoThread merger;
}
