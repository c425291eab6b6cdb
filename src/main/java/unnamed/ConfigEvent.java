package unnamed;

/** Posted (sticky) when a page asks the app to reload its configuration. */
public class ConfigEvent {
}
