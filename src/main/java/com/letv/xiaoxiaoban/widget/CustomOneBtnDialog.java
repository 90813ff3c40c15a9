/*
 * Builds a one-button dialog from an inflated layout. The nested Builder gathers the title,
 * message title, message or custom content view, and the positive button's text and listener
 * through chained setters. create() then inflates the layout, fills in or hides its views from
 * those values, and returns the dialog sized to 80% of the screen width. Setters only store
 * values, so they can run in any order before create(), and each create() builds a new dialog from
 * the current values. A shared touch listener darkens the button while it is pressed.
 */
package com.letv.xiaoxiaoban.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrixColorFilter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;

/**
 * 带有一个button且定制UI的Dialog对象
 **/
public class CustomOneBtnDialog extends Dialog {

    /**
     * Uses the given theme resource; create() passes its own dialog style through this
     * constructor.
     */
    public CustomOneBtnDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomOneBtnDialog(Context context) {
        super(context);
    }

    /**
     * Every setter returns this so calls can be chained; none of the stored values is read until
     * create().
     */
    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String message;
        private String messageTitle;
        private String title;
        /**
         * Package-visible rather than private; the button's click handler calls it with the built
         * dialog and BUTTON_POSITIVE as the which argument.
         */
        DialogInterface.OnClickListener positiveButtonClickListener;
        private View contentView;

        /**
         * Shared by all builders. A press darkens an ImageView through its own color filter and
         * any other view through its background drawable; a view with neither is left unchanged.
         */
        public static final View.OnTouchListener VIEW_TOUCH_DARK = new View.OnTouchListener() {
            /*改变图片和按钮色值*/
            public final float[] BT_SELECTED = {1, 0, 0, 0, -50, 0, 1, 0, 0,
                -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0};

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The 4x5 color matrix keeps alpha and adds -50 to red, green and blue, so a
                // channel of 200 becomes 150. ACTION_DOWN applies it, and both ACTION_UP and
                // ACTION_CANCEL clear it, so a gesture that ends off the button does not leave it
                // dark.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (v instanceof ImageView) {
                        ((ImageView) v).setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
                    } else if (v != null && v.getBackground() != null) {
                        v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
                        v.setBackgroundDrawable(v.getBackground());
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (v instanceof ImageView) {
                        ((ImageView) v).clearColorFilter();
                    } else if (v != null && v.getBackground() != null) {
                        v.getBackground().clearColorFilter();
                        v.setBackgroundDrawable(v.getBackground());
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (v instanceof ImageView) {
                        ((ImageView) v).clearColorFilter();
                    } else if (v != null && v.getBackground() != null) {
                        v.getBackground().clearColorFilter();
                        v.setBackgroundDrawable(v.getBackground());
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own press handling
                // and its OnClickListener still run.
                return false;
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessageTitle(String mTitle) {
            this.messageTitle = mTitle;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolves the string resource id at call time through the builder's context.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * If the text is null when create() runs, the button is hidden. If the listener is null,
         * the button stays visible but gets neither the click handler nor the darkening touch
         * listener.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                                            DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                                            DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * The message title is shown only when it is non-null, non-empty and not the literal text
         * null; otherwise it keeps the layout's own visibility. A non-null message takes priority
         * over a content view, which is used only when message is null and replaces every child of
         * the content container. Touches outside the dialog do not cancel it.
         */
        @SuppressLint("InflateParams")
        public CustomOneBtnDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // The dialog is created before the views are wired so the click handler can hand this
            // same instance to the caller's listener.
            final CustomOneBtnDialog dialog = new CustomOneBtnDialog(context, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.ontbtndialog_layout, null);
            // The height follows the layout.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnTouchListener(VIEW_TOUCH_DARK);
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing here dismisses the dialog; the listener receives it and
                                // decides whether to close it.
                                positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                }
            } else {
                // if no confirm button text, hide the confirm button
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            /*设置消息标题*/
            if (messageTitle != null && !"".equals(messageTitle) && !"null".equals(messageTitle)) {
                ((TextView) layout.findViewById(R.id.messageTitle)).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.messageTitle)).setText(messageTitle);

            }
            //   set the dialog message or content view
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);

               /*---取得屏幕大小---*/
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Width becomes 80% of the display width, truncated to an int, so a 1080 px wide
            // display gives 864. Height stays as the layout sizes it.
            Display display = wm.getDefaultDisplay();

               /*---取得视窗目前的参数设定---*/
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

               /*---设定窗口的宽度为 80%---*/
            lp.width = (int) (display.getWidth() * 0.8);

               /*---套用视窗参数---*/
            dialog.getWindow().setAttributes(lp);
            // Returned without being shown; the caller must still call show().
            return dialog;
        }

    }
}
