// Stand-in for sliding-root-nav's SlidingRootNav (com.yarolegovich:sliding-root-nav, not served):
// the handle of a drawer menu that lies behind the activity's content, which slides aside to show it.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    boolean isMenuClosed();

    boolean isMenuOpened();

    boolean isMenuLocked();

    void setMenuLocked(boolean locked);

    void closeMenu();

    void closeMenu(boolean animated);

    void openMenu();

    void openMenu(boolean animated);

    SlidingRootNavLayout getLayout();
}
