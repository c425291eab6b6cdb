// Stand-in for the maker's ad SDK (com.polestar.core, not served): another door to the SDK's service registry
// (ServiceManager): what the app registered for a type, nothing otherwise.
package com.polestar.core.base.services;

public class ServiceRegistry {

    public static <T> T getService(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
