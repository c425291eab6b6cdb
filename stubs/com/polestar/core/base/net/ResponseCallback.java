// Stand-in for the maker's ad SDK (com.polestar.core, not served): answer of an SDK bidding request; onError tells
// a failure as onFail.
package com.polestar.core.base.net;

public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(String message);

    public void onError(String message) {
        onFail(message);
    }
}
