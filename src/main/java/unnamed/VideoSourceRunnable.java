/*
 * Loads a video path into the VideoViewDemo's video view and attaches its prepared, info,
 * buffering, error and completion handlers. Each handler is given this runnable so it can reach
 * the activity. The handlers, not this code, start playback once the source is prepared.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.VideoViewDemo;

public class VideoSourceRunnable implements Runnable {
    private final String videoPath;
    final VideoViewDemo demo;

    public VideoSourceRunnable(VideoViewDemo demo, String videoPath) {
        this.demo = demo;
        this.videoPath = videoPath;
    }

    public void run() {
        VideoViewDemo.getVideoView(demo).setVideoPath(videoPath);

        VideoViewDemo.getVideoView(demo).setOnPreparedListener(new OnPreparedHandler(this));

        VideoViewDemo.getVideoView(demo).setOnInfoListener(new OnInfoHandler(this));

        VideoViewDemo.getVideoView(demo).setOnBufferingUpdateListener(new OnBufferingHandler(this));

        VideoViewDemo.getVideoView(demo).setOnErrorListener(new OnErrorHandler(this));

        VideoViewDemo.getVideoView(demo).setOnCompletionListener(new OnCompletionHandler(this));
    }
}
