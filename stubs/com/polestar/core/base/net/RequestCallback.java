// Stand-in for the maker's ad SDK (com.polestar.core, not served): answer of an SDK request, a failure told as onFail.
package com.polestar.core.base.net;

public abstract class RequestCallback<T> implements Callback<T> {

    public abstract void onFail(String message);

    @Override
    public void onFailure(String message) {
        onFail(message);
    }
}
