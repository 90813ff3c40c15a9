/*
 * Sets the screen title from a story's name plus the activity's order id, shows it and loads the
 * story cover; it touches views, so it runs on the UI thread.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;

class StoryUpdateRunnable implements Runnable {
    private final CarlaClassicVo storyVo;

    final StoryCatalogTask owner;

    StoryUpdateRunnable(final StoryCatalogTask owner, final CarlaClassicVo carlaClassicVo) {
        this.owner = owner;
        this.storyVo = carlaClassicVo;
    }

    @Override
    public void run() {
        // With order id 2 the title becomes the name followed by "第2集"; an order id of 0 or less
        // leaves just the name.
        if (DevicePropertyActivity.getOrderId(this.owner.activity) > 0) {
            DevicePropertyActivity.setTitleText(this.owner.activity, this.storyVo.getName() + "第" + DevicePropertyActivity.getOrderId(this.owner.activity) + "集");
        } else {
            DevicePropertyActivity.setTitleText(this.owner.activity, this.storyVo.getName());
        }
        DevicePropertyActivity.getTitleTextView(this.owner.activity).setText(DevicePropertyActivity.getTitleText(this.owner.activity));
        DevicePropertyActivity.requestLoadCover(this.owner.activity, this.storyVo.getCover());
    }
}
