/*
 * Fades views in or out with an AlphaAnimation and, once the fade ends, sets their visibility to
 * match. showAndHiddenAnimation makes a view visible before fading it in, or fades it out and then
 * removes it from layout. showTipsAnimation fades a tip in and hides it as soon as the fade-in
 * completes.
 */
package com.rallato.hibaby.common.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 自定义动画工具
 */

public class CustomAnimationUtils {

    /**
     * 动画状态 - 显示和隐藏
     */
    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * 显示或隐藏的动画
     *
     * @param view  动画view
     * @param state 动画状态
     * @param time  动画时长
     */
    public static void showAndHiddenAnimation(final View view, final AnimationState state, long time) {
        // Both alphas stay 0 when state matches neither constant, so the view is drawn fully
        // transparent for the whole duration.
        float fromAlpha = 0;
        float toAlpha = 0;

        if (state == AnimationState.STATE_SHOW) {
            fromAlpha = 0;
            toAlpha = 1;
            // Visibility has to be set before the fade starts, because a hidden view would not
            // draw the fade-in.
            view.setVisibility(View.VISIBLE);
        } else if (state == AnimationState.STATE_HIDDEN) {
            fromAlpha = 1;
            toAlpha = 0;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);

        // time is in milliseconds, so passing 300 gives a fade of 300 ms.
        alphaAnimation.setDuration(time);//设置动画持续周期
        alphaAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation when it ends drops the fill-after alpha, so the view then
                // draws with its own alpha and the visibility set for its state.
                view.clearAnimation();
                // Only the hide case changes visibility. A shown view stays VISIBLE.
                if (state == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    /**
     * 显示隐藏的动画
     *
     * @param tips 动画view
     * @param time 动画时长
     */
    public static void showTipsAnimation(final View tips, long time) {
        tips.setVisibility(View.VISIBLE);

        //从完全透明到完全不透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

        alphaAnimation.setDuration(time);//设置动画持续周期
        alphaAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Nothing delays this step, so the tip disappears the moment it becomes fully
                // opaque. Its whole time on screen is the fade-in duration.
                tips.clearAnimation();
                tips.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tips.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

}
