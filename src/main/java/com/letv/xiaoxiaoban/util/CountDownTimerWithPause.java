/*
 * Tracks a deadline on the elapsed-real-time clock and drives it with a main-looper Handler that
 * reposts itself each interval. Paused versus running is encoded in pauseTimeRemaining: positive
 * means paused, and zero means running once created is set. create() must run before resume() has
 * any effect.
 */
package com.letv.xiaoxiaoban.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A count down that can be paused and resumed. create() starts it (running, or paused when
 * runAtStart is false); abort() stops it and calls onCancel.
 */
public abstract class CountDownTimerWithPause {

	private static final int MSG = 1;

	private final long millisInFuture;
	private final long countdownInterval;
	private final boolean runAtStart;

	/** End time while running. */
	private long stopTimeInFuture;
	/** Time left while paused; 0 when running. */
	private long pauseTimeRemaining;
	private boolean created;

	public CountDownTimerWithPause(long millisInFuture, long countDownInterval, boolean runAtStart) {
		this.millisInFuture = millisInFuture;
		this.countdownInterval = countDownInterval;
		this.runAtStart = runAtStart;
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();

	public void onCancel() {
	}

	public final synchronized CountDownTimerWithPause create() {
		// A non-positive length finishes at once, on the caller's thread, and leaves the timer
		// uncreated.
		if (millisInFuture <= 0) {
			onFinish();
			return this;
		}
		created = true;
		// Starts in the paused state holding the full length, so resume() can turn it into a
		// deadline.
		pauseTimeRemaining = millisInFuture;
		if (runAtStart) {
			resume();
		}
		return this;
	}

	public final synchronized void abort() {
		handler.removeMessages(MSG);
		// onCancel fires only for a timer that was created and has not finished.
		if (created) {
			created = false;
			onCancel();
		}
	}

	public synchronized void pause() {
		if (isRunning()) {
			pauseTimeRemaining = timeLeft();
			handler.removeMessages(MSG);
		}
	}

	public synchronized void resume() {
		if (created && isPaused()) {
			stopTimeInFuture = SystemClock.elapsedRealtime() + pauseTimeRemaining;
			pauseTimeRemaining = 0;
			handler.sendMessage(handler.obtainMessage(MSG));
		}
	}

	public boolean isPaused() {
		return pauseTimeRemaining > 0;
	}

	public boolean isRunning() {
		return created && !isPaused();
	}

	public long timeLeft() {
		if (isPaused()) {
			return pauseTimeRemaining;
		}
		return Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
	}

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			synchronized (CountDownTimerWithPause.this) {
				if (!isRunning()) {
					return;
				}
				long millisLeft = timeLeft();
				if (millisLeft <= 0) {
					created = false;
					onFinish();
				} else if (millisLeft < countdownInterval) {
					sendMessageDelayed(obtainMessage(MSG), millisLeft);
				} else {
					long start = SystemClock.elapsedRealtime();
					onTick(millisLeft);
					// Subtracts the time onTick took, and adds whole intervals if it overran; with
					// interval 1000 and an onTick of 2500 ms, -1500 becomes -500 and then 500.
					long delay = countdownInterval - (SystemClock.elapsedRealtime() - start);
					while (delay < 0) {
						delay += countdownInterval;
					}
					sendMessageDelayed(obtainMessage(MSG), delay);
				}
			}
		}
	};
}
