/*
 * Async task that builds a MediaPlayer on the surface holder and plays the downloaded story video
 * from external storage. On failure the player is released and cleared. Back on the UI thread it
 * sets the seek bar and total-time label from the duration and starts the progress polling thread.
 * When there are three or more tracks, it also clicks the yuanyin button.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.Tools;

/**
 * 准备播放类
 *
 */
public class PlayerPrepareTask extends AsyncTask<Void, Void, Void> {

	public PlayerPrepareTask(RecordActivity activity) {
		this.activity = activity;
	}

	final RecordActivity activity;

    /**
     * Creates, prepares and starts the player in the background. On an exception the player is
     * released and cleared.
     */
    @Override
    protected Void doInBackground(Void... arg0) {
    	
		RecordActivity.setPlayer(activity, new MediaPlayer());
    	//选中视频播放通道
		RecordActivity.getPlayer(activity).setDisplay(RecordActivity.getSurfaceHolder(activity));
    	//设置视频路径
		RecordActivity.setVideoPath(activity, Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/xiaoxiaoban/"
					+ RecordActivity.getName(activity) + ".mp4");
		
		try {
			RecordActivity.getPlayer(activity).setDataSource(RecordActivity.getVideoPath(activity));
			RecordActivity.getPlayer(activity).prepare(); // 开始加载
			RecordActivity.setTrackInfos(activity, RecordActivity.getPlayer(activity).getTrackInfo());// 获取播放源中的通道资源
			RecordActivity.getPlayer(activity).start(); // 开始播放
			// Index 2 is the third track, and it is selected only when that track's type is audio;
			// e.g. tracks [video, audio, audio] switch playback to the second audio track.
			if (RecordActivity.getTrackInfos(activity).length >= 3) {
				if (MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO == RecordActivity.getTrackInfos(activity)[2]
						.getTrackType()) {

					RecordActivity.getPlayer(activity).selectTrack(2); // 第三个通道是音频时选中它
				}
			}
			RecordActivity.getPlayer(activity).setOnCompletionListener(new PrepareCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			RecordActivity.getPlayer(activity).release();
			RecordActivity.setPlayer(activity, null);
		}
		return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    	updateDurationDisplay(result);
    }
	
    /**
	 * 显示总时长并开始更新播放进度
	 * @param result
	 */
	protected void updateDurationDisplay(Void result) {
		if (Tools.isNotEmpty(RecordActivity.getPlayer(activity))) {
			// Duration is in milliseconds, so the seek bar max and the label are in whole seconds,
			// the same unit that message 5 writes to the seek bar.
			RecordActivity.getSeekBar(activity).setMax(RecordActivity.getPlayer(activity).getDuration() / 1000);
			RecordActivity.getEndTime(activity).setText(" / "
					+ DateUtils.getTime(RecordActivity.getPlayer(activity).getDuration() / 1000));
			new Thread(new PlaybackProgressRunnable3(activity, null)).start();
		}
		
		// 有三个以上通道时点击原音按钮
		if(RecordActivity.getTrackInfos(activity) != null && RecordActivity.getTrackInfos(activity).length >= 3) {
			RecordActivity.getYuanyinBtn(activity).performClick();
		}
	}
}
