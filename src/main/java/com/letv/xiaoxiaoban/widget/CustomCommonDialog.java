package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;

/**
 * Dialog with a title, a message (or a custom content view) and two buttons.
 */
public class CustomCommonDialog extends Dialog {

    public CustomCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects texts and listeners; create() builds the dialog. The buttons never dismiss on their
     * own: each listener gets the dialog and closes it itself.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String messageTitle;
        private String message;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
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

        public CustomCommonDialog create() {
            final CustomCommonDialog dialog = new CustomCommonDialog(context, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView titleView = (TextView) layout.findViewById(R.id.title);
            if (title != null) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            TextView messageTitleView = (TextView) layout.findViewById(R.id.messageTitle);
            if (messageTitle != null && messageTitle.length() > 0) {
                messageTitleView.setText(messageTitle);
                messageTitleView.setVisibility(View.VISIBLE);
            }
            setupButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setupButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            // a message wins over a content view
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
                content.removeAllViews();
                content.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // 80% of the screen width
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

        static void setupButton(final Dialog dialog, Button button, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            if (listener != null) {
                button.setOnTouchListener(CustomOneBtnDialog.Builder.VIEW_TOUCH_DARK);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(dialog, which);
                    }
                });
            }
        }
    }
}
