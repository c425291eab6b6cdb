package unnamed;

/** Asks for a delayed upload of the queued statistics; the reason is logged. */
public interface FlushTrigger {
    void schedule(int reason);
}
