package io.vov.vitamio.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 带有一个button且定制UI的Dialog对象
 **/
public class CustomOneBtnDialog extends Dialog {

    /**
     * Theme is a style resource id; the Builder always passes R.style.custom_dialog.
     */
    public CustomOneBtnDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomOneBtnDialog(Context context) {
        super(context);
    }
}
