/*
 * Caches one message row's views, including the arrow and check box that edit mode swaps.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class SysMessageHolder {
	TextView titleView;
	ImageView iconView;
	TextView timeView;
	TextView contentView;
	ImageView arrowView;
	CheckBox checkBox;
}
