package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.letv.xiaoxiaoban.R;

/**
 * Shown after the daily check-in. The text is in the layout; the builder only sets the buttons.
 */
public class CustomSignInDialog extends Dialog {

    public CustomSignInDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public CustomSignInDialog create() {
            CustomSignInDialog dialog = new CustomSignInDialog(context, R.style.custom_dialog);
            View layout = inflate(dialog, R.layout.custom_signin_dialog_layout);
            setupPositiveButton(dialog, layout);
            return dialog;
        }
    }
}
