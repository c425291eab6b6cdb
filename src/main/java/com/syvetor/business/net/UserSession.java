package com.syvetor.business.net;

import com.syvetor.business.utils.ConfigStore;
import com.syvetor.vipgift.StringDecoder;

/**
 * The server chosen in the debug menu. Kept in ConfigStore (a file outside the preference
 * stores, which the menu clears after a switch); ConfigStore keeps nothing outside debug builds.
 */
public class UserSession {
    private static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    /** The chosen server URL, or "" when none is chosen. */
    public String getCachedUrl() {
        return ConfigStore.getInstance().getConfig(KEY_URL, "");
    }

    public void setEnv(String url) {
        ConfigStore.getInstance().saveConfig(KEY_URL, url);
    }
}
