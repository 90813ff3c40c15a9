/*
 * RxJava Func0 that performs a GET for one machine's details and returns the raw ResponseResult
 * for later operators. It uses the serial number and machine id of the LeUser passed to the
 * constructor.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

//获取设备信息请求实现
public class MachineInfoRequest implements Func0
{
    final OrderDetailsActivity activity;
    private final LeUser user;

    public MachineInfoRequest(OrderDetailsActivity owner, LeUser leuser)
    {
        activity = owner;
        user = leuser;
    }

    @Override
    public Object call()
    {
        return requestMachineInfo();
    }

    public ResponseResult requestMachineInfo()
    {
        HashMap<String, Object> hashmap = new HashMap<String, Object>();
        hashmap.put("sno", user.sno);
        hashmap.put("key", "YOUR_API_KEY");
        // The machine id is the last path segment; for example, id 42 gives API_URL +
        // /api/1.0/member/machine/42. getMachine() must not return null, or this line throws.
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/1.0/member/machine/").append(user.getMachine().id).toString(), hashmap, "GET");
    }
}
