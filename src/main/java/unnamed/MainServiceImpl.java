/*
 * Implements the main module's service interface by forwarding each call to the NetRequests
 * singleton, the account service, local settings or dialog helpers, and it holds no fields of its
 * own. The order flow starts in postEvent, which passes the order response on and, when that
 * response carries WeChat pay parameters, starts payment and then calls handleEvent to query the
 * order status. addListener makes sure the user is logged in before queryGiftInfo fetches
 * configuration values and stores them. refreshData runs queryVipStatus to store the channel, free
 * and VIP date values. GiftCallback results are posted through MainHandler, while most network
 * failures are only logged or printed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.pay.AppWXPayBean;
import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugModelLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

/**
 * 主模块对外接口的实现。
 * <p>
 * 只负责把调用分发给网络层 / 业务层，自身不保存任何状态。
 */
public class MainServiceImpl implements IMainService {

    /**
     * Left empty because this service needs no setup at init time.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * A new DebugItem is built on every call, so each caller gets its own view instance.
     */
    @Override
    public View createBannerView(Context context) {
        // 调试入口
        return new DebugItem(context);
    }

    @Override
    public void handleEvent(ServiceResult serviceResult) {
        // Any exception thrown while building or sending the status query is printed and
        // swallowed, so callers of handleEvent never see it; the response itself is dropped and
        // only Volley errors are logged.
        try {
            NetRequests.getInstance().queryStatus(serviceResult,
                    MainServiceImpl::ignoreResponse, MainServiceImpl::logFetchError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ignoreResponse(JSONObject resp) {
        // 这个接口此处不关心返回结果
    }

    /**
     * Error sink for the status query; it logs only the error's string form.
     */
    private static void logFetchError(VolleyError error) {
        LogUtils.log(error.toString());
    }


    @Override
    public void postEvent(ServiceResult serviceResult,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The caller's listener runs first with the raw order response, so it receives the result
        // even if the payment parsing below finds no pay data.
        NetRequests.getInstance().loadOrder(serviceResult, resp -> {
            listener.onResponse(resp);
            // 下单结果带微信支付参数时调起微信支付，支付后查询订单状态
            AppWXPayBean payBean = JSON.parseObject(resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AppWXPayBean.class);
            // When parsing yields null, no payment starts and no status query follows.
            if (payBean != null) {
                // Whatever the pay result is, the callback calls handleEvent with the same
                // serviceResult to query the order state; payment runs against the current top
                // activity.
                WxPayHelper.pay(ActivityUtils.getTopActivity(), payBean, result -> handleEvent(serviceResult));
            }
        }, errorListener);
    }

    @Override
    public void requestAlipayAuth(AlipayAuthBean alipayAuthBean,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Pure pass-through: the listeners receive the bind response directly, and exceptions
        // propagate to the caller.
        NetRequests.getInstance().bindAlipayAccount(alipayAuthBean, listener, errorListener);
    }

    @Override
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        NetRequests.getInstance().fetchConfig(listener, errorListener);
    }

    @Override
    public void initialize() {
        // Takes the same login-then-fetch path as addListener but with no callback, so the fetched
        // values are stored and not reported.
        addListener(null);
    }

    @Override
    public void addListener(final GiftCallback callback) {
        // Login is needed when no token is stored or when the settings flag a relogin; otherwise
        // the fetch runs right away.
        String token = ServiceRouter.getInstance().getAccountService().getToken();
        if (TextUtils.isEmpty(token) || AppSettings.getInstance().isReloginRequired()) {
            // 需要登录：先发起登录，登录成功后再查询
            ServiceRouter.getInstance().getAccountService().login(new AccountCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    // The fetch runs only after a successful login; userInfo itself is not used
                    // here.
                    queryGiftInfo(callback);
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (callback != null) {
                        // The failure is posted through MainHandler so the callback runs there and
                        // not on the login callback's thread; with a null callback the message is
                        // dropped.
                        MainHandler.post(() -> callback.onFailure(errorMessage));
                    }
                }
            });
        } else {
            queryGiftInfo(callback);
        }
    }

    @Override
    public void refreshData() {
        queryVipStatus();
    }

    /**
     * 拉取后端下发的配置，结果写入本地存储并回调给调用方。
     */
    private void queryGiftInfo(final GiftCallback callback) {
        try {
            // The success handler parses the response, checks mainValue, stores five strings in
            // the settings prefs, commits them, updates AppSettings, logs, and then reports
            // success.
            NetRequests.getInstance().submitUserInfo(resp -> {
                // 取出 resp 中的 json 字符串，解析为 GiftInfo 对象。
                GiftInfo info = JSON.parseObject(resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        GiftInfo.class);
                // mainValue is the one required field; without it nothing is written, so the
                // values stored earlier stay as they are.
                if (info == null || info.mainValue == null) {
                    // 失败
                    if (callback != null) {
                        MainHandler.post(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                SpUtils sp = SpUtils.getSettingsPrefs(AppHelper.getApplication());
                sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), info.mainValue);
                // Only mainValue is checked, so subValue and the later fields may be null when
                // they are passed to putString.
                sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), info.subValue);
                sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), info.detailValue);
                sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), info.extraValue);
                sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), info.optionValue);
                sp.commit();

                // cachedValue and prefValue go to AppSettings and not to the preferences written
                // above.
                AppSettings.getInstance().setCachedString(info.cachedValue);
                AppSettings.getInstance().setStringPref(info.prefValue);

                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + info.cachedValue);
                if (callback != null) {
                    // onSuccess receives the parsed info only after commit has been called on the
                    // stored values.
                    MainHandler.post(() -> callback.onSuccess(info));
                }
            }, error -> {
                if (callback != null) {
                    MainHandler.post(() -> callback.onFailure(error.getMessage()));
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building the request are printed and reported as a failure,
            // so a non-null callback still gets a result on this path.
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    /**
     * 查询用户状态并写入本地存储，同时设置 NatureChannelChecker 的渠道标记。
     */
    private void queryVipStatus() {
        try {
            NetRequests.getInstance().fetchUserData(resp -> {
                // The boxed types start as null so the code can tell a response with no data
                // object from one holding false or zero; once the object exists, optBoolean and
                // optLong supply false and 0 for missing keys.
                Boolean isNatureChannel = null;
                Boolean isFree = null;
                Long vipEnd = null;
                String vipStartDate = "";
                JSONObject ad = resp.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ad != null) {
                    isNatureChannel = ad.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    isFree = ad.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipEnd = ad.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipStartDate = ad.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                SpUtils sp = SpUtils.getSettingsPrefs(AppHelper.getApplication());
                // With no data object, the channel flag is reset to false in memory but the stored
                // flag is left untouched.
                if (isNatureChannel != null) {
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + isNatureChannel);
                    NatureChannelChecker.setNatureChannel(isNatureChannel);
                    sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNatureChannel);
                } else {
                    NatureChannelChecker.setNatureChannel(false);
                }
                if (isFree != null) {
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + isFree);
                    sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isFree);
                }
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + vipEnd);
                // A zero or missing end time stores the second decoded value in place of a number;
                // otherwise the number is stored as text, e.g. a vipEnd of 12345 is stored as
                // "12345".
                if (vipEnd != null && vipEnd != 0) {
                    sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(vipEnd));
                } else {
                    sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Start-date handling runs only when the response gives a non-empty value.
                if (!TextUtils.isEmpty(vipStartDate)) {
                    String t = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    // The first-day record is written only once. When its stored key is empty, it
                    // stores today's date, or yesterday's when shouldBackdateOneDay is set,
                    // together with source 1 or 2 and a counter reset to 0; later calls skip this
                    // step.
                    if (TextUtils.isEmpty(t)) {
                        String day0;
                        int vipSource;
                        if (AppSettings.getInstance().shouldBackdateOneDay()) {
                            // For example, with backdating on and a run on day D, day0 is D minus
                            // one day formatted by formatYmd, and vipSource is 2.
                            day0 = DateUtils.formatYmd(DateUtils.addDays(new Date(), -1));
                            vipSource = 2;
                        } else {
                            day0 = DateUtils.formatYmd(new Date());
                            vipSource = 1;
                        }
                        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), day0);
                        sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), vipSource);
                        sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + day0
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + vipSource
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The server's start date is stored on every call that gives a non-empty
                    // value, unlike the one-time first-day record above.
                    sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipStartDate);
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + vipStartDate);
                }
                // All puts from this response, including the channel and free flags, are followed
                // by this single commit.
                sp.commit();
            }, error -> {
                // Volley errors are only logged, so the channel flag and the stored values keep
                // their last state.
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If sending the request throws, the channel flag falls back to false, the same as in
            // the no-data case.
            NatureChannelChecker.setNatureChannel(false);
        }
    }

    @Override
    public void showDialog(Context context, DialogCallback callback) {
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public void requestData(String s, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Pass-through: the listeners get the response for s directly, and exceptions reach the
        // caller.
        NetRequests.getInstance().requestWithValue(s, listener, errorListener);
    }

    @Override
    public void switchTab(int position) {
        try {
            // The tab position is sent as the request type; success is ignored and failures are
            // logged, so switching tabs never waits on the network.
            NetRequests.getInstance().requestWithType(position,
                    MainServiceImpl::ignoreSuccess, MainServiceImpl::logErrorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ignoreSuccess(JSONObject resp) {
    }

    private static void logErrorMessage(VolleyError error) {
        LogUtils.log(error.toString());
    }


    @Override
    public void bindActivity(Activity activity) {
        // 弹出口令弹窗，通过后进入调试面板
        MainHandler.post(() -> {
            new PasswordDialog(activity, () -> DebugModelLauncher.showDebugPanel(activity)).show();
        });
    }

    @Override
    public boolean isVipUser() {
        // 主界面是否在栈里
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isLogin() {
        Activity top = ActivityUtils.getTopActivity();
        // With no tracked top activity, the result is false.
        if (top == null) return false;
        // This is an exact class match, so a subclass of MainActivity on top yields false.
        return MainActivity.class.equals(top.getClass());
    }
}
