/*
 * Holds a row's content view and a horizontal strip of menu buttons, and shifts both left by
 * offset. An offset of 0 shows only the content, and the menu width shows every button. bind
 * attaches a row's view and rebuilds the buttons from its SwipeMenu; each button reports the
 * layout and its item index to the SwipeMenuListView. setOffset is the only place the offset
 * changes, and it clamps the value and requests layout.
 */
package com.letv.xiaoxiaoban.view.swipemenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of SwipeMenuListView: the adapter's row view, with the menu buttons hidden on its right.
 * Opening slides the row left by the menu's width.
 */
class SwipeMenuLayout extends ViewGroup {
	View contentView;
	final LinearLayout menuView;
	SwipeMenu menu;
	int position;
	private int offset;

	SwipeMenuLayout(Context context) {
		super(context);
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		addView(menuView);
	}

	void bind(View content, SwipeMenu menu, int position, final SwipeMenuListView listView) {
		if (contentView != content) {
			if (contentView != null) {
				removeView(contentView);
			}
			// A view can have only one parent, so content still attached elsewhere is detached
			// first. Index 0 puts it before the menu strip in drawing order.
			if (content.getParent() != null) {
				((ViewGroup) content.getParent()).removeView(content);
			}
			contentView = content;
			addView(content, 0);
		}
		this.menu = menu;
		this.position = position;
		menuView.removeAllViews();
		for (int i = 0; i < menu.getMenuItems().size(); i++) {
			SwipeMenuItem item = menu.getMenuItems().get(i);
			ImageView button = new ImageView(getContext());
			button.setScaleType(ImageView.ScaleType.CENTER);
			button.setBackgroundDrawable(item.getBackground());
			if (item.getIcon() != 0) {
				button.setImageResource(item.getIcon());
			}
			final int index = i;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.onMenuButtonClick(SwipeMenuLayout.this, index);
				}
			});
			menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
		}
		// Rebinding always closes the row, so a reused layout never shows another row's open menu.
		setOffset(0);
	}

	int getMenuWidth() {
		int width = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {
			width += item.getWidth();
		}
		return width;
	}

	boolean isOpen() {
		return offset > 0;
	}

	void setOffset(int offset) {
		// Clamped to the range 0 to the menu width, e.g. with two 90 px items, setOffset(250)
		// gives 180 and -20 gives 0.
		this.offset = Math.max(0, Math.min(offset, menu == null ? 0 : getMenuWidth()));
		requestLayout();
	}

	void open() {
		setOffset(getMenuWidth());
	}

	void close() {
		setOffset(0);
	}

	int getOffset() {
		return offset;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// bind must have set contentView before this runs. The content takes the full width and
		// decides the height, and the menu strip is then forced to match that height.
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		// Example: width 720 and offset 180 put the content at -180..540 and the menu at 540..720.
		contentView.layout(-offset, 0, width - offset, height);
		menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
	}
}
