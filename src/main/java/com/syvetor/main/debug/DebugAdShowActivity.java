/*
 * Debug screen that loads a page into a pull-to-refresh web view and calls the web bridge directly
 * to load two ad slots, then shows both ten seconds later. The activity acts as the bridge's web
 * container, supplying itself, the ad container view and the web view's position on screen. Most
 * other container callbacks do nothing or return null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainHandler;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebContainer {

    private FeedAdContainerView mFlAdContainer;

    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {

        mFlAdContainer = findViewById(R.id.fl_ad_container);

        pullToRefreshWebView = findViewById(R.id.webView);
        // The bridge works on the inner web view, not on the pull-to-refresh wrapper.
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        // Reports the same URL load to the analytics SDK so page tracking matches the real load.
        SensorsDataAutoTrackHelper.loadUrl2(webView,url);

        // The activity passes itself as the container, so the bridge gets mFlAdContainer and the
        // web view location through the getters below.
        final BaseWebInterface webInterface = new BaseWebInterface(this, webView, this);

        try {
            // Two ad slots are loaded now and shown after a delay
            JSONObject adSpace1JsonObject = new JSONObject();
            // Each slot holds five numbers under decoded keys; the two slots differ in the first
            // value, 358 against 359, and in their last two values.
            adSpace1JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            adSpace1JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            adSpace1JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            adSpace1JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            adSpace1JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            // Loading starts now so the delayed show call has something to display.
            webInterface.loadAdView(adSpace1JsonObject);


            JSONObject adSpace2JsonObject = new JSONObject();
            adSpace2JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            adSpace2JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            adSpace2JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            adSpace2JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            adSpace2JsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            webInterface.loadAdView(adSpace2JsonObject);

            // After 10000 ms both slots are shown in load order; both calls share one try, so if
            // the first throws, the second is skipped and the error is printed.
            MainHandler.postDelayed(() -> {
                try {
                    webInterface.showAdView(adSpace1JsonObject);
                    webInterface.showAdView(adSpace2JsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 10000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {

        int[] ints = {0, 0};

        // Falls back to 0,0 while the wrapper view has not yet been found in initView.
        if (pullToRefreshWebView == null) {
            return ints;
        }

        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Null until initView has run.
        return mFlAdContainer;
    }

    @Override
    public void enableOnResumeOnPause(boolean b) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean b) {

    }

    @Override
    public void enablePullToRefresh(boolean b) {

    }

    @Override
    public void enableOnBackPressed(boolean b) {

    }

    @Override
    public void enableReloadWhenLogin(boolean b) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void close() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject result) {

    }

    @Override
    public void updateTipStatus(int tipStatus) {

    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }
}
