/*
 * When the refresh button's ripple finishes, reloads the dub list, setting isSelectMode so loaded
 * items replace the current ones, and passes true to loadData.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.view.RippleView;

/**
 * 刷新按钮水波纹监听。
 */
public class VoiceRefreshRippleListener implements RippleView.OnRippleCompleteListener {
   final MyVoiceActivity activity;

   public VoiceRefreshRippleListener(MyVoiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onComplete(RippleView rippleView) {
      activity.isSelectMode = true;
      MyVoiceActivity.loadData(activity, true);
   }
}
