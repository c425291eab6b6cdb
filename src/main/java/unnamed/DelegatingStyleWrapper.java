package unnamed;

import com.polestar.core.adcore.ad.view.style.IAdRender;

/**
 * 把原生模板包进广点通的 NativeAdContainer (同 AdContainerWrapper, 供 wrapperRender(IAdRender) 使用)
 */
public class DelegatingStyleWrapper extends AdContainerWrapper implements IAdRender {
    public DelegatingStyleWrapper(IAdRender wrapped) {
        super(wrapped);
    }
}
