/*
 * LinearLayout that animates its layout height between zero and the height set with
 * setLayoutHeight over 300 ms. Only one height animation runs at a time: a new expand or collapse
 * cancels the previous one. Expand makes the view visible before growing it, and a collapse that
 * completes hides the view and tells the listener.
 */
package com.letv.xiaoxiaoban.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Panel that opens to its set height and closes to nothing with a short height animation;
 * it is GONE while closed.
 */
public class ExpandableLayout extends LinearLayout {

	public interface OnCollapseFinishListener {
		void onCollapseFinish();
	}

	private static final int DURATION = 300;

	/**
	 * Starts as WRAP_CONTENT, so setLayoutHeight must be given a pixel height before expand has a
	 * size to animate to.
	 */
	private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	private OnCollapseFinishListener onCollapseFinishListener;
	private ValueAnimator currentAnimator;

	public ExpandableLayout(Context context) {
		super(context);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The open height in pixels.
	 */
	public void setLayoutHeight(int height) {
		this.layoutHeight = height;
	}

	public void setOnCollapseFinishListener(OnCollapseFinishListener listener) {
		this.onCollapseFinishListener = listener;
	}

	public void expand() {
		setVisibility(VISIBLE);
		animateHeight(0, layoutHeight, null);
	}

	public void collapse() {
		// Before the first layout getHeight is 0, so the set height is used as the start.
		int from = getHeight() > 0 ? getHeight() : layoutHeight;
		animateHeight(from, 0, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// A collapse cancelled by a later expand or collapse still reaches onAnimationEnd.
				// This check keeps it from hiding the view the newer animation is using.
				if (animation != currentAnimator) {
					return;
				}
				setVisibility(GONE);
				if (onCollapseFinishListener != null) {
					onCollapseFinishListener.onCollapseFinish();
				}
			}
		});
	}

	private void animateHeight(int from, int to, AnimatorListenerAdapter endListener) {
		ValueAnimator previous = currentAnimator;
		// Cleared before cancel because cancel calls onAnimationEnd at once, and the old collapse
		// listener must then see that it is no longer current.
		currentAnimator = null;
		if (previous != null) {
			previous.cancel();
		}
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		currentAnimator = animator;
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams lp = getLayoutParams();
				// Without layout params, which happens when the view is not attached to a parent,
				// the frames change nothing.
				if (lp != null) {
					lp.height = (Integer) animation.getAnimatedValue();
					setLayoutParams(lp);
				}
			}
		});
		if (endListener != null) {
			animator.addListener(endListener);
		}
		animator.start();
	}
}
