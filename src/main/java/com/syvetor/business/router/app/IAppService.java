package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app module's service, found through ServiceRouter. */
public interface IAppService extends IProvider {

    /** The channel the app was configured with (ChannelUtils compares it with the package's channel). */
    String getChannel();
}
