/*
 * Mirrors one row's checkbox into the adapter's checkedPositions, adding the position when the box
 * is checked and deleting it when unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

class ItemCheckListener implements  CompoundButton.OnCheckedChangeListener{

	final FavoriteAdapter2 adapter;
	
	/**
	 * Fixed at creation, which is why FavoriteAdapter2 makes a new listener on each bind.
	 */
	private final int Position;

	ItemCheckListener(FavoriteAdapter2 favoriteAdapter, int position){
		this.adapter = favoriteAdapter;
		this.Position = position;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked)
			adapter.checkedPositions.put(Position, isChecked);
		else
			adapter.checkedPositions.delete(Position);
	}

}
