/*
 * One animation step for CardCell: it lowers startH by STEP and clamps it at zero. The resulting
 * redraw posts this task again, so startH goes 12, 7, 2, 0 and then stops.
 */
package com.letv.xiaoxiaoban.view;

class ScrollTask implements Runnable {
	final CardCell cardCell;

	ScrollTask(final CardCell cc) {
		cardCell = cc;
	}

	@Override
	public void run() {
		if (cardCell.startH > 0) {
			cardCell.startH -= CardCell.STEP;
			cardCell.startH = (cardCell.startH < 0) ? 0 : cardCell.startH;
			cardCell.postInvalidate();
		}
	}
}
