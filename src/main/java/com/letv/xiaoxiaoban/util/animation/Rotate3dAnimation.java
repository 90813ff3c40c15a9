/*
 * Rotates a view about its X or Y axis with a 3D Camera, stepping the angle linearly from start to
 * end and moving the view along Z at the same time. initialize creates the Camera that
 * applyTransformation then reuses on every frame, so initialize has to run before any frame is
 * applied.
 */
package com.letv.xiaoxiaoban.util.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
	private final float mFromDegrees;
	private final float mToDegrees;
	private final float mCenterX;
	private final float mCenterY;
	private final float mDepthZ;
	/**
	 * When true, Z depth grows from 0 to mDepthZ over the run; when false, it shrinks from mDepthZ
	 * to 0.
	 */
	private final boolean mReverse;
	private Camera mCamera;
	private final boolean mIsRY;

	public Rotate3dAnimation(float fromDegrees, float toDegrees,
			float centerX, float centerY, float depthZ, boolean reverse,boolean isRY) {
		this.mFromDegrees = fromDegrees;
		this.mToDegrees = toDegrees;
		this.mCenterX = centerX;
		this.mCenterY = centerY;
		this.mDepthZ = depthZ;
		this.mReverse = reverse;
		this.mIsRY = isRY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = mFromDegrees;
		// Linear step from start to end: going from 0 to 90 at interpolatedTime 0.5 gives 45
		// degrees.
		float degrees = fromDegrees
				+ ((mToDegrees - fromDegrees) * interpolatedTime);

		final float centerX = mCenterX;
		final float centerY = mCenterY;
		final Camera camera = mCamera;

		final Matrix matrix = t.getMatrix();

		// save and restore keep each frame's translate and rotate from piling up on the shared
		// Camera.
		camera.save();
		if (mReverse) {
			camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
		}
		if(mIsRY){
			camera.rotateY(degrees);
		}else{
			camera.rotateX(degrees);
		}
		camera.getMatrix(matrix);
		camera.restore();

		// The pre and post translations move the pivot to (centerX, centerY), so the rotation
		// turns about that point and not the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
