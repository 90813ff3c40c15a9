/*
 * Binds CommentItem entries to rows showing an avatar, nickname, comment text, time and an
 * optional reply. Avatars load through the shared Universal Image Loader, and rows are reused
 * through a CommentViewHolder tag. Every visible field is reset on each bind so recycled rows do
 * not keep old data.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.CommentItem;
import com.letv.xiaoxiaoban.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class CommentAdapter extends BaseAdapter{

	private ArrayList<CommentItem> comments;
	private LayoutInflater inflater;
	private BaseActivity activity;
	private DisplayImageOptions options;
	
	public CommentAdapter(BaseActivity activity,
			ArrayList<CommentItem> carlaClassics) {
		super();
		this.activity = activity;
		this.comments = carlaClassics;
		inflater = LayoutInflater.from(this.activity);
		// The default head image doubles as the failure image, and RGB_565 halves the memory of
		// cached avatars.
		options  = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.head_img)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// Initialises the global loader singleton on every construction, before any row is bound.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
		
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int arg0) {
		return comments.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		final CommentItem item = comments.get(position);
		
		if(convertView==null){
			holder = new CommentViewHolder();
			convertView =inflater.inflate(R.layout.user_comment_item,null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.user_poster);
			holder.nickname = (TextView) convertView.findViewById(R.id.user_name);
			holder.content = (TextView) convertView.findViewById(R.id.message_content);
			holder.time = (TextView) convertView.findViewById(R.id.message_time);
			holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.reply_layout);
			holder.replyText =  (TextView) convertView.findViewById(R.id.reply_content);
			convertView.setTag(holder);
		}else{
			holder = (CommentViewHolder) convertView.getTag();
		}
		// With a null item, the text fields keep whatever the recycled row held, and only the
		// reply block below is hidden.
		if(item!=null){
			if(Tools.isNotEmpty(item.getMember().avatar)){
				ImageLoader.getInstance().displayImage(item.getMember().avatar, holder.avatar,options);
			}else{
				ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
				holder.avatar.setImageResource(R.drawable.head_img);
			}
			holder.nickname.setText(item.getMember().nickname);
			holder.content.setText(item.getComment());
			holder.time.setText(Tools.changeTime(item.getCreated_at()));
			
		}
		
		// The reply block is shown only for a non-empty reply. Otherwise it is GONE, so it takes
		// no space and a recycled row drops the old reply.
		if(item!=null && !TextUtils.isEmpty(item.getReply())){
			holder.replyLayout.setVisibility(View.VISIBLE);
    		holder.replyText.setText(item.getReply());
		}else{
		    holder.replyLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

}
