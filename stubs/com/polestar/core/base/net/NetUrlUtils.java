// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK server's address and url joining (NetUtils).
package com.polestar.core.base.net;

public class NetUrlUtils {

    public static String getHost() {
        return NetUtils.getHost();
    }

    public static String buildUrl(String host, String service, String path) {
        return NetUtils.buildUrl(host, service, path);
    }
}
