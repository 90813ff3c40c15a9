/*
 * Rereads the saved start time and length of the timer on every tick, so each start computes the
 * countdown from preferences and not from an in-memory counter. Each tick broadcasts the remaining
 * seconds and the progress, then schedules the next tick or stops the service.
 */
package com.letv.xiaoxiaoban.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.letv.xiaoxiaoban.util.LePreference;

/**
 * Counts down the toy's sleep timer (custom_close_at + custom_close_interval, saved by
 * TimingOffTask) and broadcasts com.letv.xiaoxiaoban.service.countdown_br once a second until it
 * runs out.
 */
public class CountDownService extends Service {
	public static final String ACTION_COUNTDOWN = "com.letv.xiaoxiaoban.service.countdown_br";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			broadcastTick();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Drops a pending tick so that a repeated start does not run two tick chains.
		handler.removeCallbacks(tick);
		broadcastTick();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(tick);
		super.onDestroy();
	}

	private void broadcastTick() {
		long closeAt = LePreference.getInstance().getLong("custom_close_at", 0);
		long total = LePreference.getInstance().getLong("custom_close_interval", 0);
		long elapsed = System.currentTimeMillis() - closeAt;
		// Example: with a total of 600000 ms and 120000 ms elapsed, 480000 ms remain. That is sent
		// as 480 seconds, with initial_pos 0.2 and velocity 1/600.
		long remaining = Math.max(total - elapsed, 0);

		Intent intent = new Intent(ACTION_COUNTDOWN);
		intent.putExtra("remainning_seconds", remaining / 1000);
		// position is the elapsed share of the whole timer, velocity the share per second
		intent.putExtra("velocity", total > 0 ? 1000f / total : 0f);
		// With no timer saved, total is 0 and the position reads as finished.
		intent.putExtra("initial_pos", total > 0 ? Math.min((float) elapsed / total, 1f) : 1f);
		intent.putExtra("total_millis", total);
		sendBroadcast(intent);

		if (remaining > 0) {
			handler.postDelayed(tick, 1000);
		} else {
			stopSelf();
		}
	}
}
