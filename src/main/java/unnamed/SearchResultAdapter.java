/*
 * Lists search suggestions as plain strings and styles the first occurrence of the keyword in each
 * with a TextAppearanceSpan. The keyword is fixed at construction and its length cached, and rows
 * are recycled through SearchResultHolder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.xiaoxiaoban.activity.BaseActivity;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SearchResultAdapter extends BaseAdapter {
	private BaseActivity activity;
	private LayoutInflater inflater;

	private ArrayList<String> items;
	private String keyword;
	private int keywordLength;

	public SearchResultAdapter(BaseActivity activity,
			ArrayList<String> items, String keyword) {
		this.activity = activity;
		this.items = items;
		this.keyword = keyword;
		this.inflater = LayoutInflater.from(this.activity);
		// A null keyword fails here on length(); an empty one matches at index 0 and yields a
		// zero-length span.
		this.keywordLength = this.keyword.length();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = items.get(position);
		SearchResultHolder holder;
		if (convertView == null) {
			holder = new SearchResultHolder();
			convertView = this.inflater.inflate(2130903125,
					null);
			holder.titleView = (TextView) convertView.findViewById(2131427408);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultHolder) convertView.getTag();
		}
		SpannableString spannableString = new SpannableString(item);
		// Only the first match is styled, and matching is case-sensitive: for item panda pan and
		// keyword pan, indexOf gives 0 and the span covers 0 to 3.
		if (item.indexOf(keyword) >= 0) {
			spannableString.setSpan(new TextAppearanceSpan(this.activity,
					2131230828),
					item.indexOf(keyword), item.indexOf(keyword) + keywordLength,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// SPANNABLE keeps the text as a Spannable, so the style span stays attached.
		holder.titleView
				.setText(spannableString, TextView.BufferType.SPANNABLE);
		return convertView;

	}

}
