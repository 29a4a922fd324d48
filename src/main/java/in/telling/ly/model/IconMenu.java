package in.telling.ly.model;

/**
 * One row of a popup menu: a drawable resource shown by IconMenuAdapter as the icon and the
 * title, which the menu listeners also switch on.
 */
public final class IconMenu {
    private final int icon;
    private final String title;

    public IconMenu(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
