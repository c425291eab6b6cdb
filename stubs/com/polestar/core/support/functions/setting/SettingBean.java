// Stand-in for the maker's ad SDK (com.polestar.core, not served): which entries the SDK's settings page shows.
package com.polestar.core.support.functions.setting;

/**
 * Holds eight show flags, each true until its setter clears it; nothing here reads them back.
 */
public class SettingBean {
    private boolean showPrivacy = true;
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;
    private boolean showLogoutAccount = true;
    private boolean showPushMessage = true;

    public void setShowPrivacy(boolean show) {
        showPrivacy = show;
    }

    public void setShowUserTerm(boolean show) {
        showUserTerm = show;
    }

    public void setShowSDKList(boolean show) {
        showSDKList = show;
    }

    public void setShowPermission(boolean show) {
        showPermission = show;
    }

    public void setShowRollback(boolean show) {
        showRollback = show;
    }

    public void setShowFeedback(boolean show) {
        showFeedback = show;
    }

    public void setShowLogoutAccount(boolean show) {
        showLogoutAccount = show;
    }

    public void setShowPushMessage(boolean show) {
        showPushMessage = show;
    }
}
