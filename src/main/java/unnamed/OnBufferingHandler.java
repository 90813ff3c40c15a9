/*
 * Marks the owning VideoViewDemo as ready for playback on every buffering update, whatever percent
 * is reported.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.VideoViewDemo;

import io.vov.vitamio.MediaPlayer;

class OnBufferingHandler implements MediaPlayer.OnBufferingUpdateListener {
    final VideoSourceRunnable owner;

    OnBufferingHandler(VideoSourceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        VideoViewDemo.setPlaybackReady(owner.demo, true);
    }
}
