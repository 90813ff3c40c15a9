/*
 * Background thread that merges the recorded voice into the downloaded story video. It loads both
 * files with mp4parser, puts the voice's first track into the video and writes the result to
 * mixfinalvideo.mp4 in the given directory. It then starts the voice upload. Any exception instead
 * posts a runnable to the UI thread that closes the loading dialog.
 */
package unnamed;

import android.os.Environment;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.letv.xiaoxiaoban.activity.RecordActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 合并视频线程
 */
public class MergeVideoThread extends Thread{

	final RecordActivity activity;
	private final String outputDir;
	
	public MergeVideoThread(RecordActivity activity, String outputDir) {
		this.activity = activity;
		this.outputDir = outputDir;
	}
	
	@Override
	public void run() {
		try {
			String audioFile = RecordActivity.getVoiceRecorder(activity).getVoiceFileName();
			Movie videoFile = MovieCreator.build(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/xiaoxiaoban/"
					+ RecordActivity.getName(activity) + ".mp4");
			Movie audioMovie = MovieCreator.build(audioFile);
			
			Track audioTrack = audioMovie.getTracks().get(0);
			// 将录音的音频放到视频文件中
			if(videoFile.getTracks().size() <= 1) {
				videoFile.addTrack(audioTrack);
			} else {
				// With two or more tracks the voice goes in at index 1, so tracks [video, audio]
				// become [video, voice, audio].
				videoFile.getTracks().add(1, audioTrack);
			}
			
			//创建视频mp4文件
			Container out = new DefaultMp4Builder().build(videoFile);
			FileOutputStream fos = new FileOutputStream(new File(outputDir
					+ "/mixfinalvideo.mp4"));
			out.writeContainer(fos.getChannel());
			fos.close();

			//开始上传声音文件
			RecordActivity.startUpload(activity, RecordActivity.getVoiceRecorder(activity).getVoiceFileName());
			
		} catch (Exception e) {
			activity.runOnUiThread(new MergeFailureRunnable(this));
		}
	}
}
