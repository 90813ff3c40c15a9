/*
 * The time span of one lyric line: the start is fixed at construction, and the end stays at
 * Long.MAX_VALUE until setToTime narrows it.
 */
package com.letv.xiaoxiaoban.lyric;

/**
 * One lyric line with its start time; the end time is set from the next line's start
 * (the last line runs on to the end).
 */
public class LyricSentence {
    private final long startTime;
    private long toTime = Long.MAX_VALUE;
    private final String contentText;

    public LyricSentence(long startTime, String contentText) {
        this.startTime = startTime;
        this.contentText = contentText;
    }

    /**
     * Both ends are inclusive, so a time equal to the next line's start matches both lines. For
     * example, lines starting at 1000 and 5000, with the first ending at 5000, both contain 5000.
     */
    public boolean isInTime(long time) {
        return time >= startTime && time <= toTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getToTime() {
        return toTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public String getContentText() {
        return contentText;
    }

}
