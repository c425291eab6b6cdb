package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.business.utils.ImageLoader;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {
    private FrameLayout bannerContainer;
    private FrameLayout shadowView;
    private RelativeLayout dialogLayout;
    private ImageView backgroundImage;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout beanAndCashLayout;
    private TextView beanAndCashView;
    private TextView buttonView;
    private TextView tagView;
    private TextView subButtonView;
    private TextView countdownView;
    private View closeView;
    private ImageView titleLogoView;
    private LinearLayout addBeanLayout;
    private TextView addBeanView;
    private final int style = 1;
    private RotateAnimation rotateAnimation;
    private ObjectAnimator pulseAnimator;
    private boolean canClose = false;
    private boolean bannerLoaded = false;
    private String loadedBannerPosition = "";
    private boolean bannerLoading = false;
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();
    private OnButtonClickListener buttonListener;
    private final Context context;
    private AdDialogBean adBean;
    private int countdownSeconds = 0;
    // Ticks once per second until the close button may be shown
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    countdownSeconds -= 1;
                    if (countdownSeconds <= 0) {
                        handler.removeMessages(1);
                        countdownView.setVisibility(View.GONE);
                        closeView.setVisibility(View.VISIBLE);
                        canClose = true;
                        break;
                    }

                    countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void startCountdown(int delayCloseSecond) {
        this.countdownSeconds = delayCloseSecond;
        this.closeView.setVisibility(View.GONE);
        this.countdownView.setVisibility(View.VISIBLE);
        this.handler.sendEmptyMessageDelayed(1, 1000);
        this.countdownView.setText(this.countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        this.bindViews();
        this.bindClickListeners();
        this.setVisibility(GONE);
    }

    private void bindViews() {
        this.bannerContainer = this.findViewById(R.id.fl_banner_container);
        this.shadowView = this.findViewById(R.id.bg_shadow);
        this.dialogLayout = this.findViewById(R.id.layout_dialog);
        this.backgroundImage = this.findViewById(R.id.iv_img_bg);
        this.contentLayout = this.findViewById(R.id.rl_content);
        this.titleView = this.findViewById(R.id.tv_title);
        this.subtitleView = this.findViewById(R.id.tv_subtitle);
        this.beanAndCashLayout = this.findViewById(R.id.ll_bean_and_cash);
        this.beanAndCashView = this.findViewById(R.id.tv_bean_and_cash);
        this.buttonView = this.findViewById(R.id.tv_btn);
        this.tagView = this.findViewById(R.id.tv_tag);
        this.subButtonView = this.findViewById(R.id.tv_subbtn);
        this.titleLogoView = this.findViewById(R.id.iv_title_logo);
        this.countdownView = this.findViewById(R.id.tv_countdown);
        this.closeView = this.findViewById(R.id.view_close);
        this.addBeanLayout = this.findViewById(R.id.ll_add_bean);
        this.addBeanView = this.findViewById(R.id.tv_add_bean);
    }

    private void bindClickListeners() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDialogView.this.hide();
                if (AdDialogView.this.buttonListener != null) {
                    AdDialogView.this.buttonListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdDialogView.this.buttonListener != null) {
                    AdDialogView.this.buttonListener.onButtonClick(AdDialogView.this.buttonView.getText().toString());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.subButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdDialogView.this.buttonListener != null) {
                    AdDialogView.this.buttonListener.onButtonClick(AdDialogView.this.subButtonView.getText().toString());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void show() {
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        this.bannerLoaded = false;
        this.loadedBannerPosition = "";
        this.setVisibility(GONE);
        this.cancelAnimations();
        this.handler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.cancelAnimations();
        this.handler.removeMessages(1);
    }

    public boolean handleBackPressed() {
        if (this.getVisibility() != VISIBLE) {
            return false;
        }
        if (this.canClose) {
            this.hide();
        }
        return true;
    }

    private void cancelAnimations() {
        if (this.rotateAnimation != null && this.rotateAnimation.hasStarted()) {
            this.rotateAnimation.cancel();
        }
        if (this.pulseAnimator != null && this.pulseAnimator.isRunning()) {
            this.pulseAnimator.cancel();
        }
    }

    public void attachTo(Activity context) {
        final View content = context.findViewById(android.R.id.content);
        final String tag = this.getClass().getName();
        if (content instanceof ViewGroup) {
            content.post(() -> {
                this.attachToView(content, tag);
            });
        }
    }

    private void attachToView(View content, String tag) {
        AdDialogView dialogView = content.findViewWithTag(tag);
        if (dialogView != null) {
            if (dialogView == this) {
                return;
            }

            ((ViewGroup)content).removeView(dialogView);
        }

        this.setTag(tag);
        ((ViewGroup)content).addView(this, new LayoutParams(-1, -1));
        this.bringToFront();
    }

    public void loadBanner(String adPosition) {
        this.loadBannerAd(adPosition);
    }

    public void bindData(AdDialogBean bean, OnButtonClickListener buttonListener) {
        this.adBean = bean;
        this.buttonListener = buttonListener;
        this.setTitleLogo(bean.getTitleLogo());
        this.updateBackgroundAnimation(bean.getTitleLogoAnim());
        this.setTitle(bean.getTitle());
        this.setSubTitle(bean.getSubTitle());
        this.setAddGold(bean.getAddGold());
        this.setCurrentGold(bean.getCurrentGold(), bean.getCurrentGoldToMoney());
        this.setBtnTopText(bean.getBtnTopText());
        this.setBtnTopColor(bean.getBtnTopColor());
        this.setBtnTopTagText(bean.getBtnTopTagText());
        this.setBtnBottomText(bean.getBtnBottomText());
        this.loadBannerAd(bean.getAdPosition());
        this.setCloseConfig(bean.getCanClose(), bean.getDelayCloseSecond());
        this.show();
    }

    private void setTitleLogo(String titleLogo) {
        if (!TextUtils.isEmpty(titleLogo)) {
            ImageLoader.loadImage(this.context, this.titleLogoView, titleLogo);
            this.titleLogoView.setVisibility(VISIBLE);
        } else {
            this.titleLogoView.setVisibility(GONE);
        }

    }

    private void updateBackgroundAnimation(int anim) {
        if (anim != 1) {
            this.cancelAnimations();
            if (this.rotateAnimation != null) {
                this.backgroundImage.clearAnimation();
                this.rotateAnimation = null;
            }

            this.backgroundImage.setVisibility(GONE);
        } else {
            this.backgroundImage.setVisibility(VISIBLE);
            this.startRotation(this.backgroundImage);
        }

    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
            this.titleView.setVisibility(VISIBLE);
        } else {
            this.titleView.setVisibility(GONE);
        }

    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            this.subtitleView.setText(subTitle);
            this.subtitleView.setVisibility(VISIBLE);
        } else {
            this.subtitleView.setVisibility(GONE);
        }

    }

    private void setAddGold(int addGold) {
        if (addGold > 0) {
            this.addBeanView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addGold);
            this.addBeanLayout.setVisibility(VISIBLE);
        } else {
            this.addBeanLayout.setVisibility(GONE);
        }

    }

    private void setCurrentGold(int goldNum, String goldToMoney) {
        if (goldNum > 0) {
            String suffix = goldToMoney + StringDecoder.decode(new byte[]{}, new byte[]{});
            String beanText = goldNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix;
            SpannableString spannableString = new SpannableString(beanText);
            spannableString.setSpan(new ForegroundColorSpan(-4352), beanText.length() - suffix.length(), beanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.beanAndCashView.setText(spannableString);
            this.beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            this.beanAndCashLayout.setVisibility(GONE);
        }

    }

    private void setBtnTopText(String topText) {
        if (!TextUtils.isEmpty(topText)) {
            this.buttonView.setText(topText);
            this.buttonView.setVisibility(VISIBLE);
        } else {
            this.buttonView.setVisibility(GONE);
        }

    }

    private void setBtnTopTagText(String topTag) {
        if (!TextUtils.isEmpty(topTag)) {
            this.tagView.setText(topTag);
            this.tagView.setVisibility(VISIBLE);
            this.startPulse(this.tagView);
        } else {
            this.tagView.setVisibility(GONE);
        }

    }

    private void setBtnTopColor(String btnTopColor) {
        if (!TextUtils.isEmpty(btnTopColor)) {
            if (btnTopColor.contains(StringDecoder.decode(new byte[]{-88}, new byte[]{}))) {
                String[] colorStrs = btnTopColor.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int[] colors = new int[colorStrs.length];

                for(int i = 0; i < colorStrs.length; ++i) {
                    colors[i] = Color.parseColor(colorStrs[i]);
                }

                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setCornerRadius((float)SizeUtils.dp2px(21.0F));
                this.buttonView.setBackground(gradientDrawable);
            } else {
                int color = Color.parseColor(btnTopColor);
                this.buttonView.setBackgroundColor(color);
            }
        }

    }

    private void setBtnBottomText(String bottomText) {
        if (!TextUtils.isEmpty(bottomText)) {
            this.subButtonView.setText(bottomText);
            this.subButtonView.setVisibility(VISIBLE);
        } else {
            this.subButtonView.setVisibility(GONE);
        }

    }

    private void setCloseConfig(int canClose, int delayCloseSecond) {
        boolean canCloseImmediate = canClose == 1;
        this.canClose = canCloseImmediate;
        if (canCloseImmediate && delayCloseSecond > 0) {
            this.canClose = false;
            this.startCountdown(delayCloseSecond);
        }

        if (this.canClose) {
            this.closeView.setVisibility(View.VISIBLE);
        } else {
            this.closeView.setVisibility(GONE);
        }

    }

    private void loadBannerAd(final String adPosition) {
        if (AppSettings.getInstance().isFeatureEnabled()) {
            return;
        }

        if ((!this.bannerLoaded || !this.loadedBannerPosition.equals(adPosition)) && !this.bannerLoading) {
            if (TextUtils.isEmpty(adPosition)) {
                this.bannerContainer.setVisibility(GONE);
            } else {
                this.bannerContainer.removeAllViewsInLayout();
                final ViewGroup.LayoutParams layoutParams = this.bannerContainer.getLayoutParams();
                layoutParams.height = 0;

                AdWorker worker = bannerWorkers.get(adPosition);
                if (worker == null) {
                    AdWorkerParams adConfig = new AdWorkerParams();
                    adConfig.setBannerContainer(this.bannerContainer);
                    worker = new AdWorker((Activity) this.context, new SceneAdRequest(adPosition), adConfig, new IAdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (bannerWorkers != null && bannerWorkers.get(adPosition) != null) {
                                bannerWorkers.get(adPosition).a((Activity) context);
                                AdDialogView.this.bannerLoaded = true;
                                AdDialogView.this.loadedBannerPosition = adPosition;
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                AdDialogView.this.bannerLoading = false;
                            }
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdFailed(String errorMessage) {
                            AdDialogView.this.bannerLoading = false;
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        }

                        @Override
                        public void onAdClicked() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShowed() {
                            AdDialogView.this.bannerLoading = false;
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShowFailed() {
                            AdDialogView.this.bannerLoading = false;
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClosed() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onSkippedVideo() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoFinish() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onStimulateSuccess() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRewardFinish() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });

                    if (this.bannerWorkers != null) {
                        this.bannerWorkers.put(adPosition, worker);
                    }
                }

                worker.z();
                this.bannerLoading = true;
            }
        }

    }

    private void startRotation(View targetView) {
        if (this.rotateAnimation == null) {
            this.rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            LinearInterpolator lin = new LinearInterpolator();
            this.rotateAnimation.setInterpolator(lin);
            this.rotateAnimation.setDuration(2000L);
            this.rotateAnimation.setRepeatCount(-1);
            this.rotateAnimation.setFillAfter(true);
            this.rotateAnimation.setStartOffset(10L);
            targetView.setAnimation(this.rotateAnimation);
        }

        if (!this.rotateAnimation.hasStarted() || this.rotateAnimation.hasEnded()) {
            this.rotateAnimation.start();
        }

    }

    private void startPulse(View targetView) {
        if (pulseAnimator == null) {
            pulseAnimator = this.createPulseAnimator(targetView);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setStartDelay(100L);
        }

        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }

    }

    private ObjectAnimator createPulseAnimator(View targetView) {
        Keyframe scaleStart = Keyframe.ofFloat(0.0F, 1.0F);
        Keyframe scaleLight = Keyframe.ofFloat(0.3F, 1.0F);
        scaleLight.setInterpolator(new LinearInterpolator());
        Keyframe scaleNarrow = Keyframe.ofFloat(0.7F, 1.15F);
        scaleNarrow.setInterpolator(new LinearInterpolator());
        Keyframe scaleEnd = Keyframe.ofFloat(1.0F, 1.0F);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleStart, scaleLight, scaleNarrow, scaleEnd);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scaleStart, scaleLight, scaleNarrow, scaleEnd);
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(1.0F, 0.0F));
        targetView.setPivotX(0.0F);
        targetView.setPivotY((float)SizeUtils.dp2px(20.0F));
        return ObjectAnimator.ofPropertyValuesHolder(targetView, new PropertyValuesHolder[]{scaleX, scaleY, rotation}).setDuration(1000L);
    }

    public interface OnButtonClickListener {
        void onButtonClick(String text);
    }
}
