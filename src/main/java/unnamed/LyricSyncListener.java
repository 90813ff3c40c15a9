/*
 * Connects the lyric engine to RecordActivity. A loaded lyric sets the activity's start time and
 * fills the lyric adapter. Each sentence change posts a LyricScrollRunnable to the UI thread.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.lyric.LyricListener;
import com.letv.xiaoxiaoban.lyric.LyricSentence;

import java.util.List;

public class LyricSyncListener implements LyricListener {
	final RecordActivity activity;
	
	public LyricSyncListener(RecordActivity recordActivity) {
		activity = recordActivity;
	}

	@Override
	public void onLyricLoaded(List<LyricSentence> sentences, int mode) {
		if (sentences != null) {
			// The start time comes from index 1, not index 0. With zero or one sentence, the
			// previous start time is kept.
			if (sentences != null && sentences.size()>1) {
				RecordActivity.setStartTime(activity, ((LyricSentence)sentences.get(1)).getStartTime());
                // A negative start, for example -200, is clamped to 0.
                if (RecordActivity.getStartTime(activity) < 0) {
                	RecordActivity.setStartTime(activity, 0);
				}
			}
			RecordActivity.getLyricAdapter(activity).setLyric(sentences);
			// mode is used directly as the highlighted sentence index.
			RecordActivity.getLyricAdapter(activity).setCurrentSentenceIndex(mode);
			RecordActivity.getLyricAdapter(activity).notifyDataSetChanged();
		}
	}

	@Override
	public void onLyricSentenceChanged(int sentenceIndex) {
		activity.runOnUiThread(new LyricScrollRunnable(this, sentenceIndex));
	}

}
