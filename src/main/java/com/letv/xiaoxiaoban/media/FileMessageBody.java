/*
 * Pairs a File with an int length as a message body that can be passed as an Android Parcelable.
 * The constructor sets both public fields directly.
 */
package com.letv.xiaoxiaoban.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.xiaoxiaoban.model.MessageBody;

import java.io.File;

public class FileMessageBody extends MessageBody implements Parcelable {
    public File mFile;
    public int mLength;
    public FileMessageBody(File file, int length) {
        this.mFile = file;
        this.mLength = length;
    }
    public void setDownloadCallback(LeMessageCallBack leMessageCallBack) {
        //TODO: 实现回调

    }


    /**
     * Returns 0 because no file descriptors are flagged among the parcel contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
