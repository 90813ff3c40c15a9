/*
 * Callback contract through which the album list reports user actions to its host. A row click
 * passes the position, the bound item and the row view, and each panel button passes the item id
 * plus text fields.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.model.AlbumItem;

public interface AlbumActionListener {
	public abstract void onAlbumItemClick(int i, AlbumItem albumItem, View view);

	public abstract void onAlbumPlay(int i, String str, String str2, String str3, String str4);

	public abstract void onAlbumDetail(int i, String str, String str2, String str3, String str4, String str5);

	public abstract void onAlbumDownload(int i, String str, String str2, String str3, String str4);

	public abstract void onAlbumShare(int i, String str, String str2, String str3, String str4);

	public abstract void onAlbumComment(int i, String str, String str2, String str3, String str4);
}
