/*
 * Sends a DELETE for one or more favorites of the MyFavoriteActivity user. On a successful
 * response it removes the given items from that screen's adapter and resets the adapter's checked
 * positions. The response text is shown in an alert whatever the outcome.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class FavoriteDeleteTask implements IAsyncTask {

    final FavoriteConfirmDeleteListener owner;

    private final String path;

    private final List items;

    FavoriteDeleteTask(FavoriteConfirmDeleteListener owner, String path, List items) {
        this.owner = owner;
        this.path = path;
        this.items = items;
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        // activity must be a MyFavoriteActivity with a user set; otherwise the cast or the sno
        // lookup fails.
        String sno = MyFavoriteActivity.getUser((MyFavoriteActivity)activity).sno;
        HashMap<String, Object> paramsMap2 = new HashMap();
        paramsMap2.put("sno", sno);
        paramsMap2.put("key", "YOUR_API_KEY");
        // path is the last segment, e.g. "/api/1.0/member/favorite/3,7".
        String subUrl = (new StringBuilder()).append(HttpUtils.API_URL).append("/api/1.0/member/favorite/")
                .append(path).toString();
        return HttpUtils.startRequest(subUrl, paramsMap2, "DELETE");
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {

        // Items are removed only on success; a null item list skips removal but the alert is still
        // shown.
        if (result.isSuccess() && items != null) {
            for (Iterator iterator = items.iterator(); iterator.hasNext();) {
                FavoriteItem favorite = (FavoriteItem) iterator.next();
                MyFavoriteActivity.getAdapter(owner.parent.activity).removeItem(favorite);
            }
            // Checked positions are reset after removal because the remaining items have moved to
            // new positions.
            MyFavoriteActivity.getAdapter(owner.parent.activity).clearCheckedPositions();
        }
        owner.parent.activity.showAlert(result.data);
    }
}
