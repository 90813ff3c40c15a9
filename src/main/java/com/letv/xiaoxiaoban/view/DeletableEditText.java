/*
 * An EditText that hands the input method a DeleteInputConnection, so soft-keyboard
 * single-character deletes arrive as DEL key events.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class DeletableEditText extends EditText {

	public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DeletableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DeletableEditText(Context context) {
		super(context);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		// Wraps the connection that the superclass created, so all other input methods still reach
		// the real target; mutable true allows the target to be replaced later.
		DeleteInputConnection deleteInputConnection = new DeleteInputConnection(this, connection, true);
		return deleteInputConnection;
	}

}
