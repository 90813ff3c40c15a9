/*
 * Shows a view when an animation starts and sets it to GONE when the animation ends, so afterwards
 * the view takes no layout space. A repeat changes nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.letv.xiaoxiaoban.activity.VideoViewDemo;

public class ViewFadeAnimationListener implements Animation.AnimationListener {
    private final View view;
    final VideoViewDemo demo;

    public ViewFadeAnimationListener(VideoViewDemo demo, View view) {
        this.demo = demo;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
