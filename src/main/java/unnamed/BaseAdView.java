/*
 * Base class for an ad view that wraps an ad payload of type T. Subclasses supply the metadata and
 * the view, and this class forwards show, click and show-failure events to an optional listener
 * through ThreadUtils2.runOnMainThread. Display takes two steps: showAd calls onBindView at once,
 * then 200 ms later, through a main-looper handler, passes the view as the only click view to
 * showViews. showViews binds through onBindViews only on its first call. toJson collects the type,
 * id, source name, keywords and title into a JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.R;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdView<T> {

    /**
     * The ad payload given to the constructor; this class stores it but never reads it.
     */
    protected T data;
    protected List<String> extraKeys;
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * May be null; each notify method checks it before calling.
     */
    protected IAdListener listener;
    /**
     * Bound to the main looper, so the delayed attach posted by showAd runs on the main thread
     * whatever thread called showAd.
     */
    protected Handler handler;
    protected com.polestar.core.adcore.ad.view.style.AdViewStyle style;
    /**
     * Starts false and becomes true on the first showViews call; nothing here resets it, so
     * onBindViews runs at most once per instance.
     */
    private boolean reported;

    public BaseAdView(T t, IAdListener listener) {
        this.data = t;
        setListener(listener);
        this.handler = new Handler(Looper.getMainLooper());
        reported = false;
    }

    public void setStyle(com.polestar.core.adcore.ad.view.style.AdViewStyle style) {
        long start = System.currentTimeMillis();
        this.style = style;
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public abstract void loadAd();


    /**
     * The callback is handed to ThreadUtils2.runOnMainThread rather than called in place, so the
     * listener is reached through notifyShowed when that runnable runs.
     */
    public void postShowed() {
        long start = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> {
            notifyShowed();
        },false);
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyShowed() {
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postClicked() {
        long start = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> {
            notifyClicked();
        },false);
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClicked() {
        long start = System.currentTimeMillis();
        if (listener != null)
            listener.onAdClicked();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The error is captured by the lambda and delivered unchanged when the runnable runs.
     */
    public void postShowFailed(ErrorInfo error) {
        long start = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> {
            notifyShowFailed(error);
        },false);
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An IAdListener2 receives the ErrorInfo, but a plain IAdListener gets the no-argument
     * onAdShowFailed, so the error details are dropped for it.
     */
    private void notifyShowFailed(ErrorInfo error) {
        long start = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof IAdListener2)
                ((IAdListener2) listener).onAdShowFailed(error);
            else
                listener.onAdShowFailed();
        }
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onBindView runs synchronously with the container and view, while attaching waits 200 ms on
     * the handler. If showViews is called directly within those 200 ms, it clears the handler and
     * the scheduled attach never runs.
     */
    public void showAd(ViewGroup container ,View adView) {
        long start = System.currentTimeMillis();
        onBindView(container, adView);
        handler.postDelayed(()->{
            attachView(adView,container);
        },200l);
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps adView in a one-element list, so the ad view itself is the only click view passed to
     * showViews.
     */
    private void attachView(View adView,ViewGroup adContainer){
        long start = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        showViews(adContainer,clickViews);
        AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Clearing every pending callback on the handler cancels any attach still waiting from showAd.
     * For example, if showAd is called and showViews is then called directly at 50 ms, the direct
     * call binds and the 200 ms attach is dropped. Any later call only logs a warning.
     */
    public void showViews(ViewGroup adContainer, List<View> clickViews) {
        long start = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        // the views are bound only once
        if(!reported){
            // The flag is set before onBindViews runs, so a nested showViews call made from inside
            // onBindViews takes the warning branch instead of binding again.
            reported = true;
            onBindViews(adContainer, clickViews);
        }else {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getListener() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * The notify methods read this field only when they run, so a listener swapped in after a post
     * but before it runs receives that event.
     */
    public void setListener(IAdListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook; subclasses override it to bind before the 200 ms delay starts.
     */
    protected void onBindView(ViewGroup adContainer, View clickView) {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook; reached only through the first showViews call on an instance.
     */
    protected void onBindViews(ViewGroup adContainer, List<View> clickViews) {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public abstract String getAdType();

    public abstract String getAdId();

    public abstract String getSourceName();

    public abstract List<String> getKeywords();

    /**
     * The default is null; subclasses override this when they have a subtitle.
     */
    public String getSubtitle() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The default is null; subclasses override this when they have a description.
     */
    public String getDescription() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The default is null; subclasses override this when they have button text.
     */
    public String getButtonText() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract String getTitle();

    public abstract boolean isValid();

    public abstract String getPlacementId();

    public abstract String getAppId();

    public abstract int getLayoutId();

    public abstract View getAdView();

    /**
     * Keywords are wrapped in a JSONArray. If any put throws JSONException, the exception is
     * swallowed and the object is returned with only the keys added before the failure. With
     * Android's JSONObject, a null value from a getter leaves its key out.
     */
    public JSONObject toJson() {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getSourceName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(getKeywords()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
        } catch (JSONException e) {
        }
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
    /**
     * Returns the R.id.tag_native_render resource id.
     */
    protected int getRenderTagId() {
        long start = System.currentTimeMillis();
        int i = R.id.tag_native_render;
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }


    /**
     * The default returns null; subclasses that wrap the container override this.
     */
    protected ViewGroup getContainer(ViewGroup adContainer){
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The default returns null, meaning no extra data.
     */
    public String getExtra() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time> 1686621664870L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
