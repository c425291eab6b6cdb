package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

/** Extra data kept in the settings store and sent with the user-info report. */
public class DataManager {
    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    public String getExtraData() {
        return SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
