/*
 * Rx function that maps a response to true only when it is non-null, Tools.isNotEmpty accepts it
 * and isSuccess is true; any other input gives false.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

public class ResponseCheckFunction  implements Func1 {

  final TabAnimationFragment fragment;

  public ResponseCheckFunction(TabAnimationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object call(Object input) {
    return isValid((ResponseResult)input);
  }

  public Boolean isValid(ResponseResult result) {
    if ((result != null) && (Tools.isNotEmpty(result)) && (result.isSuccess()))
      return Boolean.valueOf(true);
    return Boolean.valueOf(false);
  }
}
