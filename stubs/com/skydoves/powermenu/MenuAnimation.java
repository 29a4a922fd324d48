// Stand-in for PowerMenu (com.skydoves.powermenu.MenuAnimation): the popup's show animation, in the
// library's order (kept by the menu; this stand-in shows every popup without animation).
package com.skydoves.powermenu;

public enum MenuAnimation {
    DROP_DOWN,
    FADE,
    SHOWUP_BOTTOM_LEFT,
    SHOWUP_BOTTOM_RIGHT,
    SHOWUP_TOP_LEFT,
    SHOWUP_TOP_RIGHT,
    SHOW_UP_CENTER,
    ELASTIC_BOTTOM_LEFT,
    ELASTIC_BOTTOM_RIGHT,
    ELASTIC_TOP_LEFT,
    ELASTIC_TOP_RIGHT,
    ELASTIC_CENTER,
    NONE
}
