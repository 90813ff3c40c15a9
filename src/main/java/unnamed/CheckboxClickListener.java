/*
 * Click handler for PersonalInformationActivity2 that makes sure the activity's second radio
 * button ends up checked. When it does the checking and no baby image URI is set, it also puts a
 * built-in drawable on the baby avatar.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.util.Tools;

public class CheckboxClickListener implements android.view.View.OnClickListener
{
    final PersonalInformationActivity2 activity;

    public CheckboxClickListener(PersonalInformationActivity2 owner)
    {
        activity = owner;
    }

    @Override
    public void onClick(View view)
    {
        // An already checked button makes the click do nothing, so repeated clicks never reset the
        // avatar.
        if (!PersonalInformationActivity2.getRadioButton2(activity).isChecked())
        {
            PersonalInformationActivity2.getRadioButton2(activity).setChecked(true);
            // A chosen image URI wins; the stock drawable is applied only when Tools.isNullStr
            // reports the URI as missing.
            if (Tools.isNullStr(PersonalInformationActivity2.getBabyImageUri(activity)))
            {
                PersonalInformationActivity2.getBabyAvatar(activity).setImageResource(2130837708);
            }
        }
    }
}
