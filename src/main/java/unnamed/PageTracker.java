package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the page-event listeners whose config is enabled. */
public class PageTracker {
    private static final List<PageListener> listeners = new ArrayList<>();

    public static synchronized void register(PageListener listener) {
        if (listener.config.enabled) {
            listeners.add(listener);
        }
    }
}
