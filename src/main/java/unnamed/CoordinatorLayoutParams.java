package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.design.R;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Layout params for children of a CoordinatorLayout: anchor, gravity, keyline and Behavior, plus
 * per-pass flags for blocked interaction and nested scroll.
 */
public class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
	/**
	 * The {@link LayoutBehavior Behavior} used by this child view.
	 */
	public LayoutBehavior behavior;
	/**
	 * True if the Behavior has signified that it blocks interactions with
	 * views below the view it is attached to.
	 */
	private boolean blockedInteraction;
	/**
	 * Set true by the XML constructor only when layout_behavior is present, and by setBehavior
	 * whenever the Behavior instance changes.
	 */
	public boolean hasBehavior = false;
	/**
	 * The last known {@link Rect} region of this view, set by
	 * {@link #setInsetRect(Rect)}. It is allocated once and reused.
	 */
	final Rect insetRect = new Rect();
	/**
	 * A {@link android.view.Gravity Gravity} value describing how this child
	 * should position itself within the
	 * {@link CoordinatorLayout}
	 * .
	 */
	public int gravity = Gravity.NO_GRAVITY;
	/**
	 * A {@link android.view.Gravity Gravity} value describing how this child
	 * view should be anchored to its {@link #anchorId anchor view}.
	 */
	public int anchorGravity = Gravity.NO_GRAVITY;
	/**
	 * The keyline index read from the layout attributes, or -1 if none.
	 */
	public int keyline = -1;
	/**
	 * A {@link View#getId() view id} of a descendant view of the
	 * {@link CoordinatorLayout}
	 * that this child view should position relative to.
	 */
	int anchorId = View.NO_ID;
	/**
	 * True if this view has accepted a nested scroll.
	 */
	private boolean acceptedNestedScroll;
	/**
	 * The {@link View} that this view is anchored to.
	 */
	public View anchorView;
	/**
	 * The direct child of the {@link CoordinatorLayout} that contains the
	 * {@link #anchorView}.
	 */
	View anchorChild;
	/**
	 * True if the view has been marked as changed after a nested scroll.
	 */
	private boolean changedAfterNestedScroll;
	/**
	 * State belonging to the current Behavior; cleared when the Behavior
	 * changes.
	 */
	Object behaviorState;

	public CoordinatorLayoutParams(int width, int height) {
		super(width, height);
	}

	/**
	 * Unset attributes keep their defaults: NO_GRAVITY for both gravities, NO_ID for the anchor
	 * and -1 for the keyline.
	 */
	public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CoordinatorLayout_LayoutParams);

		gravity = array.getInteger(
				R.styleable.CoordinatorLayout_LayoutParams_android_layout_gravity,
				Gravity.NO_GRAVITY);
		anchorId = array.getResourceId(
				R.styleable.CoordinatorLayout_LayoutParams_layout_anchor, View.NO_ID);
		anchorGravity = array.getInteger(
				R.styleable.CoordinatorLayout_LayoutParams_layout_anchorGravity,
				Gravity.NO_GRAVITY);
		keyline = array.getInteger(
				R.styleable.CoordinatorLayout_LayoutParams_layout_keyline, -1);

		hasBehavior = array
				.hasValue(R.styleable.CoordinatorLayout_LayoutParams_layout_behavior);
		// parseBehavior receives the class name string from layout_behavior and is only called
		// when that attribute exists.
		if (hasBehavior) {
			behavior = CoordinatorLayout.parseBehavior(
					context,
					attrs,
					array.getString(R.styleable.CoordinatorLayout_LayoutParams_layout_behavior));
		}
		// Recycled after the last read; every attribute, including the behavior name, must be read
		// before this line.
		array.recycle();
	}

	/**
	 * Only width and height are copied; gravity, anchor, keyline and behavior stay at their
	 * defaults.
	 */
	public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
		super(p);
	}

	public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
		super(p);
	}

	/**
	 * Only size and margins are copied, not the anchor, gravity, keyline or behavior of p.
	 */
	public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
		super(p);
	}

	public LayoutBehavior getBehavior() {
		return behavior;
	}

	/**
	 * A different Behavior drops behaviorState, which belonged to the old one; passing the same
	 * instance keeps the state.
	 */
	public void setBehavior(LayoutBehavior behavior) {
		if (this.behavior != behavior) {
			this.behavior = behavior;
			this.behaviorState = null;
			this.hasBehavior = true;
		}
	}

	/**
	 * Set the last known region this view occupies.
	 *
	 * @param r
	 *            rect to set
	 */
	public void setInsetRect(Rect r) {
		insetRect.set(r);
	}

	/**
	 * Get the last known region this view occupies.
	 * 
	 * @return the rect set by
	 *         {@link #setInsetRect(Rect)}
	 */
	public Rect getInsetRect() {
		return insetRect;
	}

	/**
	 * True when an anchor id is set but no anchor view has been resolved yet.
	 */
	public boolean isUnresolvedAnchor() {
		return anchorView == null && anchorId != View.NO_ID;
	}

	/**
	 * @return true if the {@link LayoutBehavior} has
	 *         requested to block interactions
	 */
	public boolean isBlockedInteraction() {
		// Without a Behavior nothing can block, so any earlier true is cleared here.
		if (behavior == null) {
			this.blockedInteraction = false;
		}

		return this.blockedInteraction;
	}

	/**
	 * Check the Behavior for blocked interactions
	 *
	 * @param cl
	 *            the CoordinatorLayout parent of this view
	 * @return true if the {@link LayoutBehavior}
	 *         is/has blocking interactions with items below
	 */
	public boolean updateBlockingInteraction(CoordinatorLayout cl, View child) {
		// Once true, blocking stays latched without asking the Behavior again until
		// resetBlockedInteraction.
		if (blockedInteraction) {
			return true;
		}

		// Always false here because the true case returned above, so the result is just the
		// Behavior's answer.
		final boolean accepted = blockedInteraction;
		final boolean interacting = (behavior != null) ? behavior
				.blocksInteractionBelow(cl, child) : false;
		this.blockedInteraction = accepted | interacting;

		return this.blockedInteraction;
	}

	/** Reset the blocking interactions tracking value */
	public void resetBlockedInteraction() {
		blockedInteraction = false;
	}

	/**
	 * Reset tracking whether this
	 * {@link LayoutBehavior}
	 * accepted a nested scroll.
	 */
	public void resetAcceptedNestedScroll() {
		acceptedNestedScroll = false;
	}

	/**
	 * @return true if this {@link LayoutBehavior Behavior} has accepted a
	 *         nested scroll
	 */
	public boolean isAcceptedNestedScroll() {
		return acceptedNestedScroll;
	}

	/**
	 * <p>
	 * Returns whether this view has been marked as changed after a nested
	 * scroll.
	 * </p>
	 *
	 * @return true if this child view has changed after a nested scroll
	 *         operation, false otherwise
	 */
	public boolean getChangedAfterNestedScroll() {
		return changedAfterNestedScroll;
	}

	/**
	 * Explicitly mark that the child view has been changed by a nested scroll.
	 *
	 * @param changed
	 *            true if this child view has changed after a nested scroll
	 *            operation, false otherwise
	 */
	public void setChangedAfterNestedScroll(boolean changed) {
		changedAfterNestedScroll = changed;
	}

	/**
	 * Reset tracking whether this view has changed after a previous nested
	 * scroll interaction.
	 */
	public void resetChangedAfterNestedScroll() {
		changedAfterNestedScroll = false;
	}

	/**
	 * Check whether the child depends on the given view: true if the view is
	 * the recorded anchor child or if the Behavior says so.
	 *
	 * @param parent
	 *            the parent CoordinatorLayout
	 * @param child
	 *            the view these LayoutParams belong to
	 * @param dep
	 *            the possible dependency
	 * @return true if the child depends on the supplied view
	 */
	public boolean isDependentOn(CoordinatorLayout parent, View child, View dep) {
		// Being anchored makes this child depend on the direct child that holds the anchor, not
		// only on the anchor itself.
		return dep == anchorChild
				|| (behavior != null && behavior.layoutDependsOn(parent,
						child, dep));
	}

	/**
	 * Re-resolves when nothing is cached or the cached anchor fails isAnchorValid. With NO_ID both
	 * cached views are cleared and null is returned. Outside edit mode an unresolvable anchor
	 * throws IllegalStateException.
	 */
	public View resolveAnchorView(CoordinatorLayout cl,
			View forChild) {
		if (anchorId == View.NO_ID) {
			anchorView = anchorChild = null;
		} else if (anchorView == null || !isAnchorValid(forChild, cl)) {
			findAnchorView(forChild, cl);
		}

		return anchorView;
	}

	/**
	 * Find the anchor view by the current {@link #anchorId}.
	 *
	 * <p>
	 * The anchor view must be a descendant of the CoordinatorLayout parent
	 * other than the parent itself and must not be inside the anchored view.
	 * Otherwise an {@link IllegalStateException} is thrown, or outside
	 * {@link CoordinatorLayout#isInEditMode() edit mode} the anchor is
	 * cleared.
	 * </p>
	 *
	 * @param forChild
	 *            the view this LayoutParams is associated with
	 * @param parent
	 *            the supplied parent CoordinatorLayout
	 */
	private void findAnchorView(View forChild, CoordinatorLayout parent) {
		// findViewById also matches the parent itself, hence the check below.
		anchorView = parent.findViewById(anchorId);

		if (anchorView != null) {
			if (anchorView == parent) {
				if (parent.isInEditMode()) {
					anchorView = anchorChild = null;
					return;
				}
				throw new IllegalStateException(
						"View can not be anchored to the the parent CoordinatorLayout");
			}

			// Walks up from the anchor. The last View seen before reaching the parent is its
			// direct child. If the anchor is itself a direct child, the loop never runs and the
			// anchor is used.
			View directChild = anchorView;
			for (ViewParent p = anchorView.getParent(); p != parent
					&& p != null; p = p.getParent()) {
				if (p == forChild) {
					if (parent.isInEditMode()) {
						anchorView = anchorChild = null;
						return;
					}
					throw new IllegalStateException(
							"Anchor must not be a descendant of the anchored view");
				}
				if (p instanceof View) {
					directChild = (View) p;
				}
			}
			anchorChild = directChild;
		} else {
			if (parent.isInEditMode()) {
				anchorView = anchorChild = null;
				return;
			}
			throw new IllegalStateException(
					"Could not find CoordinatorLayout descendant view with id "
							+ parent.getResources().getResourceName(anchorId)
							+ " to anchor view " + forChild);
		}
	}

	/**
	 * Verify that the previously resolved anchor view is still valid - that it
	 * is still a descendant of the expected parent view, it is not the child
	 * view this LayoutParams is assigned to or a descendant of it, and it has
	 * the expected id.
	 *
	 * @param parent
	 *            the parent view to test against
	 * @return true if the anchor is still valid
	 */
	private boolean isAnchorValid(View forChild, CoordinatorLayout parent) {
		// A changed id means the cached view no longer matches; findAnchorView then overwrites
		// both fields.
		if (anchorView.getId() != anchorId) {
			return false;
		}

		View directChild = anchorView;
		// Reaching null means the anchor left the layout. Reaching forChild means it is now inside
		// the anchored view. Both clear the cache and force a fresh lookup.
		for (ViewParent p = anchorView.getParent(); p != parent; p = p
				.getParent()) {
			if (p == null || p == forChild) {
				anchorView = anchorChild = null;
				return false;
			}
			if (p instanceof View) {
				directChild = (View) p;
			}
		}
		anchorChild = directChild;
		return true;
	}
}
