/*
 * Shows a modal loading indicator whose frame animation appears 200 ms after the dialog starts and
 * is stopped and hidden on stop or detach. Callers can attach an Rx subscription, a
 * CustomAsyncTask and a CancelListener, and cancelling the dialog tears down the first two before
 * notifying the listener. The message text is kept in strContent and pushed to the text view right
 * away when the view can be found, or else when the dialog is attached to its window.
 */
package com.letv.xiaoxiaoban.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;

import unnamed.CancelListener;
import rx.Subscription;

public class LoadingDialog extends Dialog {
    private final Context mContext;
    private String strContent;
    private CancelListener mCancelLoadingDialogListener;
    private Subscription mSubscription;
    private CustomAsyncTask mCustomAsyncTask;

    ImageView mLoadingImg;
    AnimationDrawable mAnim2;

    private View root_view;
    private ImageView flydisk;
    private ImageView galaxy;
    final int[] mPosition = new int[2];
    private Animation mAnim;
    private int tPixel = 0;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }


    public void setAttachedSubscription(Subscription s){
        mSubscription = s;
    }

    public void setAttachedAsyncTask(CustomAsyncTask s){
        mCustomAsyncTask = s;
    }

    public void setCancelLoadingDialogListener(CancelListener c) {
        mCancelLoadingDialogListener = c;
    }

    /**
     * Dismisses first, then cancels the task without interrupting its thread and unsubscribes.
     * Both references are nulled so a second cancel skips them, but the listener is notified on
     * every call.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (null != mCustomAsyncTask) {
            mCustomAsyncTask.cancel(false);
            mCustomAsyncTask = null;
        }
        if (null != mSubscription) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (null != mCancelLoadingDialogListener) {
            mCancelLoadingDialogListener.onCancel();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        mLoadingImg = (ImageView)findViewById(R.id.id_loading_img);
        mLoadingImg.setImageResource(R.drawable.loading_animation);
        // The cast assumes loading_animation is a frame animation; stopAnim and the delayed
        // runnable in onStart both use this reference.
        mAnim2 = (AnimationDrawable)mLoadingImg.getDrawable();

        root_view = findViewById(R.id.root_view);
        flydisk = (ImageView)findViewById(R.id.flydisk);
        galaxy = (ImageView)findViewById(R.id.galaxy);
        // Writes the galaxy view's screen x and y into mPosition.
        galaxy.getLocationOnScreen(mPosition);
        mAnim= AnimationUtils.loadAnimation(mContext, R.anim.dialogloadinganimtion);
        this.getWindow().getAttributes().gravity= Gravity.CENTER;

    }

    /**
     * Stops the frame animation only if it is running and hides the image, so the image must be
     * made visible again before the next start.
     */
    private void stopAnim(){
        if(mAnim2 != null && mAnim2.isRunning()){
            mAnim2.stop();
        }
        if(mLoadingImg != null){
            mLoadingImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the text means a dialog that is shown again needs setDialogContent called anew.
        strContent = null;

        stopAnim();
        super.onDetachedFromWindow();

    }

    @Override
    protected void onStop() {
        stopAnim();
        super.onStop();
    }

    @Override
    public void onAttachedToWindow() {
        // Applies text that was set before the view could be found.
        TextView txt = (TextView) findViewById(R.id.id_dump_text);
        if (txt != null) {
            txt.setText(strContent);
        }
        super.onAttachedToWindow();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so the
     * runnable posted from onStart runs there.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:

                    break;
            }

        }
    };

    /**
     * Stores the text and shows it now if the text view exists; otherwise onAttachedToWindow
     * applies it later.
     */
    public void setDialogContent(String content) {
        strContent = content;
        TextView txt = (TextView) findViewById(R.id.id_dump_text);
        if (txt != null) {
            txt.setText(strContent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // show and start the loading animation after a short delay
        handler.postDelayed(new Runnable(){
            // Runs 200 ms after onStart and uses the views set in onCreate, which the dialog runs
            // before onStart.
            public void run() {
                mLoadingImg.setVisibility(View.VISIBLE);
                mAnim2.start();
            }
        }, 200);

    }
}
