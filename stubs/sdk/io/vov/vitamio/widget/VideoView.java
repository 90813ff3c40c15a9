// Stand-in for Vitamio (not served): its video view over android.widget.VideoView; the
// Vitamio listeners are handed the android player wrapped in io.vov.vitamio.MediaPlayer.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

	// fit the video inside the view, keeping its shape
	public static final int VIDEO_LAYOUT_SCALE = 1;
	// fill the whole view
	public static final int VIDEO_LAYOUT_ZOOM = 3;

	private int videoLayout = VIDEO_LAYOUT_SCALE;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * aspectRatio is ignored, and every layout but VIDEO_LAYOUT_ZOOM keeps android's own
	 * measuring, whereas Vitamio's VideoView uses aspectRatio to size the video.
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
		videoLayout = layout;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (videoLayout == VIDEO_LAYOUT_ZOOM) {
			setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
					getDefaultSize(0, heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
		super.setOnPreparedListener(new PreparedRelay());
	}

	// android's VideoView has no buffering hook of its own: the listener is put on the
	// player once it is prepared
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		bufferingListener = listener;
		super.setOnPreparedListener(new PreparedRelay());
	}

	public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
		super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
				return listener.onInfo(new MediaPlayer(mp), what, extra);
			}
		});
	}

	public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
		super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
				return listener.onError(new MediaPlayer(mp), what, extra);
			}
		});
	}

	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
		super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(android.media.MediaPlayer mp) {
				listener.onCompletion(new MediaPlayer(mp));
			}
		});
	}

	private class PreparedRelay implements android.media.MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(android.media.MediaPlayer mp) {
			final MediaPlayer player = new MediaPlayer(mp);
			if (bufferingListener != null) {
				final MediaPlayer.OnBufferingUpdateListener listener = bufferingListener;
				mp.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(android.media.MediaPlayer p, int percent) {
						listener.onBufferingUpdate(player, percent);
					}
				});
			}
			if (preparedListener != null) {
				preparedListener.onPrepared(player);
			}
		}
	}
}
