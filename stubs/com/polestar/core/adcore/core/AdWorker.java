// Stand-in for the maker's ad SDK (com.polestar.core, not served): loads and shows the ad of one app ad position.
// The position's sources come from AdPositionSettings (a plain local setting). load()/z() tries them in order:
// for each it sets the item's GDT bidding type in AdLoaderConfig, asks the project's factory of the source's network
// for a loader (Baidu AdLoaderFactory, CSJ CsjAdLoaderFactory, GDT AdWorkerFactory, Kuaishou KsAdLoaderFactory,
// Sigmob SigmobAdLoaderFactory) and starts it;
// a loader that gives up (loadNext()) passes on to the next source; when none is left the listener gets
// onAdFailed(last error). All of this runs on the main looper (posted). A loader's events reach the listener:
// onAdLoaded (after the loader's onLoaded()), and the show, click, close, video and reward events as the loader
// reports them. a(activity) shows the loaded ad (the loader renders into AdWorkerParams' container or the activity).
// A shown ad is handed to the revenue reporters (ReporterGroup). Each source's request and each event are reported
// with the loader's StatisticsAdBean through the project's AdStatsReporter; shows and clicks are counted (the SDK's
// ISdkConfigService answers them); a click on an ad of an app is handed to AdInstallTracker (kept while install tracking is on).
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.polestar.core.adcore.ad.data.AdInfo;
import com.polestar.core.adcore.ad.data.AdPositionSettings;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.AdLoaderConfig;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.bean.AdExtraRewardInfo;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.AdCacheManager;
import unnamed.AdInstallTracker;
import unnamed.AdLoaderFactory;
import unnamed.KsAdLoaderFactory;
import unnamed.SigmobAdLoaderFactory;
import unnamed.AdStatsReporter;
import unnamed.AdWorkerFactory;
import unnamed.CsjAdLoaderFactory;
import unnamed.NoOpAdListener;
import unnamed.PendingAdRecord;
import unnamed.ReporterGroup;

public class AdWorker {
    /** The worker each loaded loader reports to (a preloaded loader's events go to the worker that takes it). */
    private static final Map<AdLoader, WeakReference<AdWorker>> WORKERS = Collections.synchronizedMap(new WeakHashMap<>());
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Events events = new Events();
    /** Ad shows and clicks passed on since the app started. */
    static int shows;
    static int clicks;
    private IAdListener listener;
    private List<PositionConfigBean.PositionConfigItem> sources = new ArrayList<>();
    private int nextSource;
    private AdLoader current;
    private boolean loaded;
    private String lastError;
    private long loadStart;
    private long sourceStart;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener != null ? listener : new NoOpAdListener();
    }

    /** Sets the listener. */
    public void b(IAdListener listener) {
        this.listener = listener != null ? listener : new NoOpAdListener();
    }

    /** Loads (same as load()). */
    public void z() {
        load();
    }

    /** With AdWorkerParams' useCache, a loader preloaded by AdCacheManager for the position is taken first. */
    public void load() {
        dropLoader();
        AdLoader cached = params.isUseCache() ? AdCacheManager.getInstance().pollLoader(request != null ? request.c() : null) : null;
        if (cached != null) {
            WORKERS.get(cached).get().listener = listener;
            current = cached;
            loaded = true;
            handler.post(listener::onAdLoaded);
            return;
        }
        PositionConfigBean config = AdPositionSettings.get(request != null ? request.c() : null);
        sources = config != null ? new ArrayList<>(config.getAdConfig()) : new ArrayList<>();
        nextSource = 0;
        lastError = null;
        loadStart = SystemClock.elapsedRealtime();
        handler.post(this::loadNextSource);
    }

    /** Shows the loaded ad; without one the listener gets onAdShowFailed(). */
    public void a(Activity activity) {
        if (current != null && loaded) {
            current.show(activity);
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    /** The params (container) the ad is shown with. */
    public AdWorkerParams N() {
        return params;
    }

    /** The loader that loaded (or is loading), null when none. */
    public AdLoader L() {
        return current;
    }

    public boolean isReady() {
        return current != null && loaded;
    }

    /** The loaded ad's info, null when none loaded. */
    public AdInfo getAdInfo() {
        return current != null && loaded ? current.getAdInfo() : null;
    }

    /** Same as getAdInfo(). */
    public AdInfo S() {
        return getAdInfo();
    }

    /** Pauses the shown ad (its view was hidden). */
    public void T() {
        if (current != null) {
            current.pause();
        }
    }

    /** Destroys (same as destroy()). */
    public void O() {
        destroy();
    }

    public void destroy() {
        if (current != null) {
            current.destroy();
        }
        dropLoader();
        sources = new ArrayList<>();
    }

    /** Tracking points of the maker's statistics ("ad fetched", "ad prepared"): no statistics server here. */
    public void trackMGet() {
    }

    public void trackMPrepare() {
    }

    private void dropLoader() {
        if (current != null) {
            current.setOnLoadNext(null);
        }
        current = null;
        loaded = false;
    }

    private void loadNextSource() {
        String positionId = request != null ? request.c() : null;
        while (nextSource < sources.size()) {
            PositionConfigBean.PositionConfigItem item = sources.get(nextSource++);
            AdLoader loader = createLoader(item, positionId);
            if (loader == null) {
                AdSource source = item.getSource();
                lastError = "no loader for " + (source != null ? source.getNetwork() : null) + " ad type " + item.getAdType();
                continue;
            }
            current = loader;
            loader.setOnLoadNext(() -> onLoaderGaveUp(loader));
            sourceStart = SystemClock.elapsedRealtime();
            AdStatsReporter.reportAdRequest(loader.getStatisticsAdBean());
            loader.beginLoad();
            return;
        }
        current = null;
        if (listener != null) {
            listener.onAdFailed(lastError != null ? lastError : "no ad source configured for position " + positionId);
        }
    }

    private void onLoaderGaveUp(AdLoader loader) {
        if (loader != current || loaded) {
            return;
        }
        lastError = loader.getLoadFailMessage() != null ? loader.getLoadFailMessage() : "load failed: " + loader;
        current = null;
        loadNextSource();
    }

    private AdLoader createLoader(PositionConfigBean.PositionConfigItem item, String sceneAdId) {
        AdSource source = item.getSource();
        String network = source != null ? source.getNetwork() : null;
        AdLoaderConfig.getInstance().setBiddingType(item.getBiddingType());
        if (AdSource.BAIDU.equals(network)) {
            return AdLoaderFactory.createLoader(context, source, item, events, params, sceneAdId);
        } else if (AdSource.CSJ.equals(network)) {
            return CsjAdLoaderFactory.createLoader(context, source, item, events, params, sceneAdId);
        } else if (AdSource.GDT.equals(network)) {
            return AdWorkerFactory.createAdWorker(context, source, item, events, params, sceneAdId);
        } else if (AdSource.KUAISHOU.equals(network)) {
            return KsAdLoaderFactory.createLoader(context, source, item, events, params, sceneAdId);
        } else if (AdSource.SIGMOB.equals(network)) {
            return SigmobAdLoaderFactory.createLoader(context, source, item, events, params, sceneAdId);
        }
        return null;
    }

    /** What the loaders report to; reports it and passes it on to the app's listener. */
    private class Events implements IAdListener2 {
        private StatisticsAdBean bean() {
            return current != null ? current.getStatisticsAdBean() : null;
        }

        @Override
        public void onAdLoaded() {
            if (current == null || loaded) {
                return;
            }
            loaded = true;
            WORKERS.put(current, new WeakReference<>(AdWorker.this));
            current.onLoaded();
            long now = SystemClock.elapsedRealtime();
            AdStatsReporter.reportAdFill(bean(), now - loadStart, now - loadStart, now - sourceStart);
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            AdLoader loader = current;
            if (loader != null && !loaded) {
                AdStatsReporter.reportAdError(bean(), new ErrorInfo(-1, msg));
                lastError = msg;
                loader.setOnLoadNext(null);
                handler.post(() -> onLoaderGaveUp(loader));
            }
        }

        @Override
        public void onAdClicked() {
            clicks++;
            StatisticsAdBean bean = bean();
            AdStatsReporter.reportAdClick(bean);
            if (bean != null && !TextUtils.isEmpty(bean.getAdAppPackageName())) { // the tracker checks the setting
                AdInstallTracker.getInstance().track(PendingAdRecord.create(bean));
            }
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            shows++;
            AdStatsReporter.reportAdShow(bean(), null, 200, "");
            ReporterGroup.getInstance().dispatch(current);
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            AdStatsReporter.reportAdShow(bean(), null, -1, current != null ? current.getShowFailMessage() : null);
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            AdStatsReporter.reportAdShow(bean(), null, errorInfo.getCode(), errorInfo.getMessage());
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            AdStatsReporter.reportAdClose(bean());
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            AdStatsReporter.reportAdRewardClose(bean());
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            AdStatsReporter.reportAdSkip(bean());
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            AdStatsReporter.reportAdVideoEnd(bean());
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            AdStatsReporter.reportAdReward(bean());
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            AdStatsReporter.reportAdError(bean(), errorInfo);
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(AdExtraRewardInfo info) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(info);
            }
        }
    }
}
