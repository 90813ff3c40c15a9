/*
 * Toggles a favorite row in edit mode by flipping the row's check box and copying the new state
 * into the item at the captured position, where getView reads it back.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.model.LeFavoriteItem;

class FavoriteClickListener implements View.OnClickListener {
	final FavoriteAdapter owner;
	private final FavoriteHolder holder;
	private final int position;

	FavoriteClickListener(FavoriteAdapter adapter,
			FavoriteHolder rowHolder, int rowPosition) {
		owner = adapter;
		holder = rowHolder;
		position = rowPosition;
	}

	public void onClick(View v) {
		holder.checkBox.setChecked(!holder.checkBox.isChecked());
		owner.items.get(position).isChecked = holder.checkBox
				.isChecked();
	}

}
