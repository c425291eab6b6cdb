/*
 * Static helpers for building and running view animations: view-animation sets for fading, scaling
 * and sliding, animator-based effects for a text view and for a view's height, a short horizontal
 * shake, and a bundle for an activity scene transition. Each builder returns a fresh, unstarted
 * set that the caller attaches to a view. playTextEffect, animateHeight and shake start their
 * animations themselves. The three static interpolators are built once and reused by every
 * playTextEffect call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of animation creation helpers
 */
public class AnimationHelper {
    /**
     * Throws on every call, so the class is never instantiated and only its static methods are
     * used.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createEnterAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        // Scales from 80% to full size around the view's centre, with both pivots at 0.5 relative
        // to the view itself.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        fade.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(fade);
        animationSet.addAnimation(scale);
        // The interpolator is set on the set, not on each child. The set lasts as long as its
        // longest child, 150 ms.
        animationSet.setInterpolator(new BounceInterpolator());

        return animationSet;
    }

    /**
     * Only the scale is added to the set, so the result is a 3000 ms bounce from half size to full
     * size around the centre.
     */
    public static AnimationSet createScaleInFillAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scale.setDuration(3000);
        // With fill-before off, the view is not held at half size before the animation starts.
        scale.setFillAfter(true);  //设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scale);
        return animationSet;
    }

    public static AnimationSet createExitAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // Mirrors createEnterAnimation: shrinks from full size to 80% around the centre while
        // fading out.
        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        fade.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(fade);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new OvershootInterpolator());

        return animationSet;
    }

    public static AnimationSet createSlideInFromBottom(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // The Y start of 1 relative to self places the view one full view height below its resting
        // place. It then moves to 0, its own position.
        TranslateAnimation slideFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slideFromBottom.setDuration(250);

        animationSet.addAnimation(slideFromBottom);

        return animationSet;
    }

    public static AnimationSet createSlideOutToBottom(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Reverses createSlideInFromBottom by moving from its own position down by one view
        // height.
        TranslateAnimation slideFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slideFromBottom.setDuration(250);

        animationSet.addAnimation(slideFromBottom);

        return animationSet;
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 overshoots more than the default tension of 2, so the scale briefly passes full
     * size before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    public static void playTextEffect(final TextView textView, AnimatorListenerAdapter adapterListener) {
        AnimatorSet set = new AnimatorSet();
        // The first animator runs from 0 to 360 over 250 ms with accelerating speed, before the
        // scale animators start.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        alphaAnim.setDuration(250);
        alphaAnim.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleXAnim.setDuration(250);
        scaleXAnim.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleYAnim.setDuration(250);
        scaleYAnim.setInterpolator(overshootInterpolator);
        // The listener is on the Y scale animator only, so its end callback fires when both scales
        // finish, about 500 ms after start.
        scaleYAnim.addListener(adapterListener);

        // Both scale animators start together once the first animator has ended.
        set.play(scaleXAnim).with(scaleYAnim).after(alphaAnim);

        set.start();

    }

    public static Bundle makeTransitionBundle(Activity activity, View sharedElement, String transitionName) {
        List<Pair<View, String>> pairList = new ArrayList<>();
        // A null shared element gives an empty pair array, so the bundle still carries a scene
        // transition with no shared views.
        if (sharedElement != null) {
            pairList.add(Pair.create(sharedElement, transitionName));
        }
        // The list is copied into a Pair array through an unchecked cast, because Java cannot
        // create a generic array directly.
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairList.toArray((Pair<View, String>[]) new Pair<?, ?>[pairList.size()])).toBundle();
    }

    public static void animateHeight(final View view, final int targetHight, long duration, Animator.AnimatorListener listener) {
        // The start height is read once, when the call is made, so later layout changes do not
        // move the starting point.
        final int startHight = view.getHeight();
        // The animator counts from 1 to 100, and each value is turned into a fraction, so the
        // first frame already sits at about 1% of the way.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // IntEvaluator gives start + fraction × (target − start). For start 200, target
                // 400 and value 50 that is 200 + 0.5 × 200 = 300.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHight, targetHight);
                // Writing the height into the layout params has no visible effect until a new
                // layout pass is requested.
                view.requestLayout();
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    public static void shake(View shakeView) {
        // Moves the view 5 pixels to the left and back, with no vertical movement.
        Animation shakeAnim = new TranslateAnimation(0, -5, 0, 0);
        shakeAnim.setInterpolator(new OvershootInterpolator());
        shakeAnim.setDuration(100);
        // Three repeats in reverse mode give four 100 ms plays: out, back, out, back. The view
        // ends at rest after 400 ms.
        shakeAnim.setRepeatCount(3);
        shakeAnim.setRepeatMode(Animation.REVERSE);
        shakeView.startAnimation(shakeAnim);

    }

}
