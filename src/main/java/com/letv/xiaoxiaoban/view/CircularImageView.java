/*
 * Subclass of RoundImageView with no behaviour of its own; each constructor forwards to the
 * matching parent constructor, giving layouts another class name.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same round image as RoundImageView.
 */
public class CircularImageView extends RoundImageView {

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
