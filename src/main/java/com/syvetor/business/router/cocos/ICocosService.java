package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The Cocos game module's service, found through ServiceRouter. */
public interface ICocosService extends IProvider {
    void dispatchEvent(String event);

    void evalString(String script);
}
