/*
 * Orders sentences by ascending start time, returning their start-time difference cast to int.
 */
package com.letv.xiaoxiaoban.lyric;

import java.util.Comparator;

class SentenceTimeComparator implements Comparator<Sentence> {

    final Lyric lyric;

    SentenceTimeComparator(Lyric lyric) {
        this.lyric = lyric;
    }

    public int compare(Sentence s1, Sentence s2) {
        return (int)(s1.getFromTime() - s2.getFromTime());
    }
}
