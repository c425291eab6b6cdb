/*
 * Reward video worker that takes all loading, display and bidding from GdtRewardVideoAdWorker and
 * changes only the source type it reports.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker3 extends GdtRewardVideoAdWorker {
    public RewardVideoAdWorker3(Context context, AdSource loadSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String bidFactor) {
        super(context, loadSource, positionConfigItem, adListener, params, bidFactor);
    }

    /**
     * Always reports REWARD_VIDEO; the constructor passes every argument to the parent unchanged.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
