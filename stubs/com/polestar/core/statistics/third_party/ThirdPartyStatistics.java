// Stand-in for the maker's ad SDK (com.polestar.core, not served): hands events to the outside statistics class the
// app registered at start (i.a(Class), an IThirdPartyStatistics); with none registered the event is dropped.
package com.polestar.core.statistics.third_party;

import android.content.Context;

import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

public class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();
    private IThirdPartyStatistics statistics;

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String key, JSONObject values) {
        IThirdPartyStatistics target = registered();
        if (target != null) {
            target.execUpload(context, key, values);
        }
    }

    private synchronized IThirdPartyStatistics registered() {
        if (statistics == null && AdConfigManager.getParams() != null) {
            Class<?> type = AdConfigManager.getParams().getThirdPartyStatisticsClass();
            if (type != null) {
                try {
                    statistics = (IThirdPartyStatistics) type.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return statistics;
    }
}
