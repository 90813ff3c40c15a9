/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button fired it.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;

/**
 * 对话框消失监听。
 */
public class DialogDismissListener3 implements DialogInterface.OnClickListener {
   final MyVoiceActivity activity;

   public DialogDismissListener3(MyVoiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
