/*
 * Backs a list of lyric lines, drawing the line at mIndexOfCurrentSentence in red, larger text and
 * the rest in orange. setLyric replaces the sentences and resets the highlight to the first line;
 * setCurrentSentenceIndex moves it. When the row at position 1 is first built, getView also
 * creates a countdown timer that runs a round progress bar down until that sentence's start time.
 * The start, pause, resume and abort methods drive that timer and do nothing before it exists.
 */
package com.letv.xiaoxiaoban.lyric;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.CountDownTimerWithPause;
import com.letv.xiaoxiaoban.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class LyricAdapter extends BaseAdapter {

	private static final String TAG = LyricAdapter.class.getSimpleName();
	List<LyricSentence> mLyricSentences = null;
	Context mContext = null;
	int mIndexOfCurrentSentence = 0;
	float mCurrentSize = 20;
	float mNotCurrentSize = 17;
	/**
	 * Caches one inflated row per position; getView uses it instead of convertView, so each
	 * position is inflated once and keeps that view, including across setLyric calls.
	 */
	private final SparseArray<View> mSparseArray;

	/**
	 * Tick counter shared with the position-1 timer: getView sets it to the start time divided by
	 * 100, and each tick shows it and then decrements it; setProgress changes the next value
	 * shown.
	 */
	int progress = 100;
	private CountDownTimerWithPause mCountDownTimer;

	public LyricAdapter(Context context) {
		super();
		mContext = context;
		mLyricSentences = new ArrayList<LyricSentence>();
		mIndexOfCurrentSentence = 0;
		mSparseArray = new SparseArray<View>();
	}

	public void setLyric(List<LyricSentence> sentences) {
		mLyricSentences.clear();
		if (sentences != null) {
			mLyricSentences.addAll(sentences);
			Log.i(TAG, "歌词句子数目=" + mLyricSentences.size());
		}
		mIndexOfCurrentSentence = 0;
	}



	/**
	 * Also true after setLyric(null), since the list is cleared and left empty.
	 */
	public boolean isEmpty() {
		if (mLyricSentences == null) {
			Log.i(TAG, "isEmpty:null");
			return true;
		} else if (mLyricSentences.size() == 0) {
			Log.i(TAG, "isEmpty:size=0");
			return true;
		} else {
			Log.i(TAG, "isEmpty:not empty");
			return false;
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// With no row enabled, list rows cannot be selected or clicked.
		return false;
	}

	@Override
	public int getCount() {
		return mLyricSentences.size();
	}

	@Override
	public Object getItem(int position) {
		return mLyricSentences.get(position).getContentText();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = mSparseArray.get(position);

		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();
			view = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.listview_item_lyric_line, null);
			viewHolder.lyric_line = (TextView) view
					.findViewById(R.id.lyric_line);
			viewHolder.roundProgressBar = (RoundProgressBar) view
					.findViewById(R.id.roundProgressBar1);

			view.setTag(viewHolder);

			mSparseArray.put(position, view);

			// Position 1 exists only when there are two or more sentences. A start time of 5000 ms
			// gives a maximum of 50 with 100 ms ticks, so the bar counts 50 down toward 0 over
			// five seconds and is hidden on finish or cancel.
			if (position == 1) {
				long durationTime = mLyricSentences.get(1).getStartTime();
				final RoundProgressBar roundProgressBar = viewHolder.roundProgressBar;
				progress = (int) (durationTime / 100);
				viewHolder.roundProgressBar.setMax(progress);
				viewHolder.roundProgressBar.setProgress(progress);
				viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
				// The timer is built here but driven only through startCountDown, pauseCountDown,
				// resumeCountDown and abortCountDown.
				mCountDownTimer = new CountDownTimerWithPause(durationTime, 100,
						true) {

					@Override
					public void onTick(long millisUntilFinished) {
						roundProgressBar.setProgress(progress--);
					}

					@Override
					public void onFinish() {
						roundProgressBar.setVisibility(View.GONE);
					}
					@Override
					public void onCancel() {
						roundProgressBar.setVisibility(View.GONE);
					}
				};

			}

		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Text and colors are set on every call, so a cached row shows the current sentence and
		// highlight.
		if (position >= 0 && position < mLyricSentences.size()) {
			viewHolder.lyric_line.setText(mLyricSentences.get(position)
					.getContentText());
		}

		if (mIndexOfCurrentSentence == position) {// 是当前正并播放的歌词
			viewHolder.lyric_line.setTextColor(Color.RED);
			viewHolder.lyric_line.setTextSize(mCurrentSize);
		} else {
			viewHolder.lyric_line.setTextColor(mContext.getResources().getColor(R.color.xiaoxiaoban_color_orange));
			viewHolder.lyric_line.setTextSize(mNotCurrentSize);
		}
		return view;
	}

	public void startCountDown() {
		if (mCountDownTimer != null) {
			mCountDownTimer.create();
		}
	}

	public void pauseCountDown() {
		if (mCountDownTimer != null) {
			mCountDownTimer.pause();
		}
	}

	public void resumeCountDown() {
		if (mCountDownTimer != null) {
			mCountDownTimer.resume();
		}
	}

	public void abortCountDown() {
		if (mCountDownTimer != null) {
			mCountDownTimer.abort();
		}
	}

	public void setCurrentSentenceIndex(int index) {
		// Changes only the field; rows already on screen keep their old colors until getView draws
		// them again.
		mIndexOfCurrentSentence = index;
	}

}
