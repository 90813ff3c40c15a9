/*
 * Copies every frame and duration of a given AnimationDrawable into itself, then keeps that
 * drawable in step by repeating start, stop and frame selection on it. A handler posts
 * onAnimationFinish once the sum of the frame durations has passed since start, whether or not the
 * animation loops.
 */
package com.letv.xiaoxiaoban.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

/**
 * Frame animation that calls onAnimationFinish once all its frames have played. It copies the
 * frames of the drawable shown on screen and drives that drawable along with itself.
 */
public abstract class CustomAnimationDrawableNew extends AnimationDrawable {
	private final AnimationDrawable source;
	/**
	 * Bound to the looper of the thread that constructs the drawable, so it must be built on a
	 * thread with a looper, such as the main thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable finish = new Runnable() {
		@Override
		public void run() {
			onAnimationFinish();
		}
	};

	public CustomAnimationDrawableNew(AnimationDrawable aniDrawable) {
		source = aniDrawable;
		for (int i = 0; i < aniDrawable.getNumberOfFrames(); i++) {
			addFrame(aniDrawable.getFrame(i), aniDrawable.getDuration(i));
		}
		setOneShot(aniDrawable.isOneShot());
	}

	@Override
	public void start() {
		super.start();
		if (source != null) {
			source.stop();
			// Rewinding to frame 0 before starting keeps the shown drawable on the same frame as
			// this copy.
			source.selectDrawable(0);
			source.start();
		}
		// Removing any pending call first means repeated starts fire the finish only once, timed
		// from the latest start.
		handler.removeCallbacks(finish);
		handler.postDelayed(finish, totalDuration());
	}

	@Override
	public void stop() {
		super.stop();
		if (source != null) {
			source.stop();
		}
		handler.removeCallbacks(finish);
	}

	@Override
	public boolean selectDrawable(int index) {
		if (source != null) {
			source.selectDrawable(index);
		}
		return super.selectDrawable(index);
	}

	private int totalDuration() {
		int total = 0;
		for (int i = 0; i < getNumberOfFrames(); i++) {
			total += getDuration(i);
		}
		return total;
	}

	public abstract void onAnimationFinish();
}
