/*
 * Gives the popup's cancel button a pressed look: on touch down its background gets a fixed
 * multiply color filter, and on touch up the filter is removed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.SelectPicPopupWindow;

public class PopupFirstButtonTouchListener implements View.OnTouchListener {
	final SelectPicPopupWindow popupWindow;
	
	public PopupFirstButtonTouchListener(SelectPicPopupWindow popupWindow){
		super();
		this.popupWindow = popupWindow;
	}
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			SelectPicPopupWindow.getCancelButton(popupWindow).getBackground().setColorFilter(0x99C7C7C7, PorterDuff.Mode.MULTIPLY);
		}else if (event.getAction() == MotionEvent.ACTION_UP){
			SelectPicPopupWindow.getCancelButton(popupWindow).getBackground().setColorFilter(null);
		}
		// Returning false leaves the event unconsumed, so the button's own click handling still
		// runs.
		return false;
	}

}
