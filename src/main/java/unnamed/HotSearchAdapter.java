/*
 * Binds HotSearchKey entries to single-text rows that show each key's name, reusing inflated rows
 * through a HotSearchViewHolder tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.HotSearchKey;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class HotSearchAdapter extends BaseAdapter{

	private ArrayList<HotSearchKey> keys;
	private LayoutInflater inflater;
	private BaseActivity activity;
	
	public HotSearchAdapter(BaseActivity activity,
			ArrayList<HotSearchKey> hotkeys) {
		super();
		this.activity = activity;
		this.keys = hotkeys;
		inflater = LayoutInflater.from(this.activity);
		
	}
	
	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int arg0) {
		return keys.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Item ids are the positions, so an id changes whenever the list order does.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotSearchViewHolder holder = null;
		final HotSearchKey key = keys.get(position);
		
		// Only a new row is inflated and has its text view looked up; a recycled row gets its
		// holder from the tag.
		if(convertView==null){
			holder = new HotSearchViewHolder();
			convertView =inflater.inflate(R.layout.hotsearch_item,null);
			holder.keyText = (TextView) convertView.findViewById(R.id.hotkey);
			convertView.setTag(holder);
		}else{
			holder = (HotSearchViewHolder) convertView.getTag();
		}
		// The text is set on every bind so a recycled row shows the current key.
		holder.keyText.setText(key.name);
		
		return convertView;
	}

}
