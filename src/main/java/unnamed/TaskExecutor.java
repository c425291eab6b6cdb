package unnamed;

/** The shared pool for file work: CachedExecutor. */
public class TaskExecutor {
    public static CachedExecutor getInstance() {
        return CachedExecutor.getInstance();
    }
}
