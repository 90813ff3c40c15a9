/*
 * Handles the confirm button of the comment dialog: it checks the typed text, stores it on the
 * activity for CommentSubmitter to read, and then calls reloadAll.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

public class CommentConfirmListener implements DialogInterface.OnClickListener {

    final ShareStoryDetailInfoActivity activity;
    private final EditText commentInput;

    public CommentConfirmListener(final ShareStoryDetailInfoActivity activity, final EditText commentInput) {
        this.activity = activity;
        this.commentInput = commentInput;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // Trimming first makes whitespace-only input count as empty; the dialog then stays open so
        // the user can type again.
        if (TextUtils.isEmpty(this.commentInput.getText().toString().trim())) {
            this.activity.showAlert("请填写评论后再发表");
        } else {
            // The stored comment is the untrimmed input; trimming is only used for the emptiness
            // check.
            ShareStoryDetailInfoActivity.setCommentText(this.activity, this.commentInput.getText().toString());
            ShareStoryDetailInfoActivity.reloadAll(this.activity);
            dialog.dismiss();
        }
    }
}
