// Stand-in for DSBridge-Android 2.x (wendu.dsbridge, JitPack only): a WebView whose page calls the public
// @JavascriptInterface methods of the object given to setJavascriptInterface, by name, through
// window._dsbridge.call(method, argsJson); a "_dscbstub" entry in the args names the page's callback
// that receives CompletionHandler results.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Object jsb;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String args) {
                return dispatch(methodName, args);
            }
        }, BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        jsb = object;
    }

    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    private String dispatch(String methodName, String argsJson) {
        Object target = jsb;
        if (target == null) {
            return "";
        }
        try {
            JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
            Object callback = args.remove(CALLBACK_KEY);
            if (callback != null) {
                Method async = findMethod(target, methodName, JSONObject.class, CompletionHandler.class);
                if (async != null) {
                    async.invoke(target, args, new JsCompletion(callback.toString()));
                    return "";
                }
            }
            Method sync = findMethod(target, methodName, JSONObject.class);
            if (sync == null) {
                Log.w(TAG, "no @JavascriptInterface method " + methodName);
                return "";
            }
            Object ret = sync.invoke(target, args);
            return ret == null ? "" : ret.toString();
        } catch (Exception e) {
            Log.e(TAG, "call " + methodName + " failed", e);
            return "";
        }
    }

    private static Method findMethod(Object target, String name, Class<?>... types) {
        try {
            Method m = target.getClass().getMethod(name, types);
            return m.isAnnotationPresent(JavascriptInterface.class) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private class JsCompletion implements CompletionHandler {
        private final String callback;

        JsCompletion(String callback) {
            this.callback = JSONObject.quote(callback);
        }

        @Override
        public void complete(String retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send("", true);
        }

        @Override
        public void setProgressData(String value) {
            send(value, false);
        }

        private void send(String value, boolean done) {
            String script = "try{window[" + callback + "](" + JSONObject.quote(value == null ? "" : value) + ");"
                    + (done ? "delete window[" + callback + "];" : "") + "}catch(e){}";
            evaluateJavascript(script);
        }
    }
}
