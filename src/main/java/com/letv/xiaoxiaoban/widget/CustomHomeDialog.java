package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.letv.xiaoxiaoban.R;

/**
 * Invitation to set up the baby's custom plan (test first). The text is in the layout; the builder only sets the buttons.
 */
public class CustomHomeDialog extends Dialog {

    public CustomHomeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public CustomHomeDialog create() {
            CustomHomeDialog dialog = new CustomHomeDialog(context, R.style.custom_dialog);
            View layout = inflate(dialog, R.layout.custom_homedialog_layout);
            setupPositiveButton(dialog, layout);
            setupNegativeButton(dialog, layout);
            return dialog;
        }
    }
}
