/*
 * Places visible children left to right with spacing between them and starts a new row when the
 * next child would pass the right padding edge. onMeasure applies this wrap rule to find the total
 * size, and onLayout repeats it with the final width. The two must change together, or children
 * land outside the measured height.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows like words, starting a new row when one is full.
 */
public class WordWrapView extends ViewGroup {
	/**
	 * 8dp in pixels, used both between children in a row and between rows.
	 */
	private final int spacing;

	public WordWrapView(Context context) {
		this(context, null);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width limit nothing wraps, and the width is then taken from the widest row.
			width = Integer.MAX_VALUE;
		}
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		int usedWidth = 0;
		int right = width - getPaddingRight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(MeasureSpec.makeMeasureSpec(right - getPaddingLeft(), MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The x > paddingLeft test puts a child too wide for any row on a row of its own
			// instead of leaving an empty row. Example: width 300, no padding, spacing 16, child
			// widths 120, 120 and 80. The second child sits at 136, and the third would end at
			// 352, so it moves to the next row.
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
				x = getPaddingLeft();
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			usedWidth = Math.max(usedWidth, x - spacing);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// With no visible children, the height is just the two vertical paddings.
		int height = y + rowHeight + getPaddingBottom();
		if (width == Integer.MAX_VALUE) {
			width = usedWidth + getPaddingRight();
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int right = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
}
