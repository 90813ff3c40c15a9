/*
 * Animation listener whose end callback is empty; it only holds the adapter reference.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * Listens to the flip-in of a row's rotating panel. getView already shows the panel when the flip
 * starts, so nothing is left to do when it ends.
 */
class PanelRotationListener extends AnimationEndAdapter {
	final AlbumListAdapter adapter;

	PanelRotationListener(AlbumListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
