/*
 * Caches one history row's date label, horizontal scroll container, indicator and grid;
 * PlaybackRecordAdapter2 creates it once per cached row and reads it from the row's tag.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.view.HorizontalIndicator;
import com.letv.xiaoxiaoban.view.NoScrollGridView;

class RecordRowHolder {
    public TextView dateText;
    public HorizontalScrollView scrollView;
    public HorizontalIndicator indicator;
    public NoScrollGridView gridView;
}
