package unnamed;

import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base class of default callbacks for a child view of a CoordinatorLayout. Every boolean hook
 * returns false and every void hook does nothing, so a subclass overrides only the events it
 * handles.
 */
public abstract class LayoutBehavior<V extends View> {
	public boolean onInterceptTouchEvent(final CoordinatorLayout coordinatorLayout, final V v, final MotionEvent motionEvent) {
		return false;
	}

	public boolean onTouchEvent(final CoordinatorLayout coordinatorLayout, final V v, final MotionEvent motionEvent) {
		return false;
	}

	// opaque black
	public int getOverlayColor(final CoordinatorLayout coordinatorLayout, final V v) {
		return -16777216;
	}

	public float getOverlayOpacity(final CoordinatorLayout coordinatorLayout, final V v) {
		return 0.0f;
	}

	public boolean hasOverlay(final CoordinatorLayout coordinatorLayout, final V v) {
		// The overlay depends only on opacity. The default 0.0 gives false, while a subclass
		// returning 0.5 gives true, whatever getOverlayColor returns.
		return this.getOverlayOpacity(coordinatorLayout, v) > 0.0f;
	}

	public boolean dependsOn(final CoordinatorLayout coordinatorLayout, final V v, final View view) {
		return false;
	}

	public boolean onDependencyChanged(final CoordinatorLayout coordinatorLayout, final V v, final View view) {
		return false;
	}

	public boolean onMeasureChild(final CoordinatorLayout coordinatorLayout, final V v, final int n, final int n2, final int n3, final int n4) {
		return false;
	}

	public boolean onLayoutChild(final CoordinatorLayout coordinatorLayout, final V v, final int n) {
		return false;
	}

	public void onDependencyRemoved(final CoordinatorLayout coordinatorLayout, final V v, final View view) {
	}

	public void onRestoreState(final CoordinatorLayout coordinatorLayout, final V v, final Parcelable parcelable) {
	}

	public Parcelable onSaveState(final CoordinatorLayout coordinatorLayout, final V v) {
		// Returns the platform's shared empty saved state, so a subclass with nothing to save
		// still returns a non-null Parcelable.
		return View.BaseSavedState.EMPTY_STATE;
	}
}
