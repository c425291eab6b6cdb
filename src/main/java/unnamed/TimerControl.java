package unnamed;

/** Starting and pausing a usage timer, and its ticking. */
public interface TimerControl {
    void start();

    void pause();

    void startTicking();

    void stopTicking();
}
