/*
 * Receives a login result from the Tencent UI SDK. A non-empty JSON reply is passed to
 * onLoginSuccess, which is empty here and can be overridden. Cancel and error callbacks do
 * nothing.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.SharePopupWindow;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class ShareAuthListener implements IUiListener {
    final SharePopupWindow window;

    private ShareAuthListener(SharePopupWindow popupWindow) {
        window = popupWindow;
    }

    /**
     * This public constructor only forwards to the private one, and its second argument is never
     * read.
     */
    public ShareAuthListener(SharePopupWindow popupWindow, ShareAuthListener unused) {
        this(popupWindow);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
        // Null and empty replies are both treated as failed logins and are only logged.
        if (response == null) {
            System.out.println("========返回为空===登录失败====");
        } else if ((response != null) && (((JSONObject) response).length() == 0)) {
            System.out.println("========返回为空===登录失败====");
        } else {
            System.out.println("===========登录成功====");
            onLoginSuccess((JSONObject) response);
        }
    }

    @Override
    public void onError(UiError error) {
    }

    protected void onLoginSuccess(JSONObject response) {
    }
}
