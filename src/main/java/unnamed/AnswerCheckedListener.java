/*
 * Answer-option listener: when an option becomes checked, it records that answer's question id and
 * answer id on the ability-test activity and enables the next button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.model.LeQuestionAnswer;

public class AnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AbilityTestActivity activity;

    public AnswerCheckedListener(AbilityTestActivity inst, LeQuestionAnswer answer) {
        this.activity = inst;
        this.answer = answer;
    }

    private final LeQuestionAnswer answer;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so only a selection, never a deselection, changes the
        // stored ids or the button state.
        if (isChecked) {
            AbilityTestActivity.setQuestionId(this.activity, this.answer.question_id);
            AbilityTestActivity.setAnswerId(this.activity, this.answer.id);
            AbilityTestActivity.callUpdateNextButton(this.activity, true);
        }
    }
}
