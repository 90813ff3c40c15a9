/*
 * Maps player info events for the VideoViewDemo's video to its connection state. Buffering start
 * shows CONNECTTING, and buffering end, code 704 or code 901 clear it to NONE. Each change is
 * stored first and then drawn with updateConnectionState.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.VideoViewDemo;

import io.vov.vitamio.MediaPlayer;

class OnInfoHandler implements MediaPlayer.OnInfoListener {
    final VideoSourceRunnable owner;

    OnInfoHandler(VideoSourceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == 704) {
            VideoViewDemo.setConnectState(owner.demo, VideoViewDemo.ConnectState.NONE);
            VideoViewDemo.updateConnectionState(owner.demo, VideoViewDemo.getConnectState(owner.demo));
        }

        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            VideoViewDemo.setConnectState(owner.demo, VideoViewDemo.ConnectState.CONNECTTING);
            VideoViewDemo.updateConnectionState(owner.demo, VideoViewDemo.getConnectState(owner.demo));
        }

        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == 901) {
            VideoViewDemo.setConnectState(owner.demo, VideoViewDemo.ConnectState.NONE);
            VideoViewDemo.updateConnectionState(owner.demo, VideoViewDemo.getConnectState(owner.demo));
        }

        // Returns false for every code, leaving each event unhandled for the player.
        return false;
    }
}
