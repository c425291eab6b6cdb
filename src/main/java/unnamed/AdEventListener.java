package unnamed;

import com.polestar.core.adcore.core.IAdListener;

/** The ad events of IAdListener, plus any other event of the ad. */
public interface AdEventListener extends IAdListener {
    void onAdEvent(Object event);
}
