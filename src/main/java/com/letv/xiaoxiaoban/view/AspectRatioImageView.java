/*
 * An ImageView that, once it has a drawable, takes the full offered width and picks a height that
 * keeps the drawable's intrinsic aspect ratio.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView{
	
	public AspectRatioImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioImageView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(getDrawable()!=null){
			int target = View.MeasureSpec.getSize(widthMeasureSpec);
			int h = getDrawable().getIntrinsicHeight();
			int w = getDrawable().getIntrinsicWidth();
			// The multiply runs before the integer divide: width 300 with a 200x100 drawable gives
			// 300*100/200 = 150.
			setMeasuredDimension(target, (target*h/w));
		}else{
			super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		}
		
	}
}
