package unnamed;

/** One entry of the web page's action bar menu: an icon or title that opens a route. */
public class ActionBarMenuItem {
    private String icon;
    private String title;
    private String action;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
