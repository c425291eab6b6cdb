package unnamed;

import android.content.Context;

/** One link of the deep-link chain: handles the link or passes it to the next handler. */
public interface DeepLinkHandler {
    boolean tryHandle(Context context, String data);

    void setNext(DeepLinkHandler handler);

    DeepLinkHandler getNext();
}
