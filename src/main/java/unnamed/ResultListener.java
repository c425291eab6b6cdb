/*
 * Callback contract for an operation's outcome: onError and onResult must be implemented, while
 * onStart and onCancel default to doing nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResultListener{
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    default void onStart() {
    }

    void onError(String err);
    void onResult(ServiceResult result);

    default void onCancel() {
    }

}
