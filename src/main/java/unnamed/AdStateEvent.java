package unnamed;

/** Posted when a reward ad has finished: whether the page should refresh. */
public class AdStateEvent {
    public final boolean refresh;

    public AdStateEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
