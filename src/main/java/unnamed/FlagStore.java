package unnamed;

/** A stored on/off flag; setEnabled tells whether it was written. */
public interface FlagStore {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
