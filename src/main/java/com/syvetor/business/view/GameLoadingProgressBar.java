/*
 * Shows a simulated loading bar: a striped content view loops sideways, a mask slides across once,
 * and a tip text cycles every 500 ms on the main handler. Everything starts in onFinishInflate, so
 * it runs only when the view is inflated from XML. The mask's duration is the last load time
 * stored in MMKV, and finishLoading records the new elapsed time for the next run. Hiding,
 * detaching or finishing stops the animations or the ticker.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainHandler;

public class GameLoadingProgressBar extends FrameLayout {
    private String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Mask duration in milliseconds used when no load time has been stored yet.
     */
    private final long defaultDuration = 10000;
    private View progressContentView;
    private View progressMaskView;
    private TextView loadingText;
    private TranslateAnimation loadingAnimation;
    private TranslateAnimation finishAnimation;
    /**
     * Wall-clock time when the mask animation began; it stays 0 until then, which saveLoadDuration
     * checks.
     */
    private long startTime;

    private List<String> loadingTips = new ArrayList<>();
    private int tipIndex = 0;
    /**
     * Checked by updateTip before each repost; clearing it ends the tip loop.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private Runnable tickRunnable;

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated in the constructor so the child views already exist when
        // onFinishInflate starts the animations.
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startProgressAnimation();
        startFinishAnimation();
        startTicker();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContentView = rootView.findViewById(R.id.progress_content_v);
        progressMaskView = rootView.findViewById(R.id.progress_content_mask_v);
        loadingText = rootView.findViewById(R.id.loading_tv);

        loadingTips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingTips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingTips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingTips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTicker() {
        // Reusing one Runnable keeps every repost tied to the same instance.
        if (null == tickRunnable) {
            tickRunnable = () -> updateTip();
        }
        isRunning.set(true);
        MainHandler.post(tickRunnable);
    }

    private void updateTip() {
        // Wraps the index so that with four tips the text goes 0, 1, 2, 3, 0 and so on.
        if (tipIndex > loadingTips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(loadingTips.get(tipIndex));
        tipIndex++;
        // stopTicker only clears the flag, so a run already posted still updates the text once and
        // then stops reposting.
        if (isRunning.get()) {
            MainHandler.postDelayed(tickRunnable, 500);
        }
    }

    private void startProgressAnimation() {
        if (null == loadingAnimation) {
            // Moves the stripes from 0 to half their own width horizontally with no vertical
            // change, restarting every 2 seconds indefinitely.
            loadingAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
            loadingAnimation.setRepeatCount(-1);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            loadingAnimation.setRepeatMode(Animation.RESTART);
            loadingAnimation.setDuration(2000);
        }
        progressContentView.startAnimation(loadingAnimation);
    }

    private void startFinishAnimation() {
        if (null == finishAnimation) {
            // Slides the mask its full width once, and fillAfter keeps it at the end position.
            finishAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
            finishAnimation.setRepeatCount(0);
            finishAnimation.setFillAfter(true);
            finishAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The stored duration is read only when the animation is first created.
            finishAnimation.setDuration(getSavedDuration());
        }
        progressMaskView.startAnimation(finishAnimation);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible again does not restart anything, so once hidden the bar stays still.
        if (visibility == GONE || visibility == INVISIBLE) {
            progressContentView.clearAnimation();
            progressMaskView.clearAnimation();
            stopTicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicker();
    }

    public void finishLoading() {
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveLoadDuration();
        progressContentView.clearAnimation();
        progressMaskView.clearAnimation();
        stopTicker();
    }

    private void stopTicker() {
        isRunning.set(false);
    }

    // Stores the measured load time so the next progress animation can match it
    private void saveLoadDuration() {
        // For example, a 3500 ms load is stored and the next mask animation takes 3.5 s; a 1500 ms
        // load is discarded, keeping the earlier value.
        long duration = System.currentTimeMillis() - startTime;
        if (duration >= 2000 && startTime > 0) {
            MMKV mmkv = MMKV.defaultMMKV();
            if (null != mmkv) {
                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }
        }
    }

    private long getSavedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (null != mmkv) {
            // Falls back to 10 seconds when no load time has been saved.
            long lastCost = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastCost);
            return lastCost;
        } else {
            return defaultDuration;
        }
    }
}
