/*
 * SeekBar that carries one HintDelegate for its whole life. Callers set the hint's popup style
 * through getHintDelegate, and the bar itself draws and measures as a plain SeekBar.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar with a hint of its value; the hint's popup style is kept by its delegate.
 */
public class HSeekBar extends SeekBar {

	/** Holds how the value hint pops up (0: follows the thumb). */
	public static class HintDelegate {
		private int popupStyle;

		public void setPopupStyle(int style) {
			this.popupStyle = style;
		}
	}

	/**
	 * Created with the bar and never replaced, so any reference from getHintDelegate stays
	 * current.
	 */
	private final HintDelegate hintDelegate = new HintDelegate();

	public HSeekBar(Context context) {
		super(context);
	}

	public HSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HintDelegate getHintDelegate() {
		return hintDelegate;
	}
}
