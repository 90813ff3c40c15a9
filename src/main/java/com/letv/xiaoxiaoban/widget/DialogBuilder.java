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
 * What the widget dialogs' builders share: the context, title, message and the two buttons with
 * their listeners. Setters return the builder itself for chaining; a builder whose layout has no
 * place for a part leaves that part out in create().
 */
public abstract class DialogBuilder<B extends DialogBuilder<B>> {
    protected Context context;
    protected String title;
    protected String message;
    protected String positiveButtonText;
    protected String negativeButtonText;
    protected DialogInterface.OnClickListener positiveButtonClickListener;
    protected DialogInterface.OnClickListener negativeButtonClickListener;

    protected DialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setTitle(String title) {
        this.title = title;
        return self();
    }

    public B setMessage(String message) {
        this.message = message;
        return self();
    }

    public B setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = text;
        this.positiveButtonClickListener = listener;
        return self();
    }

    public B setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = text;
        this.negativeButtonClickListener = listener;
        return self();
    }

    /** Inflates the layout and sets it as the dialog's content, full width. */
    View inflate(Dialog dialog, int layoutId) {
        View layout = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    void setupPositiveButton(Dialog dialog, View layout) {
        setupButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
                positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
    }

    void setupNegativeButton(Dialog dialog, View layout) {
        setupButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
                negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * A null text hides the button. The button never dismisses on its own: the listener gets the
     * dialog and closes it itself.
     */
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
