/*
 * Supplies the work for FollowClickListener's Rx chain: call returns the response of a POST asking
 * the server to follow the hot item's member.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import rx.functions.Func0;

class FollowRequest implements Func0 {

    final FollowClickListener owner;

    FollowRequest(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return requestFollow();
    }

    public ResponseResult requestFollow() {
        LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        // When the app has no current user, the one stored in preferences is used; one of the two
        // must be non-null.
        if (user == null)
            user = LePreference.getInstance_2().getLeUser();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("key", "YOUR_API_KEY");
        paramsMap.put("sno", user.sno);
        // following_id comes only from the hot item's member_id, with no playback-record fallback
        // as in CommentSubmitter, so a hot item must be set.
        paramsMap.put("following_id", ShareStoryDetailInfoActivity.getHotItem(this.owner.activity).member_id);
        ResponseResult result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/follow", paramsMap, "POST");
        return result;
    }
}
