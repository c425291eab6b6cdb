/*
 * Holds three lazily created Volley request queues that send over OkHttp with a Stetho network
 * interceptor. The default queue uses Volley's standard setup. The light and heavy queues come
 * from newQueue, with a disk cache under the app cache directory, a thread count derived from the
 * CPU count and response delivery on AsyncTask.SERIAL_EXECUTOR. The getters are synchronized, so
 * concurrent first calls create each queue only once.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppHelper;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.FeatureSwitch;
import unnamed.OkHttpStack;

/**
 * Shared Volley request queues.
 */
public class VolleyQueues {

    //default
    private static RequestQueue defaultQueue;

    /**
     * Created on the first getLightQueue call, using the application context.
     */
    private static RequestQueue lightQueue;

    /**
     * Created on the first getHeavyQueue call with the context passed then; later contexts are
     * ignored.
     */
    private static RequestQueue heavyQueue;

    private VolleyQueues() {
    }

    public static synchronized RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            // Volley.newRequestQueue starts the queue itself, and the context of the first call
            // sets where its cache lives.
            defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(client));
        }
        return defaultQueue;
    }

    public static synchronized RequestQueue getHeavyQueue(Context context) {
        int coreNum = Runtime.getRuntime().availableProcessors();
        if (heavyQueue == null) {
            // Uses at least 6 threads: 4 cores give max(6, 3) = 6, and 12 cores give 11.
            heavyQueue = newQueue(context, Math.max(6, coreNum - 1));
        }
        return heavyQueue;
    }

    public static synchronized RequestQueue getLightQueue() {
        int coreNum = Runtime.getRuntime().availableProcessors();
        if (lightQueue == null) {
            // Keeps the thread count between 1 and 4: 1 core gives 1, 4 cores give 3, and 8 cores
            // give 4.
            lightQueue = newQueue(AppHelper.getApplication(), Math.max(1, Math.min(4, coreNum - 1)));
        }
        return lightQueue;
    }

    /**
     * Each call builds and starts a separate queue with its own dispatcher threads; only the
     * getters reuse one.
     */
    public static RequestQueue newQueue(Context context, int num) {
        File cacheDir = new File(context.getCacheDir(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cache cache = new DiskBasedCache(cacheDir);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());
        FeatureSwitch.isEnabled();
        OkHttpClient OkHttpClient = builder.build();
        OkHttpStack stack = new OkHttpStack(OkHttpClient);

        Network network = new BasicNetwork(stack);
        // Responses go through AsyncTask.SERIAL_EXECUTOR, so listeners run one at a time off the
        // main thread. The queue is started here, so requests can be added right away.
        RequestQueue mRequestQueue = new RequestQueue(cache, network, num, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        mRequestQueue.start();

        return mRequestQueue;
    }

}
