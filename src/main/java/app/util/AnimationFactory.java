package app.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 检测界面的动画：提示文字淡出，检测中的水波扩散
 */
public class AnimationFactory {

    /**
     * One wave cycle of createScaleFade, in milliseconds.
     */
    public static final long WAVE_DURATION = 1500L;

    /**
     * Fades a view from opaque to transparent once over the duration, in milliseconds.
     */
    public static AlphaAnimation createFadeOut(long duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Scales about the view's centre from (fromX, fromY) to (toX, toY) while its alpha goes from
     * fromAlpha to toAlpha, and repeats until cancelled.
     */
    public static AnimationSet createScaleFade(float fromX, float toX, float fromY, float toY,
                                               float fromAlpha, float toAlpha) {
        ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        AnimationSet set = new AnimationSet(true);
        // An AnimationSet does not repeat its children itself, so each child repeats.
        for (Animation a : new Animation[]{scale, alpha}) {
            a.setDuration(WAVE_DURATION);
            a.setRepeatCount(Animation.INFINITE);
            set.addAnimation(a);
        }
        return set;
    }
}
