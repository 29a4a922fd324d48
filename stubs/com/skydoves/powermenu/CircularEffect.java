// Stand-in for PowerMenu (com.skydoves.powermenu.CircularEffect): the reveal effect on show (kept by
// the menu; this stand-in shows every popup without it).
package com.skydoves.powermenu;

public enum CircularEffect {
    BODY,
    INNER
}
