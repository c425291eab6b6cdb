package unnamed;

/** A ResultListener whose steps do nothing; a caller overrides the ones it needs. */
public class ResultListenerAdapter implements ResultListener {
    @Override
    public void onError(String err) {
    }

    @Override
    public void onResult(ServiceResult result) {
    }
}
