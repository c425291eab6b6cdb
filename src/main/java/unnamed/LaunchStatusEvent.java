package unnamed;

import wendu.dsbridge.CompletionHandler;

/** A page asks for the launch status; the subscriber answers through the handler. */
public class LaunchStatusEvent {
    public final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
