// Stand-in for PowerMenu (com.skydoves.powermenu.PowerMenuItem): one text row of a PowerMenu.
package com.skydoves.powermenu;

public class PowerMenuItem {
    protected CharSequence title;
    protected boolean isSelected;
    protected int icon;

    public PowerMenuItem(CharSequence title) {
        this.title = title;
    }

    public PowerMenuItem(CharSequence title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public PowerMenuItem(CharSequence title, int iconRes) {
        this.title = title;
        this.icon = iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getIcon() {
        return icon;
    }
}
