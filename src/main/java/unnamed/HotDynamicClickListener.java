/*
 * Toggles one row's checkbox in edit mode and writes the new state to the item at the position
 * stored in the clicked view's tag, so rebinding keeps it.
 */
package unnamed;

import android.view.View;

class HotDynamicClickListener implements View.OnClickListener {
    final HotDynamicAdapter adapter;
    private final HotDynamicViewHolder holder;


    HotDynamicClickListener(HotDynamicAdapter adapter, HotDynamicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();

        if (adapter.editMode) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            adapter.items.get(position).isChecked = holder.checkBox.isChecked();
        }
    }
}
