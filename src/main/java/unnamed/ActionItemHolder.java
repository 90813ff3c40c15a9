/*
 * Caches one action row's looked-up views so a recycled row skips findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ActionItemHolder {
	RelativeLayout container;
	CheckBox checkBox;
	ImageView iconView;
	View divider;
}
