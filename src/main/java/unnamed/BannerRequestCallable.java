/*
 * Rx factory for banner data: every call builds a new parameter map and issues a GET to the banner
 * path under HttpUtils.API_URL, returning the ResponseResult from HttpUtils.startRequest without
 * inspecting it.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

public class BannerRequestCallable implements Func0 {

  final TabAnimationFragment fragment;

  public BannerRequestCallable(TabAnimationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object call() {
    return requestBanners();
  }

  public ResponseResult requestBanners() {
    // A new map per call, so repeated subscriptions never share parameters.
    HashMap<String, Object> paramMap = new HashMap<>();
    paramMap.put("key", "YOUR_API_KEY");
    paramMap.put("channel", "family");
    paramMap.put("type", "slider");
    return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/operation/banner", paramMap, "GET");
  }
}
