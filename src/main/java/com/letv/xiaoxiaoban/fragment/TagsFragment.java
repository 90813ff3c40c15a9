/*
 * Shows an array of strings as clickable tag views inside a word-wrapping container. newInstance
 * stores the array in the fragment's arguments under "msg", and onCreateView reads it back, so the
 * fragment must be built through newInstance for getArguments to return the array. Each string
 * becomes a padded, blue-text TextView with a touch listener and a click listener that is given
 * this fragment and the string.
 */
package com.letv.xiaoxiaoban.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.CustomTouchListener;
import com.letv.xiaoxiaoban.view.WordWrapView;

import unnamed.TagClickListener;

public class TagsFragment extends Fragment {

	public static TagsFragment newInstance(String msg[]) {
		TagsFragment tagFragment = new TagsFragment();
		Bundle bundle = new Bundle();
		bundle.putStringArray("msg", msg);
		tagFragment.setArguments(bundle);
		return tagFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tags, container, false);
		WordWrapView word_container = (WordWrapView) view
				.findViewById(R.id.word_container);
		ScrollView vScrollView_tags_container = (ScrollView) view
				.findViewById(R.id.vscrollview_tags_container);

		Bundle bundle = getArguments();
		String msgs[] = bundle.getStringArray("msg");
		// Walks the array from the end, so the last string is added first; for {"a","b","c"} the
		// container receives c, b, a.
		for (int index = msgs.length - 1; index >= 0; index--) {
			addTag(word_container, msgs[index]);
		}
		return view;
	}

	private void addTag(WordWrapView word_container, String tagName) {
		TextView tag_text_unit = new TextView(getActivity());
		tag_text_unit.setText(tagName);
		tag_text_unit.setTextSize(14);
		tag_text_unit.setTextColor(Color.argb(255, 43, 172, 252));
		tag_text_unit.setBackgroundResource(R.drawable.tag_btn_selector);
		// 20 dp converted to pixels for the current screen density, then used on all four sides.
		int padding = Tools.getPixelByDip(getActivity(), 20);
		tag_text_unit.setPadding(padding, padding, padding, padding);
		tag_text_unit.setOnTouchListener(new CustomTouchListener());
		tag_text_unit.setOnClickListener(new TagClickListener(this, tagName));
		word_container.addView(tag_text_unit);
	}
}
