package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.letv.xiaoxiaoban.R;

/**
 * Asks the user to rate the app. The text is in the layout; the builder only sets the buttons.
 */
public class CustomMarkingDialog extends Dialog {

    public CustomMarkingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public CustomMarkingDialog create() {
            CustomMarkingDialog dialog = new CustomMarkingDialog(context, R.style.custom_dialog);
            View layout = inflate(dialog, R.layout.custom_markingdialog_layout);
            setupPositiveButton(dialog, layout);
            setupNegativeButton(dialog, layout);
            return dialog;
        }
    }
}
