/*
 * Records microphone audio to a file with MediaRecorder and reports the result's size or duration.
 * startRecording sets isRecording, builds the output path, configures and prepares a recorder,
 * then starts it; a prepare failure releases it and resets the flag. stopRecoding ends the
 * recording and returns the file size in KB. discardRecording stops and then deletes that file. A
 * 200 ms Timer runs alongside recording, but its task does nothing.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音工具类
 * 
 */
public class VoiceRecorder {

	private MediaRecorder mRecorder;

	private String mVoiceFilePath;

	private File mFile;

	private long mStartTime;

	private MediaPlayer mPlayer;

	private final Handler mHandler;

	private Timer mTimer;

	private TimerTask timerTask;
	private boolean isRecording = false;

	private String mVoiceFileName;

	private static final String RECORD_PREFIX = "record_";
	static final String PREFIX = "voice_";
	static final String EXTENSION = ".mp3";
	private final int START_IMAGE_INDEX = 0;
	private final int END_IMAGE_INDEX = 5;
	private int mCurrentImageIndex = 0;

	public VoiceRecorder(Handler handler) {
		this.mHandler = handler;
		FileUtils.CreateFolder("xiaoxiaoban");
	}

	public void startTimer() {
		mTimer = new Timer();
		initializeTimerTask();
		// Fires immediately and then every 200 ms until stopTimer cancels it.
		mTimer.schedule(timerTask, 0, 200);
	}

	/**
	 * 启动播放任务
	 */
	private void startPlaying() {
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(mVoiceFileName);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			LeXiaoXiaoBanLog.e("VoiceRecorder", "prepare() failed");
		}
	}

	public int getDuration(Context cxt) {
		// getDuration reports milliseconds, and the integer division truncates, e.g. 2999 ms gives
		// 2.
		MediaPlayer player = MediaPlayer.create(cxt, Uri.parse(mVoiceFileName));
		int duration = player.getDuration();
		return duration / 1000;
	}

	public void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	public void initializeTimerTask() {
		timerTask = new TimerTask() {
			@Override
			public void run() {

			}
		};
	}

	public String getVoiceFilePath() {
		return mVoiceFilePath;
	}

	/**
	 * 停止录制
	 */
	public int stopRecoding() {
		int fileSize = 0;
		// When not recording this returns 0 and leaves the recorder and file untouched.
		if (isRecording) {
			isRecording = false;
			stopTimer();
			if (mRecorder != null) {
				// The error listener is cleared before stop so no callback arrives during
				// teardown.
				mRecorder.setOnErrorListener(null);
				mRecorder.stop();
				mRecorder.reset();
				mRecorder.release();
				mRecorder = null;
			}

			// Bytes are divided by 1024 with truncation, e.g. 1500 bytes gives 1 KB.
			fileSize = Integer.parseInt(String
					.valueOf((new File(mVoiceFileName)).length() / 1024));
		}
		return fileSize;
	}

	public void discardRecording() {
		stopRecoding();
		// Deletes the file at the most recent recording path.
		File file = new File(mVoiceFileName);
		file.delete();
	}

	public boolean isRecording() {
		return isRecording;
	}

	/**
	 * 启动录制任务 voice_.mp4
	 */
	public void startRecording(Object object, String fileName, Context mContext) {
		// The flag is set and the timer started before setup, so the catch block undoes both on
		// failure.
		isRecording = true;
		startTimer();
		// Any earlier recorder is stopped and released first, so only one holds the microphone.
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
		try {
			mRecorder = new MediaRecorder();
			// MediaRecorder requires this order: source, then output format, then encoder, then
			// output file, then prepare, and start only after prepare.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mVoiceFileName = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// The path is always "voice_.mp4" under a folder named after the package, so each
			// recording replaces the previous one.
			mVoiceFileName += ("/" + LeXiaoXiaoBanApp.getAppContext().getPackageName()
					+ "/" + PREFIX + ".mp4");
			mRecorder.setOutputFile(mVoiceFileName);

			LeXiaoXiaoBanLog.e("mVoiceFileName", mVoiceFileName);

			mRecorder.prepare();

		} catch (IOException e) {
			LeXiaoXiaoBanLog.e("VoiceRecorder", "prepare() failed");
			mRecorder.release();
			mRecorder = null;
			isRecording = false;
			stopTimer();
			return;
		}

		mRecorder.start();
	}

	public void startRecording(String fileName) {
		// Unlike the three-argument overload, this one neither starts the timer nor releases an
		// existing recorder.
		isRecording = true;
		try {
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mVoiceFileName = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// E.g. fileName "abc" gives "<external root>/xiaoxiaoban/record_abc.mp3".
			mVoiceFileName += "/xiaoxiaoban/" + RECORD_PREFIX + fileName
					+ EXTENSION;
			mRecorder.setOutputFile(mVoiceFileName);

			LeXiaoXiaoBanLog.e("mVoiceFileName", mVoiceFileName);
			mRecorder.prepare();
		} catch (IOException e) {
			LeXiaoXiaoBanLog.e("VoiceRecorder", "prepare() failed");
			mRecorder.release();
			mRecorder = null;
			isRecording = false;
			return;
		}
		mRecorder.start();
	}

	public String getVoiceFileName() {
		return this.mVoiceFileName;
	}

}
