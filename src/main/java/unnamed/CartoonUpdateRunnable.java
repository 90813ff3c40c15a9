/*
 * Builds the screen title from a deserialized CartoonVo and the activity's order id, shows it, and
 * starts loading the cartoon's cover; it touches views, so it must run on the UI thread.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.model.CartoonVo;

class CartoonUpdateRunnable implements Runnable {
    private final CartoonVo cartoonVo;

    final CartoonResultHandler owner;

    CartoonUpdateRunnable(final CartoonResultHandler owner, final CartoonVo cartoonVo) {
        this.owner = owner;
        this.cartoonVo = cartoonVo;
    }

    @Override
    public void run() {
        // A positive order id adds an episode suffix: name "Tom" with order id 3 becomes "Tom第3集",
        // while zero or a negative id keeps the bare name.
        if (DevicePropertyActivity.getOrderId(this.owner.activity) > 0) {
            DevicePropertyActivity.setTitleText(this.owner.activity, this.cartoonVo.getName() + "第" + DevicePropertyActivity.getOrderId(this.owner.activity) + "集");
        } else {
            DevicePropertyActivity.setTitleText(this.owner.activity, this.cartoonVo.getName());
        }
        DevicePropertyActivity.getTitleTextView(this.owner.activity).setText(DevicePropertyActivity.getTitleText(this.owner.activity));
        DevicePropertyActivity.requestLoadCover(this.owner.activity, this.cartoonVo.getCover());
    }
}
