// Stand-in for Vitamio (not served): a frame that centres its children (the video).
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterLayout extends FrameLayout {

	public CenterLayout(Context context) {
		super(context);
	}

	public CenterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		FrameLayout.LayoutParams params = super.generateLayoutParams(attrs);
		// children without a gravity of their own sit in the centre
		if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
			params.gravity = Gravity.CENTER;
		}
		return params;
	}
}
