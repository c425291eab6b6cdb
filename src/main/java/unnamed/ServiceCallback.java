package unnamed;

/** A sign-in listener told success, failure or cancel; a caller overrides the ones it needs. */
public class ServiceCallback implements ResultListener {
    @Override
    public void onResult(ServiceResult result) {
        onSuccess(result);
    }

    @Override
    public void onError(String err) {
        onFailure(err);
    }

    public void onSuccess(ServiceResult result) {
    }

    public void onFailure(String message) {
    }
}
