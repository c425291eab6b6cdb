/*
 * Builds ready-made view animations and runs a few animations directly on views, all through
 * static methods because the constructor refuses instantiation. The create methods only configure
 * and return a view-animation AnimationSet, which the caller must start on a view itself, while
 * playAnimatorSequence, animateHeightTo and shake start their animations at once. Two of the three
 * shared interpolators built in the static block are reused by playAnimatorSequence, so their
 * settings affect every call. makeSharedElementOptions is separate and produces the options Bundle
 * for a shared-element activity transition. Every method times itself and prints only when that
 * time passes its threshold.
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
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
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

public class AnimationUtils {
    private static BounceInterpolator bounceInterpolator;
    private static AccelerateInterpolator accelerateInterpolator;
    private static OvershootInterpolator overshootInterpolator;

    /**
     * Throws on every call so the class works as a static-only holder; the exception message comes
     * from a decoded string.
     */
    public AnimationUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    static {
        bounceInterpolator = new BounceInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        // A tension of 4.0 overshoots about twice as far as the default OvershootInterpolator,
        // which the fade-out and shake methods use.
        overshootInterpolator = new OvershootInterpolator(4.0F);
    }

    public static AnimationSet createBounceFadeIn(Context context) {
        long id = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0F, 1.0F);
        // Pivot type 1 is relative to the view itself, so a 0.5 pivot scales from the view's
        // centre, here from 80% up to full size.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, 1, 0.5F, 1, 0.5F);
        alphaAnim.setDuration(100L);
        // The alpha part finishes at 100 ms while the scale part runs on to 150 ms, so the set
        // lasts as long as its longest child.
        scaleAnim.setDuration(150L);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        BounceInterpolator interpolator = new BounceInterpolator();
        set.setInterpolator(interpolator);
        // elapsed-time log; the threshold is never reached in practice
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;
    }

    public static AnimationSet createSlowScaleIn(Context context) {
        long id = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.5F);
        // Three seconds of growth from half size, centred on the view; the bounce makes the size
        // overshoot and settle near the end.
        scaleAnim.setDuration(3000L);
        // Fill flags are set on the scale child only, so it keeps its final state after ending and
        // does not apply its start state before the first frame.
        scaleAnim.setFillAfter(true);
        scaleAnim.setFillBefore(false);
        BounceInterpolator interpolator = new BounceInterpolator();
        scaleAnim.setInterpolator(interpolator);
        set.addAnimation(scaleAnim);
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;
    }

    public static AnimationSet createFadeOutScale(Context context) {
        long id = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        // Mirrors createBounceFadeIn by fading to fully transparent and shrinking to 80%; without
        // fillAfter the view shows again once the animation ends, so the caller has to hide it.
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
        alphaAnim.setDuration(100L);
        scaleAnim.setDuration(150L);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
        set.setInterpolator(overshootInterpolator);
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;
    }

    public static AnimationSet createSlideInFromBottom(Context context) {
        long id = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        // Type 1 means fractions of the view's own size: Y starts one full view height below its
        // place (1.0) and ends at its place (0.0), while X stays put.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
        translateAnimation.setDuration(250L);
        set.addAnimation(translateAnimation);
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;
    }

    public static AnimationSet createSlideOutToBottom(Context context) {
        long id = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        // The reverse of createSlideInFromBottom: Y moves from its place down by one view height
        // over the same 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
        translateAnimation.setDuration(250L);
        set.addAnimation(translateAnimation);
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;
    }

    /**
     * Runs at once: leadAnim plays first for 250 ms, then mainAnim and companionAnim play together
     * for another 250 ms, so the whole sequence takes about 500 ms.
     */
    public static void playAnimatorSequence(TextView iv, AnimatorListenerAdapter listenerAdapter) {
        long id = System.currentTimeMillis();
        AnimatorSet mSet = new AnimatorSet();
        // The animated property names come from decoded strings; leadAnim sweeps its property from
        // 0 to 360 with acceleration.
        ObjectAnimator leadAnim = ObjectAnimator.ofFloat(iv, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.0F, 360.0F});
        leadAnim.setDuration(250L);
        leadAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator mainAnim = ObjectAnimator.ofFloat(iv, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        mainAnim.setDuration(250L);
        mainAnim.setInterpolator(overshootInterpolator);
        ObjectAnimator companionAnim = ObjectAnimator.ofFloat(iv, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        companionAnim.setDuration(250L);
        companionAnim.setInterpolator(overshootInterpolator);
        // Only companionAnim carries the caller's listener, so its end callback fires when the
        // second phase ends, about 500 ms after the start.
        companionAnim.addListener(listenerAdapter);
        mSet.play(mainAnim).with(companionAnim).after(leadAnim);
        mSet.start();
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static Bundle makeSharedElementOptions(Activity act, View view, String name) {
        long id = System.currentTimeMillis();
        List<Pair<View, String>> list = new ArrayList();
        // A null view gives an empty array, which yields a scene transition with no shared
        // elements instead of a failure.
        if(view != null){
            list.add(Pair.create(view, name));
        }

        // The returned Bundle is meant to be passed as the options when starting the next
        // activity.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(act, (Pair[])list.toArray(new Pair[list.size()])).toBundle();
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bundle;
    }

    public static void animateHeightTo(final View view, final int endHeight, final long duration, final Animator.AnimatorListener listener) {
        long id = System.currentTimeMillis();
        // Read once at call time, so the view should already be laid out; an unmeasured view
        // reports 0 and the animation starts from zero height.
        final int beginHeight = view.getHeight();
        // Values 1 to 100 serve as a percentage; onAnimationUpdate turns each into a fraction and
        // interpolates the real height from it.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{1, 100});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                long id = System.currentTimeMillis();
                // Example: begin 200, end 400; the first value 1 gives f 0.01 and height 202, and
                // the last value 100 gives f 1.0 and exactly 400.
                float f = ((Integer)animation.getAnimatedValue()).intValue() / 100.0F;
                IntEvaluator evaluator = new IntEvaluator();
                int value = ((Integer)evaluator.evaluate(f, beginHeight, endHeight)).intValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The view's own layout params are changed in place, and requestLayout is needed
                // so the new height is measured and drawn on the next pass.
                params.height = value;
                view.requestLayout();
                long time = System.currentTimeMillis() - id;
                if (time > 1686621665370L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.setDuration(duration).start();
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void shake(View v) {
        long id = System.currentTimeMillis();
        // Absolute pixel offsets: the view moves 5 px to the left and back, with no vertical
        // motion.
        TranslateAnimation animation = new TranslateAnimation(0.0F, -5.0F, 0.0F, 0.0F);
        OvershootInterpolator interpolator = new OvershootInterpolator();
        animation.setInterpolator(interpolator);
        animation.setDuration(100L);
        // Three repeats with repeat mode 2 (reverse) make four 100 ms legs of left, back, left,
        // back, ending where it began after 400 ms.
        animation.setRepeatCount(3);
        animation.setRepeatMode(2);
        v.startAnimation(animation);
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665371L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
