/*
 * Whenever the view this listener sits on is clicked, shows a hint that tapping outside the window
 * closes it.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SelectPicPopupWindow;

public class PopupOutsideClickListener implements View.OnClickListener {
	final SelectPicPopupWindow popupWindow;
	
	public PopupOutsideClickListener(SelectPicPopupWindow popupWindow){
		super();
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.showAlert("提示：点击窗口外部关闭窗口！");
	}

}
