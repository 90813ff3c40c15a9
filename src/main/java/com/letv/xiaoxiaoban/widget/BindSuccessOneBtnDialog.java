package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;

/**
 * One-button dialog shown after a device is bound.
 */
public class BindSuccessOneBtnDialog extends Dialog {

    public BindSuccessOneBtnDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public BindSuccessOneBtnDialog create() {
            BindSuccessOneBtnDialog dialog = new BindSuccessOneBtnDialog(context, R.style.custom_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.bindsuccess_ontbtndialog, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            CustomCommonDialog.Builder.setupButton(dialog, (Button) layout.findViewById(R.id.positiveButton),
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
