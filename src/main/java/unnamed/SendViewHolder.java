/*
 * Holds the child views of one send row; SendListAdapter fills it once per cached row and reads it
 * back from the view's tag on later binds.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.view.SquareLayout;

class SendViewHolder {
    final SendListAdapter adapter;

    TextView title;

    SendViewHolder(SendListAdapter sendlistadapter) {
        this.adapter = sendlistadapter;
    }

    SquareLayout container;
    ImageView thumbnail;

    ImageView resendButton;
    ProgressBar progressBar;
}
