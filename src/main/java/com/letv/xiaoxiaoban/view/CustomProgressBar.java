/*
 * A circular progress ring whose percentage lives in a static mProgress that all instances and
 * both worker runnables share. show starts a background timer thread and playSong starts one paced
 * by an audio item's length. pause stops the running thread's loop and restart only clears the
 * flag, so a new show or playSong call is needed to resume counting. The threads post
 * invalidations and onDraw draws the current value.
 */
package com.letv.xiaoxiaoban.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.AudioItem;

@SuppressLint("DrawAllocation")
public class CustomProgressBar extends View {

	private Paint mPaint;
	private Context mContext;

	private int mFirstColor;
	private int mSecondColor;
	private int mCircleWidth;
	private int mSpeed;

	static int mProgress = 0;
	private boolean isNext = false;
	boolean isPause = false;
	private Thread thread=null;
	Handler mHandler=null;
	AudioItem audioItem=null;
	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Only attributes present in the XML are visited, so an absent attribute leaves its field
		// at zero rather than at the defaults given here.
		TypedArray ta = mContext.getTheme().obtainStyledAttributes(attrs,R.styleable.CustomProgressBar, defStyle, 0);
		int n = ta.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = ta.getIndex(i);
			switch (attr) {
			case R.styleable.CustomProgressBar_firstColor:
				mFirstColor = ta.getColor(attr,Color.GREEN);
				break;
			case R.styleable.CustomProgressBar_secondColor:
				mSecondColor = ta.getColor(attr,Color.RED);
				break;
			case R.styleable.CustomProgressBar_circleWidth:
				mCircleWidth = ta.getDimensionPixelSize(attr,(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_PX, 20,	getResources().getDisplayMetrics()));
				break;
			case R.styleable.CustomProgressBar_speed:
				mSpeed = ta.getInt(attr, 20);
				break;
			case R.styleable.CustomProgressBar_currentProgress:
				mProgress = ta.getInt(attr, 0);
				break;

			default:
				break;
			}
		}
		// Returns the TypedArray to the framework's pool; it must not be read after this.
		ta.recycle();
		mPaint = new Paint();

	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomProgressBar(Context context) {
		this(context, null);
	}

	public void show() {
		thread = new Thread(new ProgressRunnable(this));
	    thread.start();

	}
	
	public void reset(){
		mProgress=0;
	}
	
	public void pause(){
		isPause=true;
	}
	
	public boolean isRun(){
		return !isPause;
	}
	
	public void restart(){
		isPause=false;
	}
	
	public void setProgress(int progress){
		mProgress=progress;
		postInvalidate();
	}
	
	public void playSong(Handler handler,AudioItem mAudioItem){
		// The handler and item must be stored before the thread starts, because
		// SongProgressRunnable reads both fields.
		mHandler=handler;
		audioItem=mAudioItem;
		thread = new Thread(new SongProgressRunnable(this));
	    thread.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int center = getWidth() / 2;
		// The radius is pulled in by half the stroke width so the stroke stays inside the view;
		// the ring assumes the view is square.
		int radius = center - mCircleWidth / 2;

		mPaint.setStrokeWidth(mCircleWidth);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);

		RectF oval = new RectF(center - radius, center - radius, center
				+ radius, center + radius);
		if(!isNext){
			mPaint.setColor(mFirstColor);
			canvas.drawCircle(center, center, radius, mPaint);
			mPaint.setColor(mSecondColor);
			// A fixed half-circle accent: it starts at 205 degrees and sweeps 180 degrees
			// counter-clockwise.
			canvas.drawArc(oval, 205, -180, false, mPaint);
			mPaint.setColor(Color.parseColor("#ffe1a6"));
			// Progress is drawn clockwise from the top with integer math; 25 gives 25 * 360 / 100
			// = 90 degrees.
			canvas.drawArc(oval, -90, mProgress * 360 / 100, false, mPaint);
		}

	}

}
