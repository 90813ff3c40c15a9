/*
 * Wraps LyricSentence with the text as the first constructor argument and the time second, and
 * exposes the start time as getFromTime.
 */
package com.letv.xiaoxiaoban.lyric;

/**
 * One line of a Lyric with its start time; the end time is set from the next line's start
 * (the last line runs on to the end). The same line as LyricSentence, under Lyric's names.
 */
public class Sentence extends LyricSentence {

    public Sentence(String content, long fromTime) {
        super(fromTime, content);
    }

    public long getFromTime() {
        return getStartTime();
    }

}
