package com.letv.xiaoxiaoban.lyric;

/**
 * One line of a Lyric with its start time; the end time is set from the next line's start
 * (the last line runs on to the end).
 */
public class Sentence {
    private final String content;
    private final long fromTime;
    private long toTime = Long.MAX_VALUE;

    public Sentence(String content, long fromTime) {
        this.content = content;
        this.fromTime = fromTime;
    }

    public boolean isInTime(long time) {
        return time >= fromTime && time <= toTime;
    }

    public long getFromTime() {
        return fromTime;
    }

    public long getToTime() {
        return toTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

}
