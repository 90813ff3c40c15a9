package com.letv.xiaoxiaoban.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.xiaoxiaoban.widget.progressbar.DonutProgress;

/**
 * Ring progress (e.g. a countdown): the same ring as DonutProgress, under the name the lyric list
 * uses.
 */
public class RoundProgressBar extends DonutProgress {

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
