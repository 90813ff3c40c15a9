package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;

/**
 * "New version" dialog: title, release notes and two buttons.
 */
public class CustomUpdateDialog extends Dialog {

    public CustomUpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public CustomUpdateDialog create() {
            CustomUpdateDialog dialog = new CustomUpdateDialog(context, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflate(dialog, R.layout.update_dialog);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            setupPositiveButton(dialog, layout);
            setupNegativeButton(dialog, layout);
            return dialog;
        }
    }
}
