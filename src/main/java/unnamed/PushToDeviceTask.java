package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Pushes a cartoon or radio item to the app's current device with a GET request to the device op endpoint,
 * then shows the result as a toast.
 */
public class PushToDeviceTask implements IAsyncTask {

    final CompleteDownloadFragment fragment;
    private final int itemId;
    private final String type;

    public PushToDeviceTask(CompleteDownloadFragment fragment, int itemId, String type) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.type = type;
    }

    @Override
    public void onRecieveData(Activity act, ResponseResult result) {
        // Every failed result is reported as the device being offline, whatever the cause.
        if (result.isSuccess()) {
            DateUtils.showToast(fragment.getActivity(), "推送成功");
        } else {
            DateUtils.showToast(fragment.getActivity(), "设备不在线");
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        Map<String, Object> vol = new HashMap<String, Object>();
        // The saved user stands in when the app instance holds none, e.g. after a process restart.
        LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }
        vol.put("sno", user.sno);
        vol.put("key", "YOUR_API_KEY");
        vol.put("act", "play");
        vol.put("op", "cartoon");
        vol.put("type", this.type);
        vol.put("reference", "push");
        // An itemId of -1 means the request is sent with no id parameter.
        if (this.itemId != -1) {
            vol.put("id", String.valueOf(this.itemId));
        }
        String url = HttpUtils.API_URL + "/api/1.0/device/op";
        ResponseResult response = HttpUtils.startRequest(url, vol, "GET");
        return response;
    }
}
