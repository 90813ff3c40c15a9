package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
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

    public static class Builder extends DialogBuilder<Builder> {
        private String fitAges;
        private String playTimes;
        private String updateTime;
        private String storyAbs;

        public Builder(Context context) {
            super(context);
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

        public CustomDetailDialog create() {
            CustomDetailDialog dialog = new CustomDetailDialog(context, R.style.custom_dialog);
            View layout = inflate(dialog, R.layout.detail_dialog);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.fit_ages)).setText(fitAges);
            ((TextView) layout.findViewById(R.id.play_times)).setText(playTimes);
            ((TextView) layout.findViewById(R.id.update_time)).setText(updateTime);
            ((TextView) layout.findViewById(R.id.story_abs)).setText(storyAbs);
            // an empty text keeps the layout's own word on the close button
            setupNegativeButton(dialog, layout);
            if (negativeButtonText != null && negativeButtonText.length() == 0) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(R.string.views_close);
            }
            return dialog;
        }
    }
}
