package unnamed;

/** The answer of a sign-in: the user, or why it failed; a caller overrides the failures it needs. */
public abstract class AccountCallback {
    public abstract void onSuccess(UserInfo userInfo);

    public void onFailure(String message) {
    }

    public void onError(String message) {
    }
}
