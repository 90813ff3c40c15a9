/*
 * Recolors a panel button's text while it is touched, resolving the highlight and normal colors
 * through the adapter's context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;

class TextTouchListener implements View.OnTouchListener {
    final AlbumListAdapter adapter;
    private final TextView textView;

    TextTouchListener(AlbumListAdapter albumlistadapter, TextView textView2) {
        this.adapter = albumlistadapter;
        this.textView = textView2;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        // Action code 0 applies the highlight color and code 1 restores the normal color; any
        // other code leaves the current color as it is.
        if (event.getAction() == 0) {
            this.textView.setTextColor(this.adapter.context.getResources()
                    .getColor(R.color.audio_album_item_button_highlight_text_color));
        } else if (event.getAction() == 1) {
            this.textView.setTextColor(this.adapter.context
                    .getResources().getColor(R.color.audio_album_item_button_text_color));
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still delivers
        // the click.
        return false;
    }
}
