package unnamed;

/** Whether requests go to the server chosen in the debug menu (see NetParams.getBaseUrl). */
public class ServerEnvironment {
    public static boolean current() {
        return FeatureSwitch.isEnabled();
    }
}
