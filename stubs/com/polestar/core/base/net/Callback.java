// Stand-in for the maker's ad SDK (com.polestar.core, not served): answer of an SDK request.
package com.polestar.core.base.net;

public interface Callback<T> {

    void onSuccess(T data);

    void onFailure(String message);
}
