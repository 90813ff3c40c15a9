package unnamed;

import com.letv.xiaoxiaoban.activity.SharePopupWindow;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class ShareAuthListener implements IUiListener {
    final SharePopupWindow window;

    private ShareAuthListener(SharePopupWindow paramSharePopupWindow) {
        window = paramSharePopupWindow;
    }

    public ShareAuthListener(SharePopupWindow paramSharePopupWindow, ShareAuthListener paramShareAuthListener) {
        this(paramSharePopupWindow);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object paramObject) {
        if (paramObject == null) {
            System.out.println("========返回为空===登录失败====");
        } else if ((paramObject != null) && (((JSONObject) paramObject).length() == 0)) {
            System.out.println("========返回为空===登录失败====");
        } else {
            System.out.println("===========登录成功====");
            onLoginSuccess((JSONObject) paramObject);
        }
    }

    @Override
    public void onError(UiError paramUiError) {
    }

    protected void onLoginSuccess(JSONObject paramJSONObject) {
    }
}
