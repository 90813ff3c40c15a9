/*
 * RxJava Func1 mapping a dub list result to true only when non-null, accepted by Tools.isNotEmpty
 * and successful; failures give false without any alert.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

/**
 * 配音响应对象检查。
 */
public class VoiceResponseChecker implements Func1 {
   final MyVoiceActivity activity;

   public VoiceResponseChecker(MyVoiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object call(Object boxed) {
      return checkVoiceResponse((ResponseResult) boxed);
   }

   public Boolean checkVoiceResponse(ResponseResult responseResult) {
      // The null check comes first so isSuccess is never called on null.
      return (responseResult != null && Tools.isNotEmpty(responseResult) && responseResult.isSuccess()) ? true : false;
   }
}
