package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.ConfigStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.FeatureSwitch;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    private OnScrollListener scrollListener;
    private Boolean cachedCheck;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(l, t, oldl, oldt);
        }

    }

    public OnScrollListener getScrollListener() {
        return this.scrollListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);
        if (FeatureSwitch.isEnabled()) {
            if (this.cachedCheck == null) {
                this.cachedCheck = this.checkConfigMatch();
            }

            if (this.cachedCheck) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private boolean checkConfigMatch() {
        return TextUtils.equals(ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
