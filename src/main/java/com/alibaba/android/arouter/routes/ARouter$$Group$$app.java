/*
 * Fills the routing table for this group: loadInto registers eight destinations, three services
 * and five screens, each through put. put keys a RouteMeta by a path that comes from
 * StringDecoder.decode.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.business.scenead.SenceAdLaunchActivity;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import java.util.Map;

import unnamed.AccountServiceImpl;
import unnamed.CocosServiceImpl;
import unnamed.MainServiceImpl;

/** The app's routed pages and services, as ARouter's annotation processor would write them. */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, RouteType.PROVIDER, AccountServiceImpl.class);
        put(atlas, RouteType.PROVIDER, MainServiceImpl.class);
        put(atlas, RouteType.PROVIDER, CocosServiceImpl.class);
        put(atlas, RouteType.ACTIVITY, LaunchActivity.class);
        put(atlas, RouteType.ACTIVITY, SenceAdLaunchActivity.class);
        put(atlas, RouteType.ACTIVITY, ShareActivity.class);
        put(atlas, RouteType.ACTIVITY, CommonDialogWebViewActivity.class);
        put(atlas, RouteType.ACTIVITY, CommonWebViewActivity.class);
    }

    private static void put(Map<String, RouteMeta> atlas, RouteType type, Class<?> destination) {
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        atlas.put(path, RouteMeta.build(type, destination, path, StringDecoder.decode(new byte[]{}, new byte[]{}), null, -1, Integer.MIN_VALUE));
    }
}
