/*
 * Runs the launch screen, which may exit early, then resolves a scheme from the starting intent
 * and waits for the privacy agreement. After agreement it either shows MustCheckPermissionActivity
 * or skips it by channel. It then activates the device and opens MainActivity. The scheme field is
 * the state carried along the way: it is set in onCreate and handed to MainActivity as an extra. A
 * failed activation shows a dialog that relaunches the app instead of continuing.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.MainInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.deviceActivate.DeviceActivateManager;
import com.polestar.core.privacyAgreement.PrivacyAgreementCallback;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.DeviceStatsHelper;
import unnamed.MainHandler;
import unnamed.RewardAdManager;
import unnamed.ServiceRouter;

public class LaunchActivity extends BaseActivity {
    private final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final int REQUEST_PERMISSTION = 1;
    /**
     * ARouter injection can fill this from the intent extras, but onCreate then replaces it with
     * resolveScheme's result.
     */
    @Autowired
    protected String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity closes at once, without starting the launch flow, only when it is not its
        // task's root and the intent carries both the given category and the given action.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(StringDecoder.decode(new byte[]{},new byte[]{})) && Objects.equals(intent.getAction(), StringDecoder.decode(new byte[]{},new byte[]{}))) {
                finish();
                return;
            }
        }

        AdConfigManager.setChannel(StringDecoder.decode(new byte[]{},new byte[]{}));

        scheme = SchemeResolver.getInstance().resolveScheme(getIntent());

        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        // Nothing goes further until onAgreed fires, because requestPermission, and through it
        // activation and navigation, are reached only from that callback.
        AdConfigManager.checkAgreement(this, new PrivacyAgreementCallback() {
            @Override
            public void onAgreed() {
                StatisticsReporter.reportStageOne();
                VersionSyncManager.INSTANCE.checkVersion(-4);
                // 请求权限
                requestPermission();
            }

            @Override
            public void onAction(int what) {
                // Codes 0, 1 and 2 go unchanged to upLoadActionRecord, and any other code is
                // ignored.
                switch (what) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    /**
     * The checks run in this order, and the first match skips the permission screen: a non-natural
     * channel, the default account, or a channel accepted by skipPermission while AppSettings
     * reports no prompt due. Every branch reaches handleActivityResult, either directly or through
     * onActivityResult.
     */
    private void requestPermission() {
        if (!isNatureChannel()) { // 非自然流 跳过权限检查
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            handleActivityResult();
            return;
        }
        if (ChannelUtils.isDefaultAccount(this)) {
            handleActivityResult();
            return;
        }
        if (!AppSettings.getInstance().isPromptDue() && skipPermission()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            handleActivityResult();
            return;
        }

        LogUtils.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        if (MustCheckPermissionActivity.needRequestPermission(this)) {
            Intent intent = new Intent(this, MustCheckPermissionActivity.class);
            startActivityForResult(intent, REQUEST_PERMISSTION);
        } else {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            handleActivityResult();
        }
    }

    private boolean skipPermission() {
        if (ChannelUtils.isThirdPartyChannel(this)) {
            return true;
        } else if (ChannelUtils.isAgentChannel(this)) {
            return true;
        } else if (ChannelUtils.isOverseasChannel(this)) {
            return true;
        } else if (ChannelUtils.isSpecialChannel(this)) {
            return true;
        }
        return false;
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The extra is added only for a non-empty scheme, and the finish call that follows removes
        // this screen, so going back from MainActivity does not return here.
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), scheme);
        }
        startActivity(intent);
        finish();
    }

    private void upLoadActionRecord(int action) {
        ServiceRouter.getInstance().getMainService().switchTab(action);
    }

    /**
     * With the flag set and the stored date still valid, activation starts without a callback and
     * MainActivity opens at once, so the activation result cannot hold up launch. Otherwise
     * navigation waits for onSuccess.
     */
    private void handleActivityResult() {
        if (AppSettings.getInstance().hasFlag() && !AppSettings.getInstance().isStoredDateExpired()) {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
            return;
        }
        deviceActivate(new ActivateCallback() {
            @Override
            public void onSuccess() {
                // On a first run, consumeFirstRun leads to a settings preference being committed
                // as true and postStateChanged(false); later runs hand upLoadEcpm to
                // MainHandler.postBackground instead. Either way MainActivity opens afterwards.
                if (AppSettings.getInstance().consumeFirstRun()) {
                    LogUtils.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    final SpUtils spUtils = SpUtils.getSettingsPrefs(AppHelper.getApplication());
                    spUtils.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
                    spUtils.commit();
                    RewardAdManager.getInstance().postStateChanged(false);
                } else {
                    LogUtils.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    MainHandler.postBackground(this::scheduleUpload);
                }
                gotoMainActivity();
            }

            private void scheduleUpload() {
                upLoadEcpm();
            }

            @Override
            public void onFail() {
                // On failure nothing navigates: the dialog is posted through postError, shown only
                // while this activity is not finishing, and its action calls
                // AppUtils.relaunchApp(true).
                MainHandler.postError(this::showFailDialog);
            }

            private void showFailDialog() {
                final LaunchAppFailDialog failDialog = new LaunchAppFailDialog(LaunchActivity.this, this::relaunchApp);
                if (!isFinishing()) {
                    failDialog.show();
                }
            }

            private void relaunchApp() {
                AppUtils.relaunchApp(true);
            }
        });
    }

    private void deviceActivate(final ActivateCallback callback) {
        int randomType;
        // randomType is 1 when PermissionUtils reports the permissions granted and 2 otherwise,
        // and it is the only value passed to activate besides the result handler.
        boolean isPermissionGranted = PermissionUtils.hasSelfPermissions(this, new String[]{});
        if (isPermissionGranted) {
            randomType = 1;
        } else {
            randomType = 2;
        }
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + (randomType == 1 ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{})));
        MainInitializer mainInitializer = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (mainInitializer != null) {
            mainInitializer.onPrivacyAgreed();
        }
        AdConfigManager.activate(randomType, bean -> {
            // Only code 200 counts as success, and the channel, nature flag and attribution count
            // are saved before onSuccess, so they are stored even when callback is null. Any other
            // code calls onFail, and only if a callback was given.
            if (bean.code == 200) {
                LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + bean.isNature() + StringDecoder.decode(new byte[]{},new byte[]{}) + bean.activityChannel + StringDecoder.decode(new byte[]{},new byte[]{}) + bean.attributionCount);
                ServiceRouter.getInstance().getAccountService().saveChannel(bean.activityChannel);
                AppSettings.getInstance().saveEnabledFlag(bean.isNature());
                AppSettings.getInstance().setIntPref(bean.attributionCount);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onFail();
            }
        });
        if (isNatureChannel()) {
            DeviceStatsHelper.getInstance().report();
        }
    }

    /**
     * Polls a settings preference every 50 ms, up to 100 times, until it is non-empty, so the
     * calling thread can be blocked in Thread.sleep for about 5 seconds.
     */
    private void upLoadEcpm() {
        final SpUtils spUtils = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        String ecpm = spUtils.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
        int sleepCount = 0;
        while (TextUtils.isEmpty(ecpm) && sleepCount < 100) {
            try {
                Thread.sleep(50);
                ecpm = spUtils.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + sleepCount + StringDecoder.decode(new byte[]{88, 4, 16, 53, 24, 4, 23, 0, 25, 0, 26, 17, 73},new byte[]{}) + ecpm);
                sleepCount++;
            } catch (Exception e) {
                e.printStackTrace();
                spUtils.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
                spUtils.commit();
                RewardAdManager.getInstance().finishLoad(false, false);
            }
        }
        // There are three outcomes. If the value is still empty, the preference is set and refresh
        // is called. If it equals the compared string, the preference is set and finishLoad(false,
        // false) is called. Any other value loads the ad with it and calls finishLoad(true,
        // false).
        final boolean timeoutFlag = TextUtils.isEmpty(ecpm);
        final boolean backupFlag = ecpm.equals(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (timeoutFlag || backupFlag) {
            LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm);
            spUtils.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
            spUtils.commit();
        } else {
            RewardAdManager.getInstance().loadAd(ecpm);
            LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm);
        }
        if (timeoutFlag) {
            RewardAdManager.getInstance().refresh();
        } else {
            RewardAdManager.getInstance().finishLoad(!backupFlag, false);
        }
    }

    private boolean isNatureChannel() {
        return DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes every finish happen without a transition, including
        // the early exit and the hand-off to MainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the permission screen continues to activation; any other result
        // leaves this screen where it is.
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatisticsReporter.reportStageSeven(StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
