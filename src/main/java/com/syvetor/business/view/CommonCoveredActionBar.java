/*
 * Draws an overlay action bar that starts fully transparent and fades in as the host passes scroll
 * offsets to updateScrollAlpha. bindConfig reads a JSON config to decide visibility, colour
 * scheme, title and background. applyStyle sets the isDarkStyle and needsScrollCallback flags, and
 * notifyScrollCallback later uses them to tell the listener when to flip the status bar between
 * light and dark at 60% opacity. setupWithListener must run before bindConfig, because bindConfig
 * and applyStyle call the listener directly for alpha states 1 and 2.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewVisibilityUtil;

public class CommonCoveredActionBar extends FrameLayout {
    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;

    /**
     * Scroll offset in pixels at which the bar reaches full opacity; it starts at 200 and
     * bindConfig replaces it only when the configured height exceeds actionBarHeight.
     */
    private int maxScrollDistance;
    private boolean isDarkStyle;
    /**
     * Status bar height plus the bar's own dimension, so it covers the area drawn behind the
     * status bar.
     */
    private int actionBarHeight;
    /**
     * When false, scroll updates change only the alpha and never call the listener.
     */
    private boolean needsScrollCallback;
    private ActionBarListener listener;
    /**
     * Last ratio from updateScrollAlpha, kept so refreshScrollState can replay it.
     */
    private float scrollProgress;

    public interface ActionBarListener {
        void onAlphaChanged(int alphaState);

        void onLightStatusChanged(boolean isLight);

        void onStyleChanged(int style);
    }

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);

        DeviceInfo.applyStatusBarHeight(AppHelper.getApplication(), statusBarView);
        // Fully transparent until the first updateScrollAlpha call.
        setAlpha(0);

        maxScrollDistance = 200;
        actionBarHeight = DeviceInfo.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setOnBackClickListener(View.OnClickListener clickListener) {
        if (backButton != null) {
            backButton.setOnClickListener(clickListener);
        }
    }

    public void showBackButton() {
        ViewVisibilityUtil.show(backButton);
    }

    private void hideBackButton() {
        ViewVisibilityUtil.hide(backButton);
    }

    private void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackgroundImage(String imageUrl) {
        ViewGroup.LayoutParams params = backgroundImage.getLayoutParams();
        // The image is sized to the full bar height, including the status bar strip, so the
        // picture also sits behind the status bar.
        params.height = actionBarHeight;
        Glide.with(getContext()).load(imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    /**
     * Must be called before bindConfig, which calls the listener for alpha states 1 and 2.
     */
    public void setupWithListener(String title, ActionBarListener listener) {
        setTitle(title);
        this.listener = listener;
    }

    public void bindConfig(JSONObject config) {
        int alphaState = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String navTitle = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int bgColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Color.WHITE);
        String bgImage = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int imgStyle = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        int alphaHeightDp = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

        // For example, if the configured height converts to 600 px and actionBarHeight is 150,
        // maxScrollDistance becomes 450; a missing or zero height gives a negative delta and keeps
        // the current value.
        int alphaHeightPx = DisplayUtils.dpToPx((float) alphaHeightDp);
        int deltaHeight = alphaHeightPx - actionBarHeight;
        if (deltaHeight > 0) {
            maxScrollDistance = deltaHeight;
        }

        // State 1 shows the bar, reports 8 to the listener and applies the configured style; state
        // 2 reports style 0 and hides the bar; any other value only hides it.
        switch (alphaState) {
            case 1:
                listener.onAlphaChanged(8);
                setVisibility(VISIBLE);
                applyStyle(imgStyle);
                break;
            case 2:
                listener.onStyleChanged(0);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }

        setTitle(navTitle);
        // 0 is the default when the key is absent, so in that case the title keeps its current
        // colour.
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // A non-empty image URL takes precedence, and bgColor is then never applied.
        if (TextUtils.isEmpty(bgImage)) {
            setContentBackgroundColor(bgColor);
        } else {
            loadBackgroundImage(bgImage);
        }
    }

    private void applyStyle(int styleType) {
        // Style 2 gives a white title with no scroll callbacks, style 3 a white title with
        // callbacks and a dark start, style 4 a dark title with no callbacks, and any other value
        // a dark title with callbacks.
        boolean useLightColor = false;
        switch (styleType) {
            case 2:
                isDarkStyle = false;
                needsScrollCallback = false;
                useLightColor = true;
                break;
            case 3:
                isDarkStyle = true;
                needsScrollCallback = true;
                useLightColor = true;
                break;
            case 4:
                isDarkStyle = true;
                needsScrollCallback = false;
                break;
            default:
                isDarkStyle = false;
                needsScrollCallback = true;
                break;
        }

        listener.onLightStatusChanged(!isDarkStyle);
        setTitleColor(useLightColor ? Color.WHITE : getResources().getColor(R.color.color_222222));
        // The icon is swapped only while the button is visible, so calling showBackButton after
        // bindConfig leaves the layout's default icon.
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(useLightColor ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    public void updateScrollAlpha(int scrollOffset) {
        // For example, an offset of 100 with a distance of 200 gives 0.5; the ratio is not clamped
        // here, so 300 gives 1.5 and negative offsets give values below 0.
        scrollProgress = (float) scrollOffset / (float) maxScrollDistance;
        setAlpha(scrollProgress);
        notifyScrollCallback(scrollProgress);
    }

    private void notifyScrollCallback(float alpha) {
        if (!needsScrollCallback) {
            return;
        }
        // Past 60% opacity the status bar style flips
        if (isDarkStyle) {
            if (alpha > 0.6f) {
                listener.onLightStatusChanged(true);
            } else {
                listener.onLightStatusChanged(false);
            }
        } else {
            if (alpha > 0.6f) {
                listener.onLightStatusChanged(false);
            } else {
                listener.onLightStatusChanged(true);
            }
        }
    }

    /**
     * Re-applies the status bar state from the last progress without needing a new scroll event.
     */
    public void refreshScrollState() {
        notifyScrollCallback(scrollProgress);
    }
}
