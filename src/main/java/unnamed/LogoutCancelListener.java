/*
 * Handles the cancel button of the logout confirmation dialog: it only dismisses the dialog, so no
 * logout happens.
 */
package unnamed;

import android.content.DialogInterface;

class LogoutCancelListener 
        implements android.content.DialogInterface.OnClickListener {
    final LogoutClickListener2 owner;

    LogoutCancelListener(LogoutClickListener2 logoutclicklistener2)
    {
        owner = logoutclicklistener2;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
