/*
 * Positions views by their top margin. Views whose layout params have no margins are left
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small layout helpers for views placed by code.
 */
public class LayoutUtils {

	/**
	 * Moves the view vertically by offset pixels (its top margin; negative moves it up).
	 */
	public static void setOffset(View view, int offset) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) params).topMargin = offset;
			// Setting the params again makes the view request a new layout with the changed
			// margin.
			view.setLayoutParams(params);
		}
	}

	/**
	 * The same vertical offset, given as a dimension already scaled to pixels.
	 */
	public static void applyScaledDimension(View view, float dimension) {
		// The cast truncates toward zero, so 12.7 becomes 12 and -3.9 becomes -3.
		setOffset(view, (int) dimension);
	}
}
