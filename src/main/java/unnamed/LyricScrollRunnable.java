/*
 * Runs on the UI thread to highlight one lyric sentence and scroll it to the middle of the list.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.RecordActivity;

class LyricScrollRunnable implements Runnable {
    private final int sentenceIndex;
    final LyricSyncListener owner;
    
    LyricScrollRunnable(LyricSyncListener lyricsynclistener, int i) {
        owner = lyricsynclistener;
        sentenceIndex = i;
    }

    public void run() {
        RecordActivity.getLyricAdapter(owner.activity).setCurrentSentenceIndex(sentenceIndex);
        RecordActivity.getLyricAdapter(owner.activity).notifyDataSetChanged();
        // The row's top is placed half the list's height from the top, over 500 ms. Example: an
        // 800 px list puts the current row 400 px down.
        RecordActivity.getLrcListView(owner.activity).smoothScrollToPositionFromTop(sentenceIndex, RecordActivity.getLrcListView(owner.activity).getHeight() / 2, 500);
    }
}
