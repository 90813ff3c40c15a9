/*
 * Lists radio categories; each row shows an icon loaded with Picasso, a name, and a click area
 * that opens the category's screen through CategoryClickListener. toCategoryItem copies a
 * RadioCategoryItem field by field into the CategoryItem that the listener passes on, turning the
 * boolean enabled flag into 1 or 0. The package-private context field is what the listener uses to
 * start activities.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.CategoryItem;
import com.letv.xiaoxiaoban.model.RadioCategoryItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RadioCategoryAdapter extends BaseAdapter {

    /**
     * Package-private so that CategoryClickListener can start activities with it.
     */
    final Context context;

	private final List<RadioCategoryItem> items;

	public RadioCategoryAdapter(final Context context, final List<RadioCategoryItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		return this.items != null ? this.items.get(position) : null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// getView assumes a non-null list, unlike getCount and getItem; with a null list getCount
		// is 0, so no rows are requested.
		final RadioCategoryItem item = this.items.get(position);
        RadioCategoryHolder holder = null;

		if (convertView == null) {
            holder = new RadioCategoryHolder(this);
			// Inflating against the parent with attachToRoot false keeps the item layout's own
			// layout params.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_radio_category_item, parent, false);
            holder.clickArea = convertView.findViewById(R.id.click_area);
            holder.nameText = (TextView)convertView.findViewById(R.id.name);
            holder.iconImage = (ImageView)convertView.findViewById(R.id.icon);
            holder.arrowImage = (ImageView)convertView.findViewById(R.id.arrow);
            convertView.setTag(holder);
		}
        else {
            holder = (RadioCategoryHolder)convertView.getTag();
        }
        // Picasso cancels any earlier request for the same ImageView before loading, so a recycled
        // row does not end up with the previous item's icon. The same loading drawable shows while
        // loading and on error.
        Picasso.with(this.context).load(item.icon).
            placeholder(context.getResources().getDrawable(R.drawable.background_loading)).
            error(context.getResources().getDrawable(R.drawable.background_loading)).
            into(holder.iconImage);
        holder.nameText.setText(item.name);
        // A new listener on every bind ties the click area to the item now at this position,
        // replacing the one set for the row's previous item.
        holder.clickArea.setOnClickListener(new CategoryClickListener(this, item));
		return convertView;
	}
	
	/**
	 * Every field except enabled is assigned directly, so object-typed fields such as name and
	 * icon are shared with the source, not copied.
	 */
	final CategoryItem toCategoryItem(RadioCategoryItem scategory)
	{
		CategoryItem category = new CategoryItem();
		category.id = scategory.id;
		category.name = scategory.name;
		category.code = scategory.code;
		if(scategory.enabled)
			category.enabled = 1;
		else
			category.enabled = 0;
		category.sort = scategory.sort;
		category.created_at = scategory.created_at;
		category.updated_at = scategory.updated_at;
		category.deleted_at = scategory.deleted_at;
		category.icon = scategory.icon;
		category.catalog = scategory.catalog;
		category.home_page = scategory.home_page;
		return category;
	}
}
