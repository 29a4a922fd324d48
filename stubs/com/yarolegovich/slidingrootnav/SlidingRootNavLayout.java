// Stand-in for sliding-root-nav's SlidingRootNavLayout (not served): a FrameLayout holding the menu
// view behind the activity's content; opening slides the content aside by the drag distance.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves the content only when openMenu or closeMenu is called, and only by sliding it sideways:
 * unlike the library's layout, it handles no swipe to drag the menu open and does not scale the
 * content.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    private static final long ANIMATION_MS = 200L;

    private View rootView;
    private View menuView;
    private int dragDistance;
    private boolean opened;
    private boolean locked;

    public SlidingRootNavLayout(Context context) {
        super(context);
    }

    void setViews(View menuView, View rootView, int dragDistance) {
        this.menuView = menuView;
        this.rootView = rootView;
        this.dragDistance = dragDistance;
    }

    @Override
    public boolean isMenuClosed() {
        return !opened;
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public boolean isMenuLocked() {
        return locked;
    }

    @Override
    public void setMenuLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void closeMenu() {
        closeMenu(true);
    }

    @Override
    public void closeMenu(boolean animated) {
        move(false, animated);
    }

    @Override
    public void openMenu() {
        openMenu(true);
    }

    @Override
    public void openMenu(boolean animated) {
        move(true, animated);
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    private void move(boolean open, boolean animated) {
        if (locked || rootView == null) {
            return;
        }
        opened = open;
        menuView.setVisibility(open ? VISIBLE : INVISIBLE);
        float target = open ? dragDistance : 0f;
        if (animated) {
            rootView.animate().translationX(target).setDuration(ANIMATION_MS).start();
        } else {
            rootView.setTranslationX(target);
        }
    }
}
