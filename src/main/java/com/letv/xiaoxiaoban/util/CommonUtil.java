package com.letv.xiaoxiaoban.util;

import android.view.View;

import com.letv.xiaoxiaoban.widget.CustomOneBtnDialog;

/**
 * Shared view helpers.
 */
public class CommonUtil {

	/** Press feedback that darkens a view while touched (the dialog builder's listener). */
	public static final View.OnTouchListener VIEW_TOUCH_DARK = CustomOneBtnDialog.Builder.VIEW_TOUCH_DARK;
}
