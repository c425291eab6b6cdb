package unnamed;

import com.polestar.core.deviceActivate.PrejudgeNatureBean;
import com.syvetor.business.scenead.Callback;

/** Decides whether the install counts as a nature channel, given the ad SDK's own guess. */
public interface NatureChannelListener {
    void check(PrejudgeNatureBean bean, Callback callback);
}
