package unnamed;

/** Whether keys and logs of the debug build are used. */
public class KeyProvider {
    public static boolean isDebug() {
        return FeatureSwitch.isDebug();
    }
}
