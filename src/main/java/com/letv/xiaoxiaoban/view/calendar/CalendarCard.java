/*
 * Draws the month held in the static showDate as day numbers in a 6x7 grid, circling the selected
 * cell and colouring today, and maps a tap back to a day of that month. Because showDate is
 * static, every new card resets it to the current month, and a slide on any card changes what
 * every card draws. The slide methods move showDate by one month and report the change through
 * changeDate. Listeners always get fresh CustomDate objects, so they cannot change the shared
 * date.
 */
package com.letv.xiaoxiaoban.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * One month as a 6 x 7 grid of days (weeks start on Sunday). Tapping a day selects it and calls
 * clickDate; leftSlide / rightSlide show the previous / next month and call changeDate. The
 * shown month is shared by all cards, as the pager reuses a few of them for every page.
 */
public class CalendarCard extends View {

	public interface OnCellClickListener {
		void clickDate(CustomDate date);

		void changeDate(CustomDate date);
	}

	private static final int ROWS = 6;
	private static final int COLS = 7;

	private static CustomDate showDate;

	/**
	 * Grid cell of the selection, or -1 for none; each card keeps its own.
	 */
	public int selRow = -1;
	public int selCol = -1;

	private final OnCellClickListener cellClickListener;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final CustomDate today;

	public CalendarCard(Context context, OnCellClickListener listener) {
		super(context);
		this.cellClickListener = listener;
		Calendar now = Calendar.getInstance();
		today = new CustomDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
		showDate = new CustomDate(today.year, today.month, today.day);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
		selPaint.setColor(0xFFFF8A00);
		if (cellClickListener != null) {
			cellClickListener.changeDate(new CustomDate(showDate.year, showDate.month, showDate.day));
		}
	}

	// the column of the month's first day (0 = Sunday)
	private int firstColumn() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months start at 0 and CustomDate's at 1. Example: if the 1st is a Wednesday,
		// DAY_OF_WEEK is 4 and the first column is 3.
		c.set(showDate.year, showDate.month - 1, 1);
		return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	private int daysInMonth() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(showDate.year, showDate.month - 1, 1);
		// getActualMaximum gives 28 to 31 and counts leap years.
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellW = getWidth() / (float) COLS;
		float cellH = getHeight() / (float) ROWS;
		int first = firstColumn();
		int days = daysInMonth();
		for (int day = 1; day <= days; day++) {
			// Example: with first 3, day 10 lands at index 12, which is row 1, column 5. The
			// largest possible index, 6 + 31 - 1 = 36, still fits in six rows.
			int index = first + day - 1;
			int row = index / COLS;
			int col = index % COLS;
			float cx = col * cellW + cellW / 2;
			float cy = row * cellH + cellH / 2;
			if (row == selRow && col == selCol) {
				canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2 - 2, selPaint);
			}
			boolean isToday = showDate.year == today.year && showDate.month == today.month && day == today.day;
			textPaint.setColor(row == selRow && col == selCol ? 0xFFFFFFFF : isToday ? 0xFFFF8A00 : 0xFF333333);
			// ascent is negative, so shifting by half of ascent plus descent centres the digits
			// vertically on cy.
			canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Taking DOWN is what makes the UP arrive here.
			return true;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
			int col = (int) (event.getX() / (getWidth() / (float) COLS));
			int row = (int) (event.getY() / (getHeight() / (float) ROWS));
			// The inverse of the index used in onDraw. Blank cells before the 1st or after the
			// last day fall outside 1..daysInMonth and are ignored.
			int day = row * COLS + col - firstColumn() + 1;
			if (day >= 1 && day <= daysInMonth()) {
				selRow = row;
				selCol = col;
				invalidate();
				if (cellClickListener != null) {
					cellClickListener.clickDate(new CustomDate(showDate.year, showDate.month, day));
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Shows the previous month. */
	public void leftSlide() {
		if (showDate.month == 1) {
			showDate.month = 12;
			showDate.year -= 1;
		} else {
			showDate.month -= 1;
		}
		update();
	}

	/** Shows the next month. */
	public void rightSlide() {
		if (showDate.month == 12) {
			showDate.month = 1;
			showDate.year += 1;
		} else {
			showDate.month += 1;
		}
		update();
	}

	private void update() {
		invalidate();
		if (cellClickListener != null) {
			cellClickListener.changeDate(new CustomDate(showDate.year, showDate.month, showDate.day));
		}
	}
}
