/*
 * Carries one visibility flag, set in the constructor and read back by getVisibility.
 */
package com.letv.xiaoxiaoban.event;

public class OnPlayerVisibilityChangeEvent {
    private boolean Visibility;

    public OnPlayerVisibilityChangeEvent(boolean visibility) {
        this.Visibility = visibility;
    }

    public boolean getVisibility() {
        return Visibility;
    }
}
