/*
 * Consumes a catalog ResponseResult delivered through RxJava, turns its JSON payload into a
 * CartoonVo and hands that object to CartoonUpdateRunnable on the UI thread. Empty results and
 * payloads that fail to deserialize are dropped silently.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Action1;

public class CartoonResultHandler implements Action1 {
    final DevicePropertyActivity activity;

    public CartoonResultHandler(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        handleResult((ResponseResult) result);
    }

    public void handleResult(ResponseResult result) {
        if (Tools.isNotEmpty(result)) {
            CartoonVo cartoonVo = JsonSerializer.getInstance()
                    .deserialize(result.data, CartoonVo.class);
            if (cartoonVo != null) {
                // Posted through runOnUiThread because the runnable touches views, whichever
                // thread delivers the result.
                this.activity.runOnUiThread(new CartoonUpdateRunnable(this, cartoonVo));
            }
        }
    }
}
