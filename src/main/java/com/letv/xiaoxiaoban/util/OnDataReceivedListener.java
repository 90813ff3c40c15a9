/*
 * Callback through which a raw response string is handed to a listener.
 */
package com.letv.xiaoxiaoban.util;

public interface OnDataReceivedListener {
    public void onDataReceived(String response);
}
