/*
 * Shows NormalStoryitemVo stories as rows with a number, an optional VIP badge, a title, a
 * description and a collapsible panel of five action buttons. getView recycles rows through
 * StoryItemViewHolder and attaches a StoryItemExpandListener that toggles the panel. It also tags
 * each action button with the current story, so the single onClick can tell which story and which
 * action was pressed. Each action answers with a toast that includes the story number.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.NormalStoryitemVo;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class StoryItemAdapter extends BaseAdapter implements View.OnClickListener {

	private BaseActivity activity;
	private ArrayList<NormalStoryitemVo> stories;
	private LayoutInflater inflater;

	public StoryItemAdapter(BaseActivity activity, ArrayList<NormalStoryitemVo> stories) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.stories = stories;
	}

	@Override
	public int getCount() {
		return stories.size();
	}

	@Override
	public Object getItem(int position) {
		return stories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoryItemViewHolder holder;

		NormalStoryitemVo story = stories.get(position);

		if (convertView == null) {
			holder = new StoryItemViewHolder();

			// Inflated with no parent; the class-level SuppressLint silences the lint warning for
			// that.
			convertView = inflater.inflate(R.layout.story_item, null);
			holder.number = (TextView) convertView.findViewById(R.id.textNumber);
			holder.vipBadge = (ImageView) convertView.findViewById(R.id.iconVip);
			holder.cover = (ImageView) convertView.findViewById(R.id.iconCover);
			holder.title = (TextView) convertView.findViewById(R.id.textTitle);
			holder.description = (TextView) convertView.findViewById(R.id.textDescription);
			holder.expandButton = (ImageButton) convertView.findViewById(R.id.buttonExpand);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.layoutDetail);
			holder.addButton = (LinearLayout) convertView.findViewById(R.id.buttonAdd);
			holder.viewStoryButton = (LinearLayout) convertView.findViewById(R.id.buttonViewStory);
			holder.downloadButton = (LinearLayout) convertView.findViewById(R.id.buttonDownload);
			holder.likeButton = (LinearLayout) convertView.findViewById(R.id.buttonLike);
			holder.chatButton = (LinearLayout) convertView.findViewById(R.id.buttonChat);

			convertView.setTag(holder);
		} else {
			holder = (StoryItemViewHolder) convertView.getTag();
		}

		holder.number.setText("" + story.getNo());

		// Visibility is set in both branches because a recycled row may still carry the previous
		// story's badge state.
		if (story.isNeedVip()) {
			holder.vipBadge.setVisibility(View.VISIBLE);
		} else {
			holder.vipBadge.setVisibility(View.GONE);
		}

		holder.title.setText(story.getTitle());
		holder.description.setText(story.getDescrtion());
		
		// A new listener is bound each time so it refers to this row's holder. The panel's
		// visibility is left as the recycled row had it.
		holder.expandButton.setOnClickListener(new StoryItemExpandListener(this, holder));
		
		bindListeners(holder, story);

		return convertView;
	}
	
	private void bindListeners(StoryItemViewHolder holder, NormalStoryitemVo story) {
		// Tags are refreshed on every bind, so a recycled row's buttons report the story now
		// shown, not the one the row was inflated for.
		holder.addButton.setTag(story);
		holder.addButton.setOnClickListener(this);
		
		holder.viewStoryButton.setTag(story);
		holder.viewStoryButton.setOnClickListener(this);
		
		holder.downloadButton.setTag(story);
		holder.downloadButton.setOnClickListener(this);
		
		holder.likeButton.setTag(story);
		holder.likeButton.setOnClickListener(this);
		
		holder.chatButton.setTag(story);
		holder.chatButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The tag is the story set in bindListeners, and the view id picks the action. Ids outside
		// the switch fall through with no effect.
		NormalStoryitemVo story = (NormalStoryitemVo) v.getTag();
		
		switch (v.getId()) {
		case R.id.buttonAdd:
			Toast.makeText(activity, "添加到故事单" + story.getNo(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.buttonViewStory:
			Toast.makeText(activity, "故事单" + story.getNo(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.buttonDownload:
			Toast.makeText(activity, "下载" + story.getNo(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.buttonLike:
			Toast.makeText(activity, "喜欢" + story.getNo(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.buttonChat:
			Toast.makeText(activity, "对话" + story.getNo(), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
