package app.db;

import com.skydoves.powermenu.CustomPowerMenu;

import in.telling.ly.model.IconMenu;

/**
 * The comment row menu's helper (OptionClickListener kind 1): adds one icon row to the menu being
 * built.
 */
public final class LikeDao {
    private LikeDao() {
    }

    @SuppressWarnings("unchecked")
    public static void addMenuItem(int icon, String title, CustomPowerMenu.Builder builder) {
        builder.addItem(new IconMenu(icon, title));
    }
}
