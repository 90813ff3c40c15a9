package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.xiaoxiaoban.R;

/**
 * Asks the user to rate the app. The text is in the layout; the builder only sets the buttons.
 */
public class CustomMarkingDialog extends Dialog {

    public CustomMarkingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomMarkingDialog create() {
            CustomMarkingDialog dialog = new CustomMarkingDialog(context, R.style.custom_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_markingdialog_layout, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            CustomCommonDialog.Builder.setupButton(dialog, (Button) layout.findViewById(R.id.positiveButton),
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            CustomCommonDialog.Builder.setupButton(dialog, (Button) layout.findViewById(R.id.negativeButton),
                    negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
