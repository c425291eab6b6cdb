package unnamed;

/** A view that refreshes its content when pulled down, as its refresh listener sees it. */
public interface RefreshLayout {
}
