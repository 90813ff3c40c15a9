package unnamed;

import android.widget.CompoundButton;

/**
 * Mirrors a checkbox into the item's selected flag and the adapter's checkedItems, keyed by the
 * position in its tag.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

  final DownloadListAdapter adapter;

  CheckChangeListener(DownloadListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onCheckedChanged(CompoundButton checkboxView, boolean isChecked) {
    // The tag holds the row's current position, which changes when the view is recycled
    int id = (Integer) checkboxView.getTag();
    adapter.items.get(id).selected = checkboxView.isChecked();
    if(isChecked) {
      adapter.checkedItems.put(id, isChecked);
    } else {
      adapter.checkedItems.delete(id);
    }
  }
}
