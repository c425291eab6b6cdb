package unnamed;

/** The answer of the gift query (IMainService.addListener). */
public interface GiftCallback {
    void onSuccess(GiftInfo info);

    void onFailure(String message);
}
