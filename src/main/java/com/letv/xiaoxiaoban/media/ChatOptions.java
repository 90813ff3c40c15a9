/*
 * Holds audio chat options; the speaker option is fixed to on for every caller.
 */
package com.letv.xiaoxiaoban.media;

/**
 * @function: 音频的一些配置项
 */
public class ChatOptions {
    //是否使用伴音
    public boolean getUseSpeaker() {
        return true;
    }
}
