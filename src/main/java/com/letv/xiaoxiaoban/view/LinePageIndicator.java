/*
 * Page indicator that draws one horizontal line per adapter page, centred as a row in the view,
 * and colours the current page's line. setViewPager reads the pager's current page and adds a
 * listener that updates it on each selection. The setters change paint or size and redraw.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of short lines, one per page; the current page's line has the selected colour.
 */
public class LinePageIndicator extends View implements PageIndicator {
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Line width and gap are in pixels, not dip.
	 */
	private float lineWidth = 30;
	private float gapWidth = 8;
	private ViewPager viewPager;
	private int currentPage;

	public LinePageIndicator(Context context) {
		this(context, null);
	}

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedPaint.setColor(0xFF33B5E5);
		unselectedPaint.setColor(0xFFBBBBBB);
		setStrokeWidth(4);
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// Read here so the right line is lit before any page change arrives.
		currentPage = view.getCurrentItem();
		view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				invalidate();
			}
		});
		invalidate();
	}

	public void setSelectedColor(int color) {
		selectedPaint.setColor(color);
		invalidate();
	}

	public void setUnselectedColor(int color) {
		unselectedPaint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(float width) {
		selectedPaint.setStrokeWidth(width);
		unselectedPaint.setStrokeWidth(width);
		invalidate();
	}

	public void setLineWidth(float width) {
		lineWidth = width;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until a pager with an adapter has been set.
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// Example: 3 pages with width 30 and gap 8 span 106 px, so the row starts at (width - 106)
		// / 2.
		float total = count * lineWidth + (count - 1) * gapWidth;
		float left = (getWidth() - total) / 2f;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float x = left + i * (lineWidth + gapWidth);
			// A currentPage beyond the page count lights no line.
			canvas.drawLine(x, y, x + lineWidth, y, i == currentPage ? selectedPaint : unselectedPaint);
		}
	}
}
