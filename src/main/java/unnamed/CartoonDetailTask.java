/*
 * Fetches one cartoon album in the background and opens StoryDetailActivity with it.
 * doInBackground requests the album by id with the user's sno. onPostExecute runs on the UI
 * thread, parses the response into a CartoonVo and starts the activity with the banner id and a
 * slide transition.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class CartoonDetailTask extends AsyncTask<Void, Void, ResponseResult> {

  final TabAnimationFragment fragment;
  private final int bannerId;
  private final int albumId;

  public CartoonDetailTask(TabAnimationFragment fragment, int bannerId, int albumId) {
    this.fragment = fragment;
    this.bannerId = bannerId;
    this.albumId = albumId;
  }

  @Override
  protected ResponseResult doInBackground(Void... params) {
    return this.requestDetail(params);
  }

  @Override
  protected void onPostExecute(ResponseResult result) {
    handleResult(result);
  }

  protected void handleResult(ResponseResult result) {
    // Nothing happens on a null or unsuccessful result, or on data that Tools.isNotNullStr
    // rejects, so the user stays on the current screen.
    if ((result != null) && (result.isSuccess()) && (Tools.isNotNullStr(result.data)))
    {
      CartoonVo vo = JsonSerializer.getInstance().deserialize(result.data, CartoonVo.class);
      Intent intent = new Intent(fragment.getActivity(), StoryDetailActivity.class);
      intent.putExtra("cartoon", vo);
      intent.putExtra("banner_id", this.bannerId);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      fragment.startActivity(intent);
      // overridePendingTransition must follow startActivity to replace the default animation for
      // this launch.
      fragment.getActivity().overridePendingTransition(R.anim.right_in_animation, R.anim.cover_left_out_animation);
    }
  }

  protected ResponseResult requestDetail(Void... params)
  {
    // The user is read from LePreference only when the fragment has none, and it is stored back on
    // the fragment so later requests reuse it.
    if(TabAnimationFragment.getUser(fragment) == null) {
      TabAnimationFragment.setUser(fragment, LePreference.getInstance_2().getLeUser());
    }
    HashMap<String, Object> requestParams = new HashMap<>();
    requestParams.put("key", "YOUR_API_KEY");
    requestParams.put("sno", TabAnimationFragment.getUser(fragment).sno);
    return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/catalog/album/" + this.albumId, requestParams, "GET");
  }
}
