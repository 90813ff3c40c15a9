package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SharePopupWindow;

public class ShareOutsideClickListener implements View.OnClickListener {
    final SharePopupWindow window;

    public ShareOutsideClickListener(SharePopupWindow paramSharePopupWindow) {
        window = paramSharePopupWindow;
    }

    @Override
    public void onClick(View paramView) {
        window.showAlert("提示：点击窗口外部关闭窗口！");
    }
}
