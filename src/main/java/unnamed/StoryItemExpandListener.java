/*
 * Toggles a story row's detail panel between shown and gone on each tap of its expand button.
 */
package unnamed;

import android.view.View;

class StoryItemExpandListener implements View.OnClickListener {
    final StoryItemAdapter adapter;
    private final StoryItemViewHolder holder;


    StoryItemExpandListener(StoryItemAdapter adapter, StoryItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 展开编辑部分
        if (holder.detailLayout.isShown()) {
            holder.detailLayout.setVisibility(View.GONE);
        } else {
            holder.detailLayout.setVisibility(View.VISIBLE);
        }
    }
}
