/*
 * Obtains a device query id through Main, keeps the user's cdid in step with it, and reports the
 * outcome to the configured DeviceIdListener. init restores a cached cdid from SharedPrefs,
 * initialises Main with the app key and calls requestQueryId. The callback handleQueryId checks
 * the id, retries once on failure and passes a valid id to syncCdid. syncCdid either uploads the
 * new cdid through IUserService or holds it in pendingCdid while getWxUserInfo returns null, and
 * flushPendingCdid sends it later. A successful upload writes the cdid back to SharedPrefs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

public class DeviceIdManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DeviceIdManager instance;
    /**
     * Set by init only after the app key check passes; requestQueryId, the debug toast and
     * saveUpdatedCdid all use it.
     */
    private Context context;
    /**
     * Counts failed queries across callbacks and is never reset, so only one retry happens over
     * the manager's lifetime.
     */
    private int retryCount = 0;
    /**
     * A cdid that syncCdid could not upload yet; flushPendingCdid sends and clears it.
     */
    private String pendingCdid;

    public static DeviceIdManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        DeviceIdManager manager = instance;
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    public void init(Application application, AdConfig adConfig) {
        long startTime = System.currentTimeMillis();
        String appKey = adConfig.getAppKey();
        // Without an app key Main is never initialised, so the listener is told of failure with a
        // null id and init returns before the context is stored.
        if (TextUtils.isEmpty(appKey)) {
            DeviceIdListener listener = adConfig.getDeviceIdListener();
            if (listener != null) {
                listener.onResult(false, null);
            }
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - startTime > 1686621665156L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = application;

        SharedPrefs sharedPrefs = new SharedPrefs(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cdid = sharedPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restoring the cached cdid first gives AdConfigManager a value before the query result
        // comes back.
        if (!TextUtils.isEmpty(cdid)) {
            AdConfigManager.setCdid(cdid);
        }
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.requestQueryId();
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestQueryId() {
        long startTime = System.currentTimeMillis();
        // Passes handleQueryId as the callback that receives the query id.
        Main.getQueryID(this.context, AdConfigManager.getAppId(), null, 1, this::handleQueryId);
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleQueryId(String queryId) {
        long startTime = System.currentTimeMillis();
        boolean isValidId = false;
        // An id made only of '0' characters counts as invalid
        if (!TextUtils.isEmpty(queryId)) {
            // The id is trimmed first, so " 000 " is invalid while "0a1" is valid at its second
            // character.
            char[] chars = queryId.trim().toCharArray();
            for (char ch : chars) {
                if (ch != '0') {
                    isValidId = true;
                    break;
                }
            }
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
        if (!isValidId) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            // The toast only appears in debug builds with a network connection; logging happens
            // regardless.
            if (AdConfigManager.isDebug() && DeviceInfo.isNetworkConnected(this.context)) {
                ToastUtils.showToast(this.context, message, true);
            }
            this.retryCount++;
            // First failure: the count becomes 1, a new query starts and the listener is not
            // called. Second failure: the count becomes 2, and control falls through to report
            // false.
            if (this.retryCount <= 1) {
                this.requestQueryId();
                if (System.currentTimeMillis() - startTime > 1686621665156L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            syncCdid(queryId);
        }

        // Reached on a valid id or after the retry is used up; the listener gets the cdid that
        // getUser returns, not queryId itself.
        DeviceIdListener listener = AdConfigManager.getConfig().getDeviceIdListener();
        if (listener != null) {
            listener.onResult(isValidId, AdConfigManager.getUser().getCdid());
        }
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void syncCdid(String newCdid) {
        long startTime = System.currentTimeMillis();
        String currentCdid = AdConfigManager.getUser().getCdid();
        // newCdid is non-empty here because only a valid id reaches syncCdid.
        if (!newCdid.equals(currentCdid)) {
            AdConfigManager.setCdid(newCdid);
            // The upload waits until user info exists; a later deferred id replaces any earlier
            // pending one.
            if (ServiceManager.getService(IUserService.class).getWxUserInfo() == null) {
                this.pendingCdid = newCdid;
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (System.currentTimeMillis() - startTime > 1686621665156L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            this.uploadCdid(newCdid);
        } else {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        ServiceManager.getService(IUserService.class)
                .updateUserCdid(cdid, object -> saveUpdatedCdid(cdid, object), error -> logVolleyError(error));
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveUpdatedCdid(String cdid, JSONObject object) {
        long startTime = System.currentTimeMillis();
        // Stores the uploaded cdid in SharedPrefs; the response object is not read.
        new SharedPrefs(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flushPendingCdid() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(this.pendingCdid)) {
            // Cleared right after the upload starts so a second call does not resend it; a failed
            // upload does not put it back.
            this.uploadCdid(this.pendingCdid);
            this.pendingCdid = null;
        }
        if (System.currentTimeMillis() - startTime > 1686621665156L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
