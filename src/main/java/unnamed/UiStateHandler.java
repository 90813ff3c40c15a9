/*
 * Switches the player UI to its stopped state on message code 2: it clears the circle image
 * animation, hides pause and shows play. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class UiStateHandler extends Handler{

	final MainActivity activity;
	
	/**
	 * The no-argument Handler constructor binds to the creating thread's Looper, so messages are
	 * handled on that thread.
	 */
	public UiStateHandler(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
         switch (msg.what) {  
         case 2:  
        	 MainActivity.getCircleImageViews(activity).clearAnimation(); 
        	 MainActivity.getPauseButton(activity).setVisibility(View.GONE);  
        	 MainActivity.getPlayButton(activity).setVisibility(View.VISIBLE);  
             break;   
         }  
     }
	
}
