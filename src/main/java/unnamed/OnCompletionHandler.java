/*
 * Completion listener registered by VideoSourceRunnable. Playback reaching its end triggers no
 * action.
 */
package unnamed;

import io.vov.vitamio.MediaPlayer;

class OnCompletionHandler implements MediaPlayer.OnCompletionListener {
    final VideoSourceRunnable owner;

    OnCompletionHandler(VideoSourceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
