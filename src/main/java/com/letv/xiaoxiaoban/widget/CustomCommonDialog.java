package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
    public static class Builder extends DialogBuilder<Builder> {
        private String messageTitle;
        private View contentView;

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public CustomCommonDialog create() {
            CustomCommonDialog dialog = new CustomCommonDialog(context, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflate(dialog, R.layout.custom_dialog_layout);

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
            setupPositiveButton(dialog, layout);
            setupNegativeButton(dialog, layout);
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
    }
}
