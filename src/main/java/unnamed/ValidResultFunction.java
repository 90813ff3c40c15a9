/*
 * RxJava Func1 that answers true only for a non-null, non-empty, successful ResponseResult and
 * false for anything else.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

public class ValidResultFunction implements Func1 {
    final DevicePropertyActivity activity;

    public ValidResultFunction(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object result) {
        return isValidResult((ResponseResult) result);
    }

    public Boolean isValidResult(ResponseResult result) {
        // The null check comes first, so Tools.isNotEmpty and isSuccess are never called on null.
        if ((result != null) && (Tools.isNotEmpty(result) && (result.isSuccess()))) {
            return true;
        }
        return false;
    }
}
