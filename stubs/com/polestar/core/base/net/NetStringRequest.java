// Stand-in for the maker's ad SDK (com.polestar.core, not served): a Volley request whose answer is the response text
// (see NetRequestBase).
package com.polestar.core.base.net;

import android.content.Context;

public class NetStringRequest extends NetRequestBase<NetStringRequest, String> {

    protected NetStringRequest(BaseBuilder builder) {
        super(builder);
    }

    public static BaseBuilder create(Context context) {
        return new BaseBuilder(context, null) {
            @Override
            public NetRequestBase build() {
                return new NetStringRequest(this);
            }
        };
    }
}
