package unnamed;

/** Receives a number (the seconds left of CountdownTicker). */
public interface IntCallback {
    void accept(int value);
}
