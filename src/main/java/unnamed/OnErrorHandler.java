/*
 * When the player reports an error, puts the VideoViewDemo into the ERROR connection state and
 * redraws that state.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.VideoViewDemo;

import io.vov.vitamio.MediaPlayer;

class OnErrorHandler implements MediaPlayer.OnErrorListener {
    final VideoSourceRunnable owner;

    OnErrorHandler(VideoSourceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        VideoViewDemo.setConnectState(owner.demo, VideoViewDemo.ConnectState.ERROR);
        VideoViewDemo.updateConnectionState(owner.demo, VideoViewDemo.getConnectState(owner.demo));

        // Returning false reports the error to the player as not handled.
        return false;
    }
}
