/*
 * Opens the membership center screen from a row's membership button, starting it through the
 * adapter's context with extra intent flags. Each bind installs a new instance, and these
 * instances carry no row data.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;

class MembershipClickListener implements View.OnClickListener {
	final AlbumListAdapter myAlbumListAdapter;

	MembershipClickListener(AlbumListAdapter album_list_adapter2) {
		this.myAlbumListAdapter = album_list_adapter2;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.myAlbumListAdapter.context,
				MembershipCenterActivity.class);
		intent.addFlags(603979776);
		this.myAlbumListAdapter.context.startActivity(intent);
	}
}
