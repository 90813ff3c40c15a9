/*
 * Click handler that asks the ability-test activity to send its collected answers, through the
 * activity's static callSendAnswers hook.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.AbilityTestActivity;

public class AbilityTestClickListener implements View.OnClickListener {
    final AbilityTestActivity activity;
    public AbilityTestClickListener(AbilityTestActivity inst) {
        this.activity=inst;
    }
	@Override
	public void onClick(View v) {
		AbilityTestActivity.callSendAnswers(activity);
	}
}
