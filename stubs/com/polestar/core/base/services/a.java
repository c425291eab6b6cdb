// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated door to the SDK's service registry
// (ServiceManager): what the app registered for a type, nothing otherwise.
package com.polestar.core.base.services;

public class a {

    public static <T> T a(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
