/*
 * Holds a resource id and its DownloadState, both fixed at construction and returned unchanged by
 * the two getters.
 */
package com.letv.xiaoxiaoban.event;

import com.letv.xiaoxiaoban.enums.DownloadState;

public class OnDownloadStateChangeEvent {
    private final int resourceId;
    /**
     * Returned by getDownloadState; the capitalised field name is used as is.
     */
    private final DownloadState State;

    public OnDownloadStateChangeEvent(int resourceId,DownloadState state) {
        this.resourceId = resourceId;
        this.State = state;
    }

    public int getResourceId() {
        return resourceId;
    }

    public DownloadState getDownloadState() {
        return State;
    }
}
