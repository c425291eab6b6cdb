package unnamed;

/** Receives page events under its PageConfig; true when it consumed the event. */
public abstract class PageListener {
    final PageConfig config;

    public PageListener(PageConfig config) {
        this.config = config;
    }

    public abstract boolean onEvent(int eventId, String eventPage);
}
