/*
 * Bridges a script-side caller to the ad SDK. loadAd builds or reuses one AdWorker per ad id and
 * forwards each ad event to the newest callback for that id, as a JSON string carrying the id and
 * a numeric event code. showAd displays a cached ad on the main thread, but only after the load
 * listener has set its loaded flag. trackGet and trackPrepare forward tracking calls to a cached
 * worker. Three maps keyed by ad id hold the shared state, so loadAd must run for an id before the
 * other calls can act on it.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.RewardVideoStats;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainHandler;

public class FeedAdBridge {
    private static final String TAG  = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * One worker per ad id, created by the first loadAd for that id and reused afterward; no
     * method here removes entries.
     */
    HashMap<String,AdWorker> adWorkers=new HashMap<>();
    // ad id -> whether the ad has finished loading
    HashMap<String,Boolean> adLoadedStates=new HashMap<>();
    // ad id -> the caller of its latest load, which hears the ad's events
    HashMap<String,JsCallback> adCallbacks=new HashMap<>();

    private Activity activity;
    /**
     * Set by markDestroyed and read only inside the runnable that showAd posts.
     */
    private boolean destroyed;

    public FeedAdBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null without touching any map when param is null; otherwise returns the cached or
     * new worker for the id. Each call resets the loaded flag to false and replaces the callback
     * before the worker is asked to load. A reload therefore clears readiness until onAdLoaded
     * fires again, and later events go to the newest caller.
     */
    public AdWorker loadAd(JSONObject param, final JsCallback callback) throws JSONException {
        if(param==null||adWorkers==null){
            return null;
        }
        // optString yields an empty string when the key is absent, so a missing id is still cached
        // and loaded under that empty key.
        final String adId=param.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Only the object built by the first load for an id is captured by the listener. Each
        // event overwrites the same status key in it, so the string sent carries the id and the
        // latest code only.
        final JSONObject jsonObject=new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),adId);
        AdWorker adWorker=adWorkers.get(adId);
        adLoadedStates.put(adId,false);
        adCallbacks.put(adId,callback);
        if(adWorker==null) {
            // The listener looks up the callback and loaded state in the maps by id at event time,
            // instead of capturing the callback, which is what lets later loads redirect events.
            adWorker = new AdWorker(activity, new SceneAdRequest(adId),
                    null,
                    new IAdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Set before notifying the caller, so a showAd issued from within the
                            // callback finds the ad ready.
                            adLoadedStates.put(adId,true);
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),1);
                                // Code 1 marks a load; the other handlers send 2 to 10 in the same
                                // way, for example 6 on close and 10 on a skipped video.
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            // A failed load leaves the loaded flag false, so showAd keeps ignoring
                            // this id until a later load succeeds.
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})+reason);
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),2);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),3);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),4);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // These stats calls run after the caller is notified and fetch the
                            // worker from the cache, which holds it from creation onward.
                            RewardVideoStats.Companion.getInstanceLazy().countClick(adWorkers.get(adId));
                            RewardVideoStats.Companion.getInstanceLazy().countShow(adWorkers.get(adId));
                            RewardVideoStats.Companion.getInstanceLazy().reportDelayed(adWorkers.get(adId),adId);
                        }

                        @Override
                        public void onAdShowFailed() {
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),5);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),6);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Closing sends an immediate report, while the show handler above
                            // scheduled a delayed one.
                            RewardVideoStats.Companion.getInstanceLazy().reportInstant(adWorkers.get(adId),adId);
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),10);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),7);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),8);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRewardFinish() {
                            LogUtils.logi(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),9);
                                adCallbacks.get(adId).call(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
            LogUtils.logd(TAG,StringDecoder.decode(new byte[]{},new byte[]{})+adId);
            // Cached only on first creation, so later loads for the id reuse this worker and its
            // listener.
            adWorkers.put(adId,adWorker);
        }
        // Runs for cached and newly built workers alike, after the flag reset and callback swap
        // above.
        adWorker.z();
        return adWorker;
    }

    /**
     * Does nothing unless loadAd has created a worker for the id and its listener has reported a
     * load. The worker check comes first; because loadAd writes both maps together, the unboxing
     * of the loaded flag never meets a missing entry.
     */
    public void showAd(JSONObject param) throws JSONException {
        if(adWorkers ==null){
            return;
        }
        String adId=param.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        final AdWorker adWorker=adWorkers.get(adId);
        if(adWorker!=null&&adLoadedStates.get(adId)) {
            // The display is posted to the main thread. The destroyed flag is checked when the
            // runnable runs, not when it is posted, so a show queued just before markDestroyed is
            // dropped.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(destroyed){
                        return;
                    }

                    adWorker.a(activity);
                }
            }, false);
        }
    }
    /**
     * Returns true only when the id is non-empty and a worker is cached for it; nothing is created
     * here, so calls before loadAd return false.
     */
    public boolean trackGet(JSONObject param){
        if(param==null){
            return false;
        }
        String adId=param.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(!TextUtils.isEmpty(adId)){
            AdWorker adWorker = adWorkers.get(adId);
            if(adWorker!=null){
                adWorker.trackMGet();
                LogUtils.logd(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }

        }
        return false;
    }

    /**
     * Same lookup and result rules as trackGet, forwarding the prepare tracking call instead.
     */
    public boolean trackPrepare(JSONObject param){
        if(param==null){
            return false;
        }
        String adId=param.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(!TextUtils.isEmpty(adId)){
            AdWorker adWorker = adWorkers.get(adId);
            if(adWorker!=null){
                adWorker.trackMPrepare();
                LogUtils.logd(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }

        }
        return false;
    }

    /**
     * Only pending and later shows are suppressed; loads, event forwarding and tracking keep
     * working after this call.
     */
    public void markDestroyed() {
        destroyed=true;
    }
}
