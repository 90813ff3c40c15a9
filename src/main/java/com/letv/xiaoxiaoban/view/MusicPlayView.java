/*
 * Frame layout whose child with id disk_img spins while playing. play starts an endless linear
 * full turn every six seconds about the disk's centre, and pause clears it. The playing flag only
 * records the last call.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.letv.xiaoxiaoban.R;

/**
 * A record disk (R.id.disk_img) that turns while playing. The disk comes from the layout's own
 * child of that id, or from R.layout.view_music_play when there is none.
 */
public class MusicPlayView extends FrameLayout {
	private boolean playing;

	public MusicPlayView(Context context) {
		this(context, null);
		// A view created in code gets no inflation pass, so onFinishInflate never runs and the
		// default layout is added here.
		LayoutInflater.from(context).inflate(R.layout.view_music_play, this, true);
	}

	public MusicPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// From XML, the default disk is added only when the layout supplied no disk_img child.
		if (findViewById(R.id.disk_img) == null) {
			LayoutInflater.from(getContext()).inflate(R.layout.view_music_play, this, true);
		}
	}

	public boolean isPlay() {
		return playing;
	}

	public void play() {
		playing = true;
		RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		turn.setDuration(6000);
		turn.setRepeatCount(Animation.INFINITE);
		turn.setInterpolator(new LinearInterpolator());
		// A new animation replaces any running one, so calling play twice restarts the turn from 0
		// degrees.
		findViewById(R.id.disk_img).startAnimation(turn);
	}

	public void pause() {
		playing = false;
		findViewById(R.id.disk_img).clearAnimation();
	}
}
