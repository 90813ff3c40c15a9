/*
 * Item click handler for the callname picker. It stores the tapped callname, shows it in the
 * callname view, swaps the stock parent avatar when no custom image is set, and closes the picker
 * dialog if there is one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.util.Tools;

public class RelationItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final PersonalInformationActivity2 activity;

    public RelationItemClickListener(PersonalInformationActivity2 owner)
    {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        // position indexes the activity's callname list directly, so the adapter must show that
        // same list in the same order.
        PersonalInformationActivity2.setParentCallname(activity, ((String)PersonalInformationActivity2.getCallnameList(activity).get(position)).toString());
        PersonalInformationActivity2.getCallnameView(activity).setText(PersonalInformationActivity2.getParentCallname(activity));
        // A chosen parent image URI is kept as it is; a stock drawable is applied only when none
        // exists.
        if (Tools.isNullStr(PersonalInformationActivity2.getParentImageUri(activity)))
        {
            // A callname containing any of the three escaped substrings picks the second drawable,
            // and any other callname picks the first, as in ProfileLoadTask.
            if (!PersonalInformationActivity2.getParentCallname(activity).contains("\u7238\u7238") && !PersonalInformationActivity2.getParentCallname(activity).contains("\u7237\u7237") && !PersonalInformationActivity2.getParentCallname(activity).contains("\u5916\u516C"))
            {
                PersonalInformationActivity2.getParentAvatar(activity).setImageResource(2130837709);
            } else
            {
                PersonalInformationActivity2.getParentAvatar(activity).setImageResource(2130837710);
            }
        }
        // The dialog is checked for null before dismiss, so clicks also work when no dialog is
        // stored.
        if (PersonalInformationActivity2.getDialog(activity) != null)
        {
            PersonalInformationActivity2.getDialog(activity).dismiss();
        }
    }
}
