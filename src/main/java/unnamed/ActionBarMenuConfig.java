package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The action bar menu of a web page: icons shown in the bar, and an optional "more" drop-down. */
public class ActionBarMenuConfig {
    private List<ActionBarMenuItem> items = new ArrayList<>();
    private ActionBarMenuMore more;

    public List<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setItems(List<ActionBarMenuItem> items) {
        this.items = items;
    }

    public ActionBarMenuMore getMore() {
        return more;
    }

    public void setMore(ActionBarMenuMore more) {
        this.more = more;
    }
}
