/*
 * Reflection-based dispatcher that lets the game engine call methods by name on one bound bridge
 * object, passing a JSON argument and optionally a callback id. bindBridge must run first to store
 * the target object and the GL view; call then finds a method taking a JSONObject, or a JSONObject
 * plus CompletionHandler when a callback id is given, and invokes it. Asynchronous results sent to
 * the handler are URL-encoded, formatted into a script together with the callback id, and queued
 * on the GL thread for the Cocos service to evaluate. recycle clears both statics, after which
 * call returns an empty string and late callback results are dropped.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static state shared by every call; written only by bindBridge and recycle.
     */
    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object bridgeObj, GLSurfaceView glSurfaceView) {
        sCocosBridgeObj = bridgeObj;
        sCocos2dxGLSurfaceView = glSurfaceView;
    }

    public static String call(String method, String param, final String cbID) {

        // Without a bound object or a method name there is nothing to invoke, so the empty string
        // is returned.
        if (sCocosBridgeObj == null || TextUtils.isEmpty(method)) {
            return "";
        }

        Class<?> clazz = sCocosBridgeObj.getClass();
        try {
            // A non-empty callback id selects the two-argument method shape; the flag is turned
            // off when that shape is missing so the invoke below passes only the JSON argument.
            boolean flag = !TextUtils.isEmpty(cbID);

            // A param that is not valid JSON throws here, is caught by the outer catch, and the
            // call returns an empty string.
            JSONObject arg = new JSONObject(param);
            Method meth = null;

            if (flag) {
                try {
                    // getDeclaredMethod sees only methods declared on the bound object's own
                    // class, not inherited ones.
                    meth = clazz.getDeclaredMethod(method, new Class[]{JSONObject.class, CompletionHandler.class});
                } catch (Exception e) {
                    e.printStackTrace();
                    // no callback variant: fall back to the single-argument method
                    meth = clazz.getDeclaredMethod(method, new Class[]{JSONObject.class});
                    flag = false;
                }
            } else {
                // If no single-argument method exists either, NoSuchMethodException reaches the
                // outer catch and the call returns an empty string.
                meth = clazz.getDeclaredMethod(method, new Class[]{JSONObject.class});
            }

            // Lets private or otherwise inaccessible bridge methods be invoked.
            meth.setAccessible(true);

            // Both complete variants and setProgressData route through respond, so a method may
            // push several progress values before its final result, all tagged with the same
            // callback id.
            Object obj = flag ? meth.invoke(sCocosBridgeObj, arg, new CompletionHandler() {
                @Override
                public void complete(String retValue) {
                    respond(retValue, true);
                }

                @Override
                public void complete() {
                    respond("", true);
                }

                @Override
                public void setProgressData(String value) {
                    respond(value, false);
                }

                private void respond(String retValue, boolean complete) {
                    try {
                        // A null result is sent as an empty string rather than failing the
                        // encoding.
                        if (retValue == null) retValue = "";

                        retValue = URLEncoder.encode(retValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        retValue = retValue.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The format string receives the callback id first and the encoded value
                        // second.
                        String executeJs = String.format(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , cbID, retValue);

                        // After recycle the view is null and the response is silently discarded.
                        if (sCocos2dxGLSurfaceView != null) {
                            // queueEvent runs the evaluation on the GL render thread, whatever
                            // thread the bridge method completed on.
                            sCocos2dxGLSurfaceView.queueEvent(() -> dispatch(executeJs));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                private static void dispatch(final String js) {
                    ServiceRouter.getInstance().getCocosService().evalString(js);
                }

            }) : meth.invoke(sCocosBridgeObj, arg);

            // Void methods and null results give an empty string; in the callback shape this
            // synchronous return is separate from what the handler later delivers.
            return obj == null ? "" : obj.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }


    /**
     * Called when the game page goes away so the statics stop referencing the bridge object and
     * view.
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }

}
