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
 * Story details: title, fit ages, play count, update time and abstract, with a close button.
 */
public class CustomDetailDialog extends Dialog {

    public CustomDetailDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String fitAges;
        private String playTimes;
        private String updateTime;
        private String storyAbs;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFitAges(String fitAges) {
            this.fitAges = fitAges;
            return this;
        }

        public Builder setPlayTimes(String playTimes) {
            this.playTimes = playTimes;
            return this;
        }

        public Builder setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Builder setStoryAbs(String storyAbs) {
            this.storyAbs = storyAbs;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDetailDialog create() {
            CustomDetailDialog dialog = new CustomDetailDialog(context, R.style.custom_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.detail_dialog, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.fit_ages)).setText(fitAges);
            ((TextView) layout.findViewById(R.id.play_times)).setText(playTimes);
            ((TextView) layout.findViewById(R.id.update_time)).setText(updateTime);
            ((TextView) layout.findViewById(R.id.story_abs)).setText(storyAbs);
            Button close = (Button) layout.findViewById(R.id.negativeButton);
            // an empty text keeps the layout's own word on the close button
            CustomCommonDialog.Builder.setupButton(dialog, close, negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            if (negativeButtonText != null && negativeButtonText.length() == 0) {
                close.setText(R.string.views_close);
            }
            return dialog;
        }
    }
}
