/*
 * Once the stream is prepared, sets normal playback speed, clears the connection state to NONE and
 * starts the VideoViewDemo's video view.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.VideoViewDemo;

import io.vov.vitamio.MediaPlayer;

class OnPreparedHandler implements MediaPlayer.OnPreparedListener {
    final VideoSourceRunnable owner;

    OnPreparedHandler(VideoSourceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setPlaybackSpeed(1.0f);

        VideoViewDemo.setConnectState(owner.demo, VideoViewDemo.ConnectState.NONE);
        VideoViewDemo.updateConnectionState(owner.demo, VideoViewDemo.getConnectState(owner.demo));

        // Start comes last, so the state display is already cleared when playback begins.
        VideoViewDemo.getVideoView(owner.demo).start();
    }
}
