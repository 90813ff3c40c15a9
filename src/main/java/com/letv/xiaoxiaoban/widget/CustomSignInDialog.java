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
 * Shown after the daily check-in. The text is in the layout; the builder only sets the buttons.
 */
public class CustomSignInDialog extends Dialog {

    public CustomSignInDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CustomSignInDialog create() {
            CustomSignInDialog dialog = new CustomSignInDialog(context, R.style.custom_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_signin_dialog_layout, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            CustomCommonDialog.Builder.setupButton(dialog, (Button) layout.findViewById(R.id.positiveButton),
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
