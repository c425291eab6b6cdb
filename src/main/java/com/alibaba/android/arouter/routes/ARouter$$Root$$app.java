package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/** The app's route groups, as ARouter's annotation processor would write them (paths are hidden). */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ARouter$$Group$$app.class);
    }
}
