package unnamed;

/** Posted when the main page should reload. */
public class RefreshEvent {
}
