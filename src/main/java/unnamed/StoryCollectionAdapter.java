/*
 * Binds story collections to list rows, each with a title, a "more" button and a horizontally
 * scrolling strip of story cards. On every bind the strip is emptied, and one card per DubItem is
 * inflated with its image loaded through Picasso and a StoryClickListener attached. The more
 * button gets a CollectionClickListener for the collection. The package-private context, toStory
 * and toCarlaVo are shared with those listeners.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.DubItem;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.model.StoryCollectionItem;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.HorizontalIndicator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StoryCollectionAdapter extends BaseAdapter {

	/**
	 * Package-private so the click and scroll listeners can start activities and read display
	 * metrics.
	 */
	final Context context;
	private final ArrayList<StoryCollectionItem> stories;
	private final LayoutInflater inflater;
	
	public StoryCollectionAdapter(Context context,
			ArrayList<StoryCollectionItem> stories) {
		super();
		this.context = context;
		this.stories = stories;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows.
		return stories!=null?stories.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		return stories!=null?stories.get(arg0):null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	/**
	 * Copies the DubItem's fields into a new LeHotRecomStory one by one; item must not be null.
	 */
	LeHotRecomStory toStory(DubItem item){
		LeHotRecomStory story = new LeHotRecomStory();
		story.tags = item.tags;
		story.enabled = item.enabled;
		story.sort = item.sort;
		story.screenshot = item.screenshot;
		story.play_count = item.play_count;
		story.catalog = item.catalog;
		story.age_interval = item.age_interval;
		story.deleted_at = item.deleted_at;
		story.category_id = item.category_id;
		story.url = item.url;
		story.corner_icon = item.corner_icon;
		story.id = item.id;
		story.author = item.author;
		story.followers = item.followers;
		story.cover = item.cover;
		story.updated_at = item.updated_at;
		story.name = item.name;
		story.length = item.length;
		story.created_at = item.created_at;
		story.lines = item.lines;
		
		return story;
	}
	
	/**
	 * Builds the value object handed to RecordActivity, returning null for a null story. Both age
	 * bounds are always 0, and age_interval, play_count and screenshot are not carried over.
	 */
	CarlaClassicVo toCarlaVo(LeHotRecomStory story){
		CarlaClassicVo vo = null;
		if(story!=null){
			vo = new CarlaClassicVo();
			vo.setId(story.id);
			vo.setCategory_id(story.category_id);
			vo.setCatalog(story.catalog);
			vo.setName(story.name);
			vo.setCover(story.cover);
			vo.setUrl(story.url);
			vo.setEnabled(story.enabled);
			vo.setSort(story.sort);
			vo.setLength(story.length);
			vo.setAgefrom(0);
			vo.setAgeto(0);
			vo.setLines(story.lines);
			vo.setCreated_at(story.created_at);
			vo.setUpdated_at(story.updated_at);
			vo.setDeleted_at(story.deleted_at);
			vo.setFollowers(story.followers);
			vo.setCorner_icon(story.corner_icon);
			vo.setAuthor(story.author);
			vo.setTags(story.tags);
		}
		return vo;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoryViewHolder holder = null;
		final StoryCollectionItem item = stories.get(position);
		
		// The scroll listener is created only for a new row view. The story cards are rebuilt on
		// every bind for the row's current item.
		if(convertView==null){
			holder = new StoryViewHolder(this);
			convertView =inflater.inflate(R.layout.scrollview_item,null);
			holder.cover = (ImageView) convertView.findViewById(R.id.story_img);
			holder.title = (TextView) convertView.findViewById(R.id.story_title);
			holder.moreButton = (ImageView) convertView.findViewById(R.id.more_collection);
			holder.storiesContainer = (LinearLayout) convertView.findViewById(R.id.container);
			holder.scrollView = (HorizontalScrollView) convertView.findViewById(R.id.scrollview);
			holder.indicator = (HorizontalIndicator) convertView.findViewById(R.id.indicator);
			holder.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollIndicatorListener2(this, holder.scrollView, holder.indicator));
			convertView.setTag(holder);
		}else{
			holder = (StoryViewHolder) convertView.getTag();
		}
		// Emptying the strip first keeps cards from the row's previous collection from surviving
		// recycling.
		holder.storiesContainer.removeAllViews();
		// When the collection fails Tools.isNotEmpty, the strip stays empty.
		if(Tools.isNotEmpty(item.getStory_collection())){
			ArrayList<DubItem> dubs = item.getStory_collection();
			int size = dubs.size();
			for(int i = 0;i<size;i++){
				DubItem dubitem = dubs.get(i);
				View container = inflater.inflate(R.layout.hotrecom_fragment_adapterview_item, null);
				ImageView img = (ImageView) container.findViewById(R.id.poster_img);
				// Each card's listener captures its own DubItem, so a tap opens that item.
				img.setOnClickListener(new StoryClickListener(this, dubitem));
				TextView textView = (TextView) container.findViewById(R.id.subtitle_content);
				textView.setText(dubitem.name);
				TextView timeTextView = (TextView) container.findViewById(R.id.time);
				timeTextView.setText(DateUtils.getTime(dubitem.length));
				// Without a cover URL no load starts. fit() waits until the view is measured and
				// sizes the image to it, centerCrop crops the excess, and the small placeholder
				// shows while loading and on error.
				if (Tools.isNotEmpty(dubitem.cover)) {
				    Picasso.with(context).load(dubitem.cover).fit().centerCrop().placeholder(context.getResources().getDrawable(R.drawable.load_small_img)).error(context.getResources().getDrawable(R.drawable.load_small_img)).into(img);
				}
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each card gets 5 dp of margin on its left and right, converted to pixels by
				// Tools.getPixelByDip.
				params.setMargins(Tools.getPixelByDip(context,5), 0, Tools.getPixelByDip(context,5), 0);
				container.setLayoutParams(params);
				holder.storiesContainer.addView(container);
			}
		}
		// The row's own cover image is always hidden; only the title and the strip show.
		holder.cover.setVisibility(View.GONE);
		holder.title.setText(item.getName());
		// A new listener is set on each bind so the button opens the row's current collection.
		holder.moreButton.setOnClickListener(new CollectionClickListener(this, item));
		return convertView;
	}

}
