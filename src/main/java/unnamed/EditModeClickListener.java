/*
 * Toggles the host favorites screen between browsing and edit mode from one action button. The
 * visibility of the bottom layout serves as the mode flag: hidden means enter edit mode, shown
 * means leave it. Only the adapter of the current page is switched, 0 for cartoons and 1 for
 * radio. Leaving edit mode also unchecks that page's items, so no selection survives into the next
 * edit session.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.model.LeFavoriteItem;

import java.util.Iterator;

public class EditModeClickListener implements View.OnClickListener {

	final MyLoveListActivity host;
	
	public EditModeClickListener(MyLoveListActivity myLoveListActivity) {
		host = myLoveListActivity;
	}

	@Override
	public void onClick(View v) {

		// isShown is false when the bottom layout or any of its ancestors is not visible, so a
		// hidden parent also counts as browsing mode.
		if (!(MyLoveListActivity.getBottomLayouts(host).isShown())) {

			MyLoveListActivity.getBottomLayouts(host).setVisibility(View.VISIBLE);

			this.host.getActionButton().setBackgroundResource(R.drawable.finish_btn_bg);
			this.host.getActionButton().setText(R.string.done);

			// Paging between the two lists is turned off while editing and is turned back on when
			// edit mode ends.
			MyLoveListActivity.getPager(host).setScanScroll(false);

			if (MyLoveListActivity.getCurrentPage(host) == 0
					&& MyLoveListActivity.getCartoonAdapter(host) != null) {
				MyLoveListActivity.getCartoonAdapter(host).setEditMode(true);
				MyLoveListActivity.getCartoonAdapter(host).notifyDataSetChanged();
			} else if (MyLoveListActivity.getCurrentPage(host) == 1
					&& MyLoveListActivity.getRadioAdapter(host) != null) {
				MyLoveListActivity.getRadioAdapter(host).setEditMode(true);
				MyLoveListActivity.getRadioAdapter(host).notifyDataSetChanged();
			}

			MyLoveListActivity.getTopLayout(host).setVisibility(View.GONE);
			MyLoveListActivity.getBeaLayout(host).setVisibility(View.GONE);

			// INVISIBLE hides the back controls but keeps their space, so the action bar does not
			// shift.
			this.host.backButton.setVisibility(View.INVISIBLE);
			this.host.findViewById(R.id.layout_actionbar_back_word).setVisibility(View.INVISIBLE);

		} else {
 
			MyLoveListActivity.getBottomLayouts(host).setVisibility(View.GONE);

			MyLoveListActivity.getPager(host).setScanScroll(true);


			if (MyLoveListActivity.getCurrentPage(host) == 0
					&& MyLoveListActivity.getCartoonAdapter(host) != null) {
				MyLoveListActivity.getCartoonAdapter(host).setEditMode(false);
				MyLoveListActivity.getCartoonAdapter(host).notifyDataSetChanged();

				if (MyLoveListActivity.getCartoonItems(host) != null)
				{
					Iterator iterator = MyLoveListActivity.getCartoonItems(host).iterator();
					// Clearing isChecked matters because the delete confirm listeners choose which
					// items to delete by this flag.
					while (iterator.hasNext())
					{
						((LeFavoriteItem) iterator.next()).isChecked = false;
					}
				}


			} else if (MyLoveListActivity.getCurrentPage(host) == 1
					&& MyLoveListActivity.getRadioAdapter(host) != null) {
				MyLoveListActivity.getRadioAdapter(host).setEditMode(false);

				if (MyLoveListActivity.getRadioItems(host) != null)
				{
					Iterator iterator = MyLoveListActivity.getRadioItems(host).iterator();
					while (iterator.hasNext())
					{
						((LeFavoriteItem) iterator.next()).isChecked = false;
					}
				}

				// Notified after the flags are cleared, so the redrawn rows show unchecked boxes.
				MyLoveListActivity.getRadioAdapter(host).notifyDataSetChanged();
			}
			MyLoveListActivity.getTopLayout(host).setVisibility(View.VISIBLE);
			MyLoveListActivity.getBeaLayout(host).setVisibility(View.VISIBLE);

			this.host.getActionButton().setBackgroundResource(R.drawable.edit_btn_bg);
			this.host.getActionButton().setText(R.string.edit);

			this.host.backButton.setVisibility(View.VISIBLE);
			this.host.findViewById(R.id.layout_actionbar_back_word).setVisibility(View.VISIBLE);

		}
	}

}
