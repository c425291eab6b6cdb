package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/** Hands a shown ad, or the periodic flush, on to the reporters. */
public interface AdDispatcher {
    void dispatch(AdLoader loader);

    void dispatchAll();
}
