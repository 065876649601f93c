/*
 * Builds two 300 ms horizontal slide animations measured in the animated view's own width;
 * vertical position never changes. One moves the view from its place to one width to the right,
 * and the other moves it back. Neither sets fillAfter, so the view is drawn at its original place
 * once the animation ends.
 */
package com.rallato.hibaby.ui.video.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class LevelAnimationUtil {
	private static final String TAG = "LevelAnimationUtil";

	public static TranslateAnimation moveToViewGone() {
		// X goes from 0 to +1.0 of the view's width; for example, a 200 px wide view slides from 0
		// to 200 px right over 300 ms.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				+1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(300);
		return mHiddenAction;
	}

	public static TranslateAnimation moveToViewVisible() {
		// The reverse slide starts one full width to the right and ends at the view's own place,
		// so a 200 px view travels 200 px left.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(300);
		return mHiddenAction;
	}
}
