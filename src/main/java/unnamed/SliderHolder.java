/*
 * Holds a reference to a SliderActivity and nothing else.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.SliderActivity;

public class SliderHolder {
    final SliderActivity activity;

    public SliderHolder(SliderActivity activity) {
        this.activity = activity;
    }
}
