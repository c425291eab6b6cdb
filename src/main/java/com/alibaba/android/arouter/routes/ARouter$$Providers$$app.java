/*
 * Lets ARouter find a service by its interface: loadInto maps each of three interfaces to the
 * class that implements it, through put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

import unnamed.AccountServiceImpl;
import unnamed.CocosServiceImpl;
import unnamed.MainServiceImpl;

/** The app's services by interface, as ARouter's annotation processor would write them. */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        put(providers, IAccountService.class, AccountServiceImpl.class);
        put(providers, IMainService.class, MainServiceImpl.class);
        put(providers, ICocosService.class, CocosServiceImpl.class);
    }

    private static void put(Map<String, RouteMeta> providers, Class<?> service, Class<?> implementation) {
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The key is the interface's fully qualified name from Class.getName(), which is what a
        // lookup by interface type uses, so moving or renaming an interface changes its key. Path
        // and group still come from StringDecoder.decode.
        providers.put(service.getName(), RouteMeta.build(RouteType.PROVIDER, implementation, path, StringDecoder.decode(new byte[]{}, new byte[]{}), null, -1, Integer.MIN_VALUE));
    }
}
