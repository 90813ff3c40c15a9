/*
 * RxJava Func0 that makes a blocking GET for the user's machine record, on whatever thread call()
 * runs. The machine id goes in the path, and sno and a fixed key go as parameters. It returns the
 * ResponseResult type that SuccessCheckCallback and ResultDataCallback take.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.InputActivationActivity;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

public class MachineInfoCallable
    implements Func0
{
    final InputActivationActivity activity;
    private final LeUser user;

    public MachineInfoCallable(InputActivationActivity activity, LeUser user)
    {
        this.activity=activity;
        this.user = user;
    }

    public Object call()
    {
        return fetchMachine();
    }

    public ResponseResult fetchMachine()
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sno", user.sno);
        map.put("key", "YOUR_API_KEY");
        // The user must have a machine, because getMachine().id is dereferenced here.
        String url = HttpUtils.API_URL + "/api/1.0/member/machine/" + user.getMachine().id;
        return HttpUtils.startRequest(url, map, "GET");
    }
}
