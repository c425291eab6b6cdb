// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK server's address and url joining.
// The maker's server can't be had: the address is a local setting, pointed at a server on this machine.
package com.polestar.core.base.net;

import android.content.Context;
import android.provider.Settings;

public class NetUtils {
    /** Local setting: the address of the SDK's server (bids, statistics, user requests). */
    public static volatile String serverUrl = "http://127.0.0.1:8080/";

    public static String getBaseUrl() {
        return serverUrl;
    }

    public static String getHost() {
        return serverUrl;
    }

    /** base, service and path joined with single slashes; empty parts are left out. */
    public static String buildUrl(String base, String service, String path) {
        StringBuilder url = new StringBuilder(base == null ? "" : base);
        for (String part : new String[]{service, path}) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            boolean slashEnd = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            boolean slashStart = part.startsWith("/");
            if (slashEnd && slashStart) {
                url.append(part, 1, part.length());
            } else if (!slashEnd && !slashStart && url.length() > 0) {
                url.append('/').append(part);
            } else {
                url.append(part);
            }
        }
        return url.toString();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
