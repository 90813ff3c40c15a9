package unnamed;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;

/**
 * Sets the playing title and cover from a parsed story catalog entry.
 */
class StoryUpdateRunnable implements Runnable {
    private final CarlaClassicVo storyVo;

    final StoryCatalogTask owner;

    StoryUpdateRunnable(final StoryCatalogTask owner, final CarlaClassicVo carlaClassicVo) {
        this.owner = owner;
        this.storyVo = carlaClassicVo;
    }

    @Override
    public void run() {
        // An episode suffix is added only for a positive episode number. For example, episode 3
        // gives name + "第3集".
        if (DevicePropertyActivity.getEpisodeNumber(this.owner.activity) > 0) {
            DevicePropertyActivity.setPlayingTitle(this.owner.activity, this.storyVo.getName() + "第" + DevicePropertyActivity.getEpisodeNumber(this.owner.activity) + "集");
        } else {
            DevicePropertyActivity.setPlayingTitle(this.owner.activity, this.storyVo.getName());
        }
        DevicePropertyActivity.getPlayingTitleView(this.owner.activity).setText(DevicePropertyActivity.getPlayingTitle(this.owner.activity));
        DevicePropertyActivity.loadCover(this.owner.activity, this.storyVo.getCover());
    }
}
