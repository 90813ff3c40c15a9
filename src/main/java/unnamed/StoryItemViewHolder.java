/*
 * Child views of one story row, found once at inflation and reused from the row's tag.
 * detailLayout is the panel that StoryItemExpandListener shows and hides.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class StoryItemViewHolder {
    TextView number;
    ImageView vipBadge;
    ImageView cover;
    TextView title;
    TextView description;
    ImageButton expandButton;

    LinearLayout detailLayout;
    LinearLayout addButton;
    LinearLayout viewStoryButton;
    LinearLayout downloadButton;
    LinearLayout likeButton;
    LinearLayout chatButton;
}
