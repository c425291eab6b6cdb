/*
 * Keeps one AdWorker per ad id for a JavaScript-facing caller and reports each ad event back
 * through a JsCallback as a JSON string. loadAd creates or reuses the worker and attaches a
 * listener. When the ad loads, the listener moves the worker's banner container into the
 * FeedAdContainerView and then measures it. showAd places a loaded banner at dp offsets from the
 * container's window position, and hideAd or a close event hides it again. Three maps keyed by ad
 * id and the destroyed flag are shared across these paths, and showAd does nothing for an id until
 * its onAdLoaded has run.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerAdapter;

public class FeedAdDisplaySupport {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Workers are reused by id across loadAd calls, so a second load of the same id keeps the
     * first banner container; markDestroyed empties this map.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Reset to false on every loadAd and set to true only in onAdLoaded, which lets showAd refuse
     * ids whose current load has not finished.
     */
    private HashMap<String, Boolean> adLoadedStates = new HashMap<>();

    /**
     * Holds the hideOtherAd flag from the latest showAd per id, passed back to hideAdView whenever
     * that banner is hidden.
     */
    private HashMap<String, Boolean> visibilityStates = new HashMap<>();

    private FeedAdContainerView container;
    private Activity activity;

    private final int[] containerLocation;

    public FeedAdDisplaySupport(FeedAdContainerView feedAdContainerView, Activity activity) {
        container = feedAdContainerView;
        this.activity = activity;
        containerLocation = new int[2];
        // The window position is read once here and never refreshed, so showAd offsets are
        // relative to where the container sat at construction.
        feedAdContainerView.getLocationInWindow(containerLocation);
    }

    /**
     * Returns null when params or the activity is missing; otherwise returns the worker for the
     * id, whether new or reused.
     */
    public AdWorker loadAd(JSONObject params, JsCallback callback) throws JSONException {
        if (params == null || activity == null) {
            return null;
        }
        final String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int width = DisplayUtils.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        AdWorker adWorker = null;

        // A single result object serves every event of this load, and each event adds its value
        // and sends the whole object, so later reports still carry earlier fields such as the
        // measured width and height.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        adWorker = adWorkers.get(adId);
        // Clearing the flag before a reload keeps showAd from showing the old banner until the new
        // load reports back.
        adLoadedStates.put(adId, false);
        if (adWorker == null) {
            final FrameLayout bannerContainer = new FrameLayout(activity);
            if (width > 0) {
                // The container has no layout params yet, so the requested pixel width is set
                // through its left and right bounds.
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);

            adWorker = new AdWorker(activity, new SceneAdRequest(adId), adWorkerParams);
            adWorkers.put(adId, adWorker);
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }

        AdWorker finalAdWorker = adWorker;
        adWorker.b(new AdListenerAdapter() {

            @Override
            public void onAdLoaded() {
                // Load results that arrive after markDestroyed are dropped, so no views are
                // attached to a torn-down screen.
                if (FeedAdDisplaySupport.this.destroyed) {
                    return;
                }
                adLoadedStates.put(adId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException ignored) {
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) {
                    callback.call(result.toString());
                }
                // The worker is looked up again by id rather than captured, so if markDestroyed
                // cleared the map nothing is attached.
                AdWorker adWorker = adWorkers.get(adId);
                if (adWorker != null) {
                    AdWorkerParams adWorkerParams = adWorker.N();
                    if (container == null) {
                        return;
                    }
                    if (adWorkerParams != null) {
                        ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            // The layout params are read only after addAdView has placed the
                            // banner container, and the width falls back to MATCH_PARENT when the
                            // requested width is 0 or less.
                            container.addAdView(width, bannerContainer);

                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                            layoutParams.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainer.setLayoutParams(layoutParams);

                            adWorker.a(activity);
                            // Posting defers measurement until the banner has been through a
                            // layout pass, so getHeight can report a real value.
                            bannerContainer.post(() -> applyLayoutSize(result, width, bannerContainer, adId, callback));
                        }
                    }
                }
            }

            // Adds the value 9 and the width in dp, then either reports the height at once or,
            // while the height is still 0 or less, waits for the next global layout. The pending
            // listener is kept in the view tag so a repeated call replaces it instead of stacking
            // a second one.
            private void applyLayoutSize(JSONObject result, int width, ViewGroup bannerContainer, String adId, JsCallback callback) {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(width));
                    int height = bannerContainer.getHeight();
                    if (height <= 0) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Height is not known yet, so report it once the layout pass has run
                        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> applyLayoutSizeWhenReady(bannerContainer, result, adId, width, callback);
                        Object oldGlobalLayoutListener = bannerContainer.getTag();
                        if (oldGlobalLayoutListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldGlobalLayoutListener);
                        }
                        bannerContainer.setTag(globalLayoutListener);
                        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                    } else {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (callback != null) {
                            callback.call(result.toString());
                        }
                    }
                } catch (JSONException ignored) {
                }
            }

            // Reports whatever height the first global layout gives, then unregisters itself
            // through the tag so the callback fires only once per wait.
            private void applyLayoutSizeWhenReady(ViewGroup bannerContainer, JSONObject result, String adId, int width, JsCallback callback) {
                int height = bannerContainer.getHeight();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Object oldGlobalLayoutListener = bannerContainer.getTag();
                if (oldGlobalLayoutListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldGlobalLayoutListener);
                    bannerContainer.setTag(null);
                }
            }

            @Override
            public void onAdFailed(String message) {
                // Like onAdLoaded, a failure after markDestroyed is ignored; otherwise the value 2
                // is added and the result is sent.
                if (destroyed) {
                    return;
                }
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(result.toString());
                }

                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onAdClicked() {
                try {
                    // The value 3 replaces whatever an earlier event stored under the same decoded
                    // key, so the caller receives the full result with the click marked.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    // The value 4 is added to the shared result, which is then sent.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    // The value 6 is added to the shared result before the caller is told and the
                    // banner is hidden.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException ignored) {
                }
                if (callback != null) {
                    callback.call(result.toString());
                }

                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdWorker adWorker = adWorkers.get(adId);
                if (adWorker != null) {
                    ViewGroup bannerContainer = adWorker.N().getBannerContainer();
                    // When showAd never ran for this id the stored flag is null, and false is
                    // passed instead.
                    Boolean visible = visibilityStates.get(adId);
                    container.hideAdView(bannerContainer, visible != null ? visible : false);
                }
            }
        });
        finalAdWorker.z();
        return finalAdWorker;
    }

    public void showAd(JSONObject params) {
        if (params == null) {
            return;
        }
        // Offsets arrive in dp, are converted to pixels, and then have the container's window
        // coordinates added before being passed to showAdView.
        final int px = DisplayUtils.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final int py = DisplayUtils.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hideOtherAd = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean preventTouch = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The flag is stored before the loaded check, so a show request made too early still
        // decides how a later hide behaves.
        visibilityStates.put(adId, hideOtherAd);

        AdWorker adWorker = adWorkers.get(adId);
        // 广告未加载完成的时候，不通过show方法展示出来
        if (adWorker == null || !adLoadedStates.get(adId)) {
            return;
        }
        // Even a loaded ad is not shown once markDestroyed has run.
        if (destroyed) {
            return;
        }
        AdWorkerParams adWorkerParams = adWorker.N();
        if (adWorkerParams != null) {
            ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
            if (bannerContainer != null) {
                container.showAdView(bannerContainer, px + containerLocation[0], py + containerLocation[1], hideOtherAd, preventTouch);
            }
        }
    }

    public void hideAd(JSONObject params) {
        // Only the destroyed flag stops the call; ids with no worker are passed over silently.
        if (destroyed || adWorkers == null) {
            return;
        }
        String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker != null) {
            ViewGroup bannerContainer = adWorker.N().getBannerContainer();
            // The visibility flag recorded by the last showAd is reused so hiding mirrors how the
            // banner was shown.
            Boolean visible = visibilityStates.get(adId);
            container.hideAdView(bannerContainer, visible != null ? visible : false);
            adWorker.T();
        }
    }

    /**
     * Returns true only when the id is non-empty and a worker exists for it; a null object, an
     * empty id or an unknown id all give false.
     */
    public boolean trackGet(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker adWorker = adWorkers.get(adId);
            if (adWorker != null) {
                adWorker.trackMGet();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup rules as trackGet: true only for a non-empty id that has a worker.
     */
    public boolean trackPrepare(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker adWorker = adWorkers.get(adId);
            if (adWorker != null) {
                adWorker.trackMPrepare();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Set only by markDestroyed and checked by the load and fail callbacks, showAd and hideAd.
     */
    private boolean destroyed;

    /**
     * 标记已销毁
     */
    public void markDestroyed() {
        // The flag is set first so callbacks still in flight return early. loadAd does not check
        // it, so a later load can still create a worker, but that worker's load and fail events
        // are then ignored. The loaded and visibility maps are kept.
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (adWorkers != null) {
            adWorkers.clear();
        }
    }
}
