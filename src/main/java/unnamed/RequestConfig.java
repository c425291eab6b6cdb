package unnamed;

/** Whether requests go to the server chosen in the debug menu (see NetParams.getBaseUrl). */
public class RequestConfig {
    public static boolean get() {
        return FeatureSwitch.isEnabled();
    }
}
