// Stand-in for the maker's ad SDK (com.polestar.core, not served): the ad events with error and reward details.
package com.polestar.core.adcore.core;

import com.polestar.core.adcore.core.bean.AdExtraRewardInfo;
import com.polestar.core.adcore.core.bean.ErrorInfo;

public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(AdExtraRewardInfo info);
}
