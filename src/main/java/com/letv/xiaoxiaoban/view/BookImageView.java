/*
 * An ImageView that, when its drawable is a bitmap, scales it to the view size and draws a
 * book-like copy. The image is inset 10 px on the right and bottom, a dark gradient shades the
 * left fifth as a spine, and grey strips along the right and bottom edges suggest page depth.
 * Other drawables, or a zero-size view, draw nothing. Each onDraw builds a fresh scaled bitmap and
 * a fresh output bitmap.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BookImageView extends ImageView {
	
	public BookImageView(Context context) {
		this(context, null);
	}

	public BookImageView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	public BookImageView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();

		if (drawable == null) {
			return;
		}

		// createScaledBitmap throws for a zero width or height, so a view that is not yet laid out
		// is skipped.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Bitmap b = null;
		if (drawable instanceof BitmapDrawable) {
			b = ((BitmapDrawable) drawable).getBitmap();
		}
		
		// super.onDraw is never called, so a drawable that is not a BitmapDrawable leaves the view
		// blank.
		if (b == null) {
			return;
		}
		
		// Scaling straight to the view size ignores scaleType and can stretch the image.
		Bitmap roundBitmap = getCroppedBitmap(Bitmap.createScaledBitmap(b, getWidth(), getHeight(), true));
		canvas.drawBitmap(roundBitmap, 0, 0, null);

	}

	public Bitmap getCroppedBitmap(Bitmap bitmap) {
		int bitmapLength = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		
		// Depth in pixels of the right and bottom edge strips.
		int offset = 10;
		Bitmap roundBitmap = Bitmap.createBitmap(bitmapLength, bitmapHeight, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(roundBitmap);
		
		Paint paint = new Paint();
		
		// src and dst are the same, so the image is copied 1:1 and its last 10 columns and rows
		// are dropped: a 200x300 bitmap copies 190x290.
		Rect src = new Rect(0,0,bitmapLength-offset,bitmapHeight-offset);
		Rect dst = new Rect(0,0,bitmapLength-offset,bitmapHeight-offset);
		
		paint.setAntiAlias(true);
		
		canvas.drawBitmap(bitmap, src, dst, paint);
		
		// One fifth of the width is the spine shade: 200 px gives 40.
		int distanceR = bitmapLength/5;
		
		// Goes from black at alpha 155 at x=0 to transparent at distanceR; CLAMP holds the end
		// colours outside that span.
		paint.setShader(new LinearGradient(0, 0, distanceR, 0,
                Color.argb(155, 0, 0, 0),
                Color.argb(0, 107,107,107),Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, distanceR, bitmapHeight-offset, paint);
		
		// Both stops are the same colour, so the strip is a flat translucent grey.
		paint.setShader(new LinearGradient(bitmapLength-offset, 0, bitmapLength, 0,
                Color.argb(83, 53,53,53),
                Color.argb(83, 53,53,53),Shader.TileMode.CLAMP));
		
		Path pathRight = new Path();
		
		// The path starts at the origin, so this top-edge segment has no area; the filled part has
		// corners (L-10,0), (L,3), (L,H) and (L-10,H-10), which is (190,0) to (200,300) for
		// 200x300.
		pathRight.lineTo(bitmapLength-offset, 0);
		pathRight.lineTo(bitmapLength, 3);
		pathRight.lineTo(bitmapLength, bitmapHeight);
		pathRight.lineTo(bitmapLength-offset, bitmapHeight-offset);
		pathRight.lineTo(bitmapLength-offset, 0);
		
		canvas.drawPath(pathRight, paint);
		
		paint.setShader(new LinearGradient(0, bitmapHeight-offset, 0, bitmapHeight,
                Color.argb(83, 53,53,53),
                Color.argb(83, 53,53,53),Shader.TileMode.CLAMP));
		
		Path pathBottom = new Path();
		
		// The segment from the origin is traced back on close and adds no area; the fill is the
		// quadrilateral (3,H-10), (L-10,H-10), (L,H), (13,H).
		pathBottom.lineTo(3, bitmapHeight-offset);
		pathBottom.lineTo(bitmapLength-offset, bitmapHeight-offset);
		pathBottom.lineTo(bitmapLength, bitmapHeight);
		pathBottom.lineTo(13, bitmapHeight);
		pathBottom.lineTo(3, bitmapHeight-offset);
		
		canvas.drawPath(pathBottom, paint);
		
		
		// onDraw draws this result at (0,0).
		return roundBitmap;
	}
}
