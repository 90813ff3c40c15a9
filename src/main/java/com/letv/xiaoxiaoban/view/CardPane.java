/*
 * Shows an integer as eight CardCell children, one digit per cell, so each changed digit animates
 * on its own.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Locale;

public class CardPane extends LinearLayout {

	static final int CHILDCOUNT = 8;

	public CardPane(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardPane(Context context) {
		super(context);
	}

	public void setNumber(int number) {
		// Zero-pads to eight characters: 1234 becomes "00001234", and child 7 gets "4". The
		// children must be at least eight CardCells, and only the first eight characters are used.
		String num = String.format(Locale.CHINA, "%08d", number);
		for (int i = 0; i < CHILDCOUNT; i++) {
			int index = CHILDCOUNT - i - 1;
			CardCell c = (CardCell) getChildAt(index);
			c.setText(num.substring(index, index + 1));
		}
	}

}
