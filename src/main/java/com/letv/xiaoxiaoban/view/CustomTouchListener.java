/*
 * Touch listener that sets a view's alpha to 0.6 on press and back to 1 on release or cancel.
 */
package com.letv.xiaoxiaoban.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for tag views: the view dims while touched. The click itself still happens.
 */
public class CustomTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.6f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1f);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
