/*
 * Loads one story in the background and opens RecordActivity with it. doInBackground requests the
 * story by id with the user's sno. onPostExecute parses a successful response into a
 * CarlaClassicVo, puts it in a Bundle with the banner id, and starts the activity with a slide
 * transition.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class StoryDetailTask extends AsyncTask<Void, Void, ResponseResult> {

  final TabAnimationFragment fragment;
  private final int bannerId;
  private final int storyId;

  public StoryDetailTask(TabAnimationFragment fragment, int bannerId, int id) {
    this.fragment = fragment;
    this.bannerId = bannerId;
    this.storyId = id;
  }

  @Override
  protected ResponseResult doInBackground(Void... params) {
    return this.requestStory(params);
  }

  @Override
  protected void onPostExecute(ResponseResult result) {
    handleResult(result);
  }

  protected void handleResult(ResponseResult result)
  {
    // Only a successful result opens the screen; otherwise the task does nothing.
    if (result.isSuccess())
    {
    CarlaClassicVo vo = JsonSerializer.getInstance().deserialize(result.data, CarlaClassicVo.class);
    Intent intent = new Intent();
    Bundle data  = new Bundle();
    data.putSerializable("carlaclassic", vo);
    intent.putExtras(data);
    intent.putExtra("banner_id", bannerId);
    // FLAG_ACTIVITY_SINGLE_TOP reuses a RecordActivity already at the top of the stack instead of
    // creating a second one.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(fragment.getActivity(), RecordActivity.class);
    fragment.startActivity(intent);
    fragment.getActivity().overridePendingTransition(R.anim.right_in_animation, R.anim.cover_left_out_animation);
    }
  }

  protected ResponseResult requestStory(Void... params)
  {
    // Unlike CartoonDetailTask, the user comes from the application singleton first, with
    // LePreference only as a fallback, and it is not stored on the fragment.
    LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
    if (user == null)
      user = LePreference.getInstance_2().getLeUser();
    HashMap<String, Object> requestParams = new HashMap<>();
    requestParams.put("sno", user.sno);
    requestParams.put("key", "YOUR_API_KEY");
    return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/catalog/story/" + this.storyId, requestParams, "GET");
  }
}
