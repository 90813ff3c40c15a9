/*
 * Advances the shared progress in steps timed from the audio item's length in seconds. On
 * completion it resets progress and notifies the handler with message code 2, carrying the item.
 */
package com.letv.xiaoxiaoban.view;

import android.os.Message;

class SongProgressRunnable implements Runnable {
	final CustomProgressBar progressBar;

	SongProgressRunnable(final CustomProgressBar pb) {
		progressBar = pb;
	}

	@Override
	public void run() {
		try {
			long time = System.currentTimeMillis();
			while (CustomProgressBar.mProgress <= 100 & progressBar.isRun()) {
				// Each step waits second*10 ms, so 100 steps take about the item's full length: a
				// 30-second item steps every 300 ms.
				if ((System.currentTimeMillis() - time) > (progressBar.audioItem.second*10)) {
					time = System.currentTimeMillis();
					CustomProgressBar.mProgress = CustomProgressBar.mProgress + 1;
					progressBar.postInvalidate();
				}
			}
			if (!progressBar.isRun()) {
				progressBar.postInvalidate();
				return;
			} else {
				CustomProgressBar.mProgress = 0;
				Message msg = new Message();
				msg.what = 2;
				msg.obj = progressBar.audioItem;
				// A null handler or audioItem throws here or in the loop; the catch below prints
				// it and the thread ends.
				progressBar.mHandler.sendMessage(msg);
				progressBar.postInvalidate();
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
