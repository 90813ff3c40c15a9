/*
 * Starts a preview that plays a video on the activity's surface and, when an audio URL exists, a
 * separate dub audio player, each resumed from its saved position. onPreExecute hides the play
 * button. doInBackground builds, prepares and starts the players and stores them on the activity.
 * onPostExecute sets the seek bar and end time from the video duration and starts a
 * PlaybackProgressUpdater thread.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.enums.MediaState;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.Tools;

public class PreviewPlayerTask extends AsyncTask<Void, Void, Void> {

    final ShareStoryDetailInfoActivity activity;

    public PreviewPlayerTask(final ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ShareStoryDetailInfoActivity.getPlayButton(this.activity).setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The player is stored on the activity before it is configured, so the listeners and the
        // later steps read the same instance.
        ShareStoryDetailInfoActivity.setVideoPlayer(this.activity, new MediaPlayer());
        ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).setDisplay(
                ShareStoryDetailInfoActivity.getSurfaceHolder(this.activity));
        ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).setOnCompletionListener(
                new PreviewCompletionListener(this));
        ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).setOnErrorListener(new PreviewErrorListener(this));
        boolean videoStarted = false;
        try {
            ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).setDataSource(
                    ShareStoryDetailInfoActivity.getDubPath(this.activity));
            // prepare is synchronous and can block while the data source loads, which is one
            // reason setup runs in doInBackground.
            ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).prepare();
            ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).seekTo(
                    ShareStoryDetailInfoActivity.getSavedVideoPosition(this.activity));
            ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).start();
            videoStarted = true;

            // Any dub player left from an earlier preview is released first, so only one dub track
            // plays alongside the video.
            if (ShareStoryDetailInfoActivity.getDubPlayer(this.activity) != null) {
                ShareStoryDetailInfoActivity.getDubPlayer(this.activity).release();
                ShareStoryDetailInfoActivity.setDubPlayer(this.activity, null);
            }
            // wasPaused is cleared as soon as the video starts, even if the dub setup below later
            // throws.
            this.activity.wasPaused = false;
            // With no audio URL, only the video plays and the dub reference stays null.
            if (Tools.isNotEmpty(ShareStoryDetailInfoActivity.getAudioUrl(this.activity))) {
                ShareStoryDetailInfoActivity.setDubPlayer(this.activity, new MediaPlayer());
                ShareStoryDetailInfoActivity.getDubPlayer(this.activity).setOnCompletionListener(
                        new DubCompletionListener(this));
                ShareStoryDetailInfoActivity.getDubPlayer(this.activity).setOnErrorListener(new DubErrorListener(this));
                ShareStoryDetailInfoActivity.getDubPlayer(this.activity).setDataSource(
                        ShareStoryDetailInfoActivity.getAudioUrl(this.activity));
                ShareStoryDetailInfoActivity.getDubPlayer(this.activity).prepare();
                ShareStoryDetailInfoActivity.getDubPlayer(this.activity).seekTo(
                        ShareStoryDetailInfoActivity.getSavedDubPosition(this.activity));
                ShareStoryDetailInfoActivity.getDubPlayer(this.activity).start();
            }
            // MediaState becomes Playing only when every step succeeded; any exception skips this
            // line.
            ShareStoryDetailInfoActivity.setMediaState(this.activity, MediaState.Playing);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception before the video started releases the half-built video player. After
            // the video has started, it keeps playing even if the dub step fails, while any dub
            // player is always released here.
            if (!videoStarted && ShareStoryDetailInfoActivity.getVideoPlayer(this.activity) != null) {
                ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).release();
                ShareStoryDetailInfoActivity.setVideoPlayer(this.activity, null);
            }
            if (ShareStoryDetailInfoActivity.getDubPlayer(this.activity) != null) {
                ShareStoryDetailInfoActivity.getDubPlayer(this.activity).release();
                ShareStoryDetailInfoActivity.setDubPlayer(this.activity, null);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showPreviewInfo(result);
    }

    protected void showPreviewInfo(final Void result) {
        // Nothing is shown when the player reference fails Tools.isNotEmpty, e.g. after the catch
        // block cleared it.
        if (Tools.isNotEmpty(ShareStoryDetailInfoActivity.getVideoPlayer(this.activity))) {
            ShareStoryDetailInfoActivity.getSeekBar(this.activity).setMax(
                    ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).getDuration() / 1000);
            ShareStoryDetailInfoActivity.getEndTime(this.activity).setText(
                    " / "
                            + DateUtils.getTime(ShareStoryDetailInfoActivity.getVideoPlayer(this.activity).getDuration() / 1000));
            // The progress updater thread is started only when a video player exists.
            new Thread(new PlaybackProgressUpdater(this.activity, null)).start();
        }
    }
}
