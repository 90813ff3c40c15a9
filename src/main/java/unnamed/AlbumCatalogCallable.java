/*
 * Fetches the album catalog for the activity's current parent id when invoked as an RxJava Func0.
 * call simply delegates to requestAlbumCatalog, which resolves the user and issues a GET whose
 * ResponseResult is returned as a plain Object.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import rx.functions.Func0;

public class AlbumCatalogCallable implements Func0 {
    final DevicePropertyActivity activity;

    public AlbumCatalogCallable(DevicePropertyActivity devicePropertyActivity) {
        this.activity = devicePropertyActivity;
    }

    @Override
    public Object call() {
        return requestAlbumCatalog();
    }

    public ResponseResult requestAlbumCatalog() {
        // The app's in-memory user wins and the stored preference user is the fallback; the code
        // goes on to read its sno either way.
        LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("sno", user.sno);
        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/catalog/album/" + DevicePropertyActivity.getParentId(this.activity), map, "GET");
    }
}
