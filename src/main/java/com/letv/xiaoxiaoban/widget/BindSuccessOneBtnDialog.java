package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;

/**
 * One-button dialog shown after a device is bound.
 */
public class BindSuccessOneBtnDialog extends Dialog {

    public BindSuccessOneBtnDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public BindSuccessOneBtnDialog create() {
            BindSuccessOneBtnDialog dialog = new BindSuccessOneBtnDialog(context, R.style.custom_dialog);
            View layout = inflate(dialog, R.layout.bindsuccess_ontbtndialog);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            setupPositiveButton(dialog, layout);
            return dialog;
        }
    }
}
