package unnamed;

/** Holds back a task (an ad SDK page launch) while the app is not ready; true when it was held back. */
public interface RunInterceptor<T> {
    boolean interceptRun(T task);
}
