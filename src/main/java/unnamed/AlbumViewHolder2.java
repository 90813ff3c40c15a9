/*
 * Caches the child views of one album row so a recycled row can be rebound without repeated view
 * lookups. AlbumListAdapter fills every field once when it inflates the row and stores the holder
 * in the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.view.ExpandableLayout;

class AlbumViewHolder2 {
    final AlbumListAdapter adapter;

    TextView albumName;

    TextView subtitle;

    ImageView newBadge;

    LinearLayout expandTrigger;
    LinearLayout itemContainer;

    ImageView arrowIcon;

    FrameLayout stateFrame;

    /**
     * Its visibility is reset on every bind from the adapter's expanded position.
     */
    ExpandableLayout expandablePanel;

    TextView playButton;

    TextView collectButton;

    TextView downloadButton;

    TextView shareButton;

    TextView commentButton;

    /**
     * Shown or hidden on every bind from the adapter's animated position.
     */
    View rotatingPanel;
    View divider;

    Button membershipButton;

    TextView indexText;

    ImageView expandIcon;

    ImageView playingIcon;

    AlbumViewHolder2(AlbumListAdapter albumlistadapter) {
        this.adapter = albumlistadapter;
    }
}
