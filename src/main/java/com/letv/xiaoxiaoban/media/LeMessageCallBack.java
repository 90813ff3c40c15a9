/*
 * Callback for success, error (an int code plus text) and progress events; this is the type that
 * FileMessageBody.setDownloadCallback takes.
 */
package com.letv.xiaoxiaoban.media;

public interface LeMessageCallBack {


    void onSuccess() ;

    void onError(int i, String foo);

    void onProgress(int progress, String status);
}
