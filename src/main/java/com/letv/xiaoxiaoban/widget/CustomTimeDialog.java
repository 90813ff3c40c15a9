package com.letv.xiaoxiaoban.widget;

/**
 * Holds the toggle listener type of the time dialog; the screens only implement the listener.
 */
public class CustomTimeDialog {

    public static class Builder {

        public interface OnToggleListener {
            void onToggleClicked(int hourOfDay, int minute, boolean isChecked);
        }
    }
}
