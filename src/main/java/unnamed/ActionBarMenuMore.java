package unnamed;

import java.util.ArrayList;

/** The "more" icon of the action bar menu and the entries it drops down. */
public class ActionBarMenuMore {
    private String icon;
    private ArrayList<ActionBarMenuItem> items;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ActionBarMenuItem> items) {
        this.items = items;
    }
}
