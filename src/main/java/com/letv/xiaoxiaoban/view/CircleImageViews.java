/*
 * Subclass of RoundImageView that adds nothing: its three constructors pass their arguments
 * straight up, so it can be used in layouts under this name.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same round image as RoundImageView.
 */
public class CircleImageViews extends RoundImageView {

	public CircleImageViews(Context context) {
		super(context);
	}

	public CircleImageViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
