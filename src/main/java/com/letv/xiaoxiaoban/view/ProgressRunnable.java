/*
 * Advances the shared CustomProgressBar.mProgress by one step at each interval of more than 500
 * ms, invalidating the bar each time. It stops when the value passes 100 or the bar is paused.
 */
package com.letv.xiaoxiaoban.view;

class ProgressRunnable implements Runnable {
	final CustomProgressBar progressBar;

	ProgressRunnable(final CustomProgressBar pb) {
		progressBar = pb;
	}

	@Override
	public void run() {
		try {
			long time = System.currentTimeMillis();
			// The loop spins, checking the clock on every pass; a full run from 0 takes 101 steps,
			// about 50 seconds.
			while (CustomProgressBar.mProgress <= 100 & progressBar.isRun()) {
				if ((System.currentTimeMillis() - time) > 500) {
					time = System.currentTimeMillis();
					CustomProgressBar.mProgress = CustomProgressBar.mProgress + 1;
					progressBar.postInvalidate();
				}
			}
			// A paused run keeps the reached value for a later restart, while a completed run
			// resets progress to zero.
			if (!progressBar.isRun()) {
				progressBar.postInvalidate();
				return;
			} else {
				CustomProgressBar.mProgress = 0;
				progressBar.postInvalidate();
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
