/*
 * Asks a device, over HTTP, to play cartoon content and reports the outcome with a toast.
 * doInbackground builds the GET parameters and calls HttpUtils; the parameters are the sno of the
 * current or saved user, fixed act, op and type values, an optional cartoon id and the configured
 * play mode. onRecieveData turns a ResponseResult into one of two toasts shown on the adapter's
 * activity.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

class PushCartoonTask implements IAsyncTask {
    final PrivateChannelMenuAdapter adapter;
    private final int cartoonId;
    
    PushCartoonTask(final PrivateChannelMenuAdapter adapter, final int cartoonId) {
        this.adapter = adapter;
        this.cartoonId = cartoonId;
    }
    
    @Override
    public void onRecieveData(final Activity activity, final ResponseResult responseResult) {
        // Only a successful result shows the first message; every other result, whatever its
        // cause, shows the second one.
        if (responseResult.isSuccess()) {
            DateUtils.showToast(this.adapter.activity, "推送成功");
            return;
        }
        DateUtils.showToast(this.adapter.activity, "设备不在线");
    }
    
    @Override
    public ResponseResult doInbackground(final Activity activity) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        LeUser leUser;
        // Falls back to the saved user when getCurrentUser() returns null; the result must be non-null because
        // sno is read directly.
        if ((leUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser()) == null) {
            leUser = LePreference.getInstance_2().getLeUser();
        }
        hashMap.put("sno", leUser.sno);
        hashMap.put("key", "YOUR_API_KEY");
        hashMap.put("act", "play");
        hashMap.put("op", "cartoon");
        hashMap.put("type", "cartoon");
        // -1 means no specific cartoon was chosen
        if (this.cartoonId != -1) {
            // The id is sent as a string, so cartoonId 42 adds id=42.
            hashMap.put("id", String.valueOf(this.cartoonId));
        }
        // PlayMode is read from the static LeConfig field when the request is built, so the
        // current mode is the one sent.
        hashMap.put("ptype", String.valueOf(LeConfig.PlayMode));
        // The request URL is API_URL followed by the fixed device-operation path, and the map
        // travels as GET parameters.
        return HttpUtils.startRequest(String.valueOf(HttpUtils.API_URL) + "/api/1.0/device/op", hashMap, "GET");
    }
}
