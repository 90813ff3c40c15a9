/*
 * Feeds a list of album episodes into rows that show a name line with episode number and length, a
 * two-digit index, a new badge, a playing state, a flip-in panel and an expandable button panel.
 * Three adapter-held positions drive the row state: the selected row is drawn as playing, the
 * animated row flips its panel in, and the expanded row keeps its button panel open. Each bind
 * installs fresh click listeners that capture the row's item fields and forward them to the shared
 * action listener. The expand listener and its collapse callback write the expanded and animated
 * positions back, then refresh the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.util.animation.Rotate3dAnimation;
import com.letv.xiaoxiaoban.view.ExpandableLayout;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners can read it when clicked; it stays null until
	 * setItemActionListener is called.
	 */
	AlbumActionListener listener;

	/**
	 * Position whose button panel is open, or -1 for none; ExpandClickListener writes it directly
	 * and CollapseFinishListener resets it to -1.
	 */
	public int expandedPosition = -1;
	/**
	 * Position whose panel should flip in on its next bind, or -1; opening any row's button panel
	 * resets it to -1.
	 */
	public int animatedPosition = -1;

	/**
	 * Package-visible so the membership and touch listeners can start activities and resolve
	 * colors through it.
	 */
	final Context context;

	/**
	 * Row drawn as playing, with the highlight name color, the playing icon shown and the state
	 * frame hidden; -1 matches no row.
	 */
	private int selectedPosition = -1;
	/**
	 * Held by reference, so changes made elsewhere appear only after notifyDataSetChanged; it may
	 * be null, which the count and item lookups treat as empty.
	 */
	private final ArrayList<AlbumItem> albums;

	public AlbumListAdapter(ArrayList<AlbumItem> albums, Context context) {
		this.albums = albums;
		this.context = context;
	}

	/**
	 * Setting a position and refreshing makes that row's next bind start the flip-in, unless its
	 * panel is already visible.
	 */
	public void setAnimatedPosition(int position) {
		this.animatedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * The refresh redraws both the old and the new selected rows, so their colors and icons swap.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * No refresh is needed, because the listeners read this field when clicked rather than when
	 * bound.
	 */
	public void setItemActionListener(AlbumActionListener listener) {
		this.listener = listener;
	}

	public int getCount() {
		return this.albums == null ? 0 : this.albums.size();
	}

	public Object getItem(int position) {
		// With a non-null list the position must lie in 0..getCount()-1; a null list yields null.
		return this.albums == null ? null : this.albums.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so they shift when items are inserted or removed.
		return position;
	}

    @SuppressLint({ "InflateParams", "ResourceAsColor" })
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder2 holder;
        // With no data the offered view, possibly null, is returned unchanged.
        if (this.albums == null || this.albums.size() == 0) {
            return convertView;
        }
        AlbumItem item = this.albums.get(position);
        String albumName = item.album_name;
        String title = item.title;
        boolean favorite = item.favorite;
        String sort = new StringBuilder(String.valueOf(item.sort)).toString();
        String duration = Tools.secToTime(item.length);
        // A null tags value becomes empty so the equals test below cannot throw.
        String tags = item.tags != null ? item.tags : "";
        int id = item.id;
        // On first use of a row view, each child is looked up once and the holder is parked in the
        // view's tag; recycled views reuse that holder.
        if (convertView == null) {
            holder = new AlbumViewHolder2(this);
            // The row is inflated without a parent, so the root layout params from the layout file
            // are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.audio_album_list_item, null, false);

            holder.albumName = (TextView) convertView.findViewById(R.id.txt_album_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
            holder.newBadge = (ImageView) convertView.findViewById(R.id.img_tag_new);

            holder.expandTrigger = (LinearLayout) convertView.findViewById(R.id.expand_trigger);
            holder.itemContainer = (LinearLayout) convertView.findViewById(R.id.item_container);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow_icon);
            holder.expandablePanel = (ExpandableLayout) convertView.findViewById(R.id.expandable_panel);

            holder.indexText = (TextView) convertView.findViewById(R.id.item_index);
            holder.playButton = (TextView) convertView.findViewById(R.id.panel_button_play);
            holder.collectButton = (TextView) convertView.findViewById(R.id.panel_button_collect);
            holder.downloadButton = (TextView) convertView.findViewById(R.id.panel_button_download);
            holder.shareButton = (TextView) convertView.findViewById(R.id.panel_button_share);
            holder.membershipButton = (Button) convertView.findViewById(R.id.membership_center_btn);
            holder.commentButton = (TextView) convertView.findViewById(R.id.panel_button_comment);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.item_expand_icon);
            holder.playingIcon = (ImageView) convertView.findViewById(R.id.item_playing_icon);
            holder.stateFrame = (FrameLayout) convertView.findViewById(R.id.item_state_frame);
            holder.divider = convertView.findViewById(R.id.item_divider);

            holder.rotatingPanel = convertView.findViewById(R.id.rotating_panel);

            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder2) convertView.getTag();
        }
        // Stores the item on the container so AlbumItemClickListener2 can read it back from the
        // clicked view's tag.
        holder.itemContainer.setTag(item);

        LinearLayout item_container = holder.itemContainer;
        ImageView arrowIcon = (ImageView) convertView.findViewById(R.id.arrow_icon);
        // A new listener on each bind keeps the captured position in step with the item a recycled
        // view now shows.
        item_container.setOnClickListener(new AlbumItemClickListener2(this, position, item_container));
        ExpandableLayout expandableLayout = holder.expandablePanel;
        // Every part below is set on each bind, because a recycled view still carries the previous
        // row's state.
        if (albums != null && holder.albumName != null) {
            // Only the exact tag "new" shows the badge; any other value, including empty, hides
            // it.
            if (tags.equals("new")) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.newBadge.setVisibility(View.GONE);
            }

            // two-digit index
            if (position + 1 < 10) {
                // Position 0 shows "01" and position 8 shows "09"; from position 9 the plain
                // number is used, e.g. "10", and past 99 it grows to three digits.
                holder.indexText.setText("0" + (position + 1));
            } else {
                holder.indexText.setText("" + (position + 1));
            }

            if (selectedPosition == position) {
                holder.albumName.setTextColor(Color.parseColor("#f6b559"));
                holder.playingIcon.setVisibility(View.VISIBLE);
                holder.stateFrame.setVisibility(View.INVISIBLE);
            } else {
                holder.playingIcon.setVisibility(View.GONE);
                holder.stateFrame.setVisibility(View.VISIBLE);

                holder.albumName.setTextColor(context.getResources().getColor(R.color.audio_album_item_text_color));
            }

            View rotatingPanel = holder.rotatingPanel;
            // Builds the name line from name, episode number and length; e.g. name "A", sort 3 and
            // duration text "05:00" give "A 第3集 (05:00)", and a null name prints as "null".
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(albumName));
            holder.albumName.setText(stringBuilder.append(" 第").append(sort).append("集").
                    append(" (").append(duration).append(")").toString());

            if (Tools.isEmpty("")) {
                holder.subtitle.setText(title);
            } else {
                holder.subtitle.setText("");
            }

            // The flip-in starts only when the panel is not yet visible, so rebinding the animated
            // row does not restart it. Recycled rows have any running flip cleared and the panel
            // hidden.
            if (this.animatedPosition == position) {
                if (holder.rotatingPanel.getVisibility() != View.VISIBLE) {
                    // The rotation runs from -90 to 0 degrees, sized from the panel's current
                    // width and height.
                    Rotate3dAnimation rotation = Tools.get3DRotationAnim(rotatingPanel
                            .getWidth(), rotatingPanel.getHeight(), -90.0f, 0.0f, false);
                    rotation.setAnimationListener(new PanelRotationListener(this));
                    rotatingPanel.startAnimation(rotation);
                    rotatingPanel.setVisibility(View.VISIBLE);
                }
            } else {
                rotatingPanel.clearAnimation();
                if (rotatingPanel.getVisibility() == View.VISIBLE) {
                    rotatingPanel.setVisibility(View.GONE);
                }
            }

            holder.membershipButton.setOnClickListener(new MembershipClickListener(this));

            // The expand listener gets this row's panel and position, so tapping the trigger
            // toggles only this row and records it as the expanded one.
            holder.expandTrigger.setOnClickListener(new ExpandClickListener(this, expandableLayout, position));

            // The touch listener only recolors and does not consume the touch, so the click
            // listener set next still fires.
            setTextTouchEffect(holder.playButton);
            // Each button listener captures this row's id, title, duration and episode text at
            // bind time and reads the action listener only when clicked.
            holder.playButton.setOnClickListener(new AlbumDetailClickListener(this, id, title, albumName, duration, sort));

            setTextTouchEffect(holder.collectButton);
            holder.collectButton.setOnClickListener(new AlbumPlayClickListener(this, id, title, duration, sort));

            setTextTouchEffect(holder.downloadButton);
            holder.downloadButton.setOnClickListener(new AlbumDownloadClickListener(this, id, title, duration, sort));

            setTextTouchEffect(holder.shareButton);
            holder.shareButton.setOnClickListener(new AlbumShareClickListener(this, id, title, duration, sort));

            setTextTouchEffect(holder.commentButton);
            holder.commentButton.setOnClickListener(new AlbumCommentClickListener(this, id, title, duration, sort));

            // Rebinds follow the expanded position; e.g. once ExpandClickListener sets it to 4,
            // every later bind shows the panel only on row 4.
            if (this.expandedPosition == position) {
                holder.expandablePanel.setVisibility(View.VISIBLE);
            } else {
                holder.expandablePanel.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

	@SuppressLint("ClickableViewAccessibility")
	private void setTextTouchEffect(final TextView textView) {
		// A new touch listener on each bind replaces any earlier one on the same recycled button.
		textView.setOnTouchListener(new TextTouchListener(this, textView));
	}
}
