// Stand-in for the maker's ad SDK (com.polestar.core, not served): answer of an SDK bidding request.
package com.polestar.core.base.net;

public interface NetCallback<T> {

    void onSuccess(T data);

    void onFail(String message);
}
