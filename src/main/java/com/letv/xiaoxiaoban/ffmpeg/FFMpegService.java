/*
 * Builds and runs ffmpeg commands that turn a folder of numbered JPEG frames, optionally with an
 * audio file, into an MP4 file. A lazily created singleton keeps the application context, taken
 * once in the constructor, and a lazily obtained FFmpeg library instance shared by
 * execFFmpegBinary and loadFFMpegBinary. The makeVideo methods do not go through that library
 * instance. Instead they start the binary at the app's private data path directly with
 * ProcessBuilder in an asynchronous task, log each output line and destroy the process once its
 * output ends. Both makeVideo methods write to the same fixed file on external storage.
 */
package com.letv.xiaoxiaoban.ffmpeg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import rx.util.async.Async;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Func0;
import rx.functions.Action1;

public class FFMpegService {
    private static FFMpegService mInstance;

    /**
     * Application context captured by init; used to get the FFmpeg instance and to build paths
     * from the package name.
     */
    Context mContext;

    String TAG = FFMpegService.class.getSimpleName();

	/**
	 * Obtained on first use by whichever of execFFmpegBinary or loadFFMpegBinary runs first, then
	 * reused by both.
	 */
	private FFmpeg ffmpeg;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the private
     * constructor makes this the only way to get one.
     */
    public static FFMpegService getInstance(){

        if(mInstance == null){
            mInstance = new FFMpegService();
        }

        return mInstance;
    }

    private FFMpegService(){
        init();
    }

    private void init(){
        mContext = LeXiaoXiaoBanApp.getAppContext();
    }

	public void execFFmpegBinary(final String[] command,
                                 ExecuteBinaryResponseHandler response) {
		if (ffmpeg == null) {
			ffmpeg = FFmpeg.getInstance(mContext);
		}
		try {
			// If another command is already running, the exception is swallowed below and this
			// command is not started.
			ffmpeg.execute(command, response);
		} catch (FFmpegCommandAlreadyRunningException e) {
			// do nothing for now
		}
	}

	public void loadFFMpegBinary() {
		if (ffmpeg == null) {
			ffmpeg = FFmpeg.getInstance(mContext);
		}
		try {
			// The handler callbacks are empty, so the result of loading is not passed back to the
			// caller; an unsupported device is likewise caught and ignored.
			ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

				@Override
				public void onFailure() {

				}

				@Override
				public void onSuccess() {

				}

				@Override
				public void onFinish() {
					super.onFinish();
				}
			});
		} catch (FFmpegNotSupportedException e) {
			// FFmpeg is not supported by this device
		}
	}

    @SuppressLint("SdCardPath")
	public void makeVideoByPic(final String picPath) {

        // Async.start runs the function asynchronously; the subscriber chained below receives its
        // null result and does nothing with it.
        Async.start(new Func0<Void>() {
            @Override
            public Void call() {
                // Path of the ffmpeg binary inside the app's private data directory, which is
                // launched directly rather than through the FFmpeg library.
                String bashPath = "/data/data/" + mContext.getPackageName()
                        + "/ffmpeg";

                String[] cores = {"-threads", "2", "-y"};
                String[] format = {"-r", "10"};
                String[] bitrate = {"-b", "1000000"};
                String[] audiocodec = {"-acodec", "aac"};
                String[] videocodec = {"-vcodec", "mjpeg"};
                // Image-sequence pattern where %05d is a zero-padded five-digit number, so a
                // picPath of "/p" matches /p/frame_00001.jpg, /p/frame_00002.jpg and so on.
                String[] in = {"-i", picPath + "/frame_%05d.jpg"};
                // Fixed output path under external storage; with -y in cores, each run overwrites
                // the previous outputvideo.mp4 without prompting.
                String[] out = {
                        Environment.getExternalStorageDirectory().getPath()
                                + "/" + mContext.getPackageName() + "/outputvideo.mp4"};

                // Flattens the option pairs in order into one argument array, with the binary path
                // first and the output path last.
                String[] command = {bashPath, cores[0], cores[1], cores[2], format[0],
                        format[1], bitrate[0], bitrate[1], audiocodec[0],
                        audiocodec[1], videocodec[0], videocodec[1], in[0], in[1],
                        out[0]};
                Process process = null;
                try {
                    // Merging stderr into stdout lets one reader capture all of ffmpeg's messages,
                    // and draining that stream keeps the process from stalling on a full pipe.
                    process = new ProcessBuilder(command).redirectErrorStream(true)
                            .start();
                    // 输出信息可以不用写
                    process.getOutputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(process.getInputStream()));
                    Log.v(TAG, "***Starting FFMPEG***");
                    String line;
                    // readLine returns null only once the process closes its output, so the end is
                    // logged after ffmpeg has finished writing.
                    while ((line = reader.readLine()) != null) {
                        Log.v(TAG, "***" + line + "***");
                    }
                    Log.v(TAG, "***Ending FFMPEG***");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // process stays null if start threw, so destroy runs only on a process that was
                // started.
                if (process != null) {
                    process.destroy();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void o) {

                    }
                }
        );
	}

    @SuppressLint("SdCardPath")
	public void makeVideoByPicAndAudio(final String picPath, final String audioPath) {

        Async.start(new Func0<Void>() {
            @Override
            public Void call() {
                String bashPath = "/data/data/" + mContext.getPackageName()
                        + "/ffmpeg";

                String[] cores = {"-threads", "2", "-y"};
                String[] format = {"-r", "10"};
                String[] bitrate = {"-b", "1000000"};
                String[] audiocodec = {"-acodec", "aac"};
                String[] videocodec = {"-vcodec", "mjpeg"};
                String[] in1 = {"-i", picPath + "/frame_%05d.jpg"};
                // The audio file becomes the second input, placed after the image sequence in the
                // command below.
                String[] in2 = {"-i", audioPath};
                String[] out = {
                        Environment.getExternalStorageDirectory().getPath()
                                + "/" + mContext.getPackageName() + "/outputvideo.mp4"};

                // Same layout as makeVideoByPic, with the audio input added before the shared
                // output path, which this method also overwrites.
                String[] command = {bashPath, cores[0], cores[1], cores[2], format[0],
                        format[1], bitrate[0], bitrate[1], audiocodec[0],
                        audiocodec[1], videocodec[0], videocodec[1], in1[0], in1[1], in2[0], in2[1],
                        out[0]};
                Process process = null;
                try {
                    process = new ProcessBuilder(command).redirectErrorStream(true)
                            .start();
                    // 输出信息可以不用写
                    process.getOutputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(process.getInputStream()));
                    Log.v(TAG, "***Starting FFMPEG***");
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Log.v(TAG, "***" + line + "***");
                    }
                    Log.v(TAG, "***Ending FFMPEG***");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (process != null) {
                    process.destroy();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void o) {

                    }
                }
        );

	}

    public void makeVideoByVideoAndAudio() {

    }

    /** ffmpeg **/
	@SuppressLint("SdCardPath")
	private void initMPEG() {
		loadFFMpegBinary();
	}
}
