/*
 * On a click, shows the share window's alert with a hint that tapping outside closes the window.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SharePopupWindow;

public class ShareOutsideClickListener implements View.OnClickListener {
    final SharePopupWindow window;

    public ShareOutsideClickListener(SharePopupWindow popupWindow) {
        window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        window.showAlert("提示：点击窗口外部关闭窗口！");
    }
}
