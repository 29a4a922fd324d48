// Stand-in for sliding-root-nav's SlidingRootNavBuilder (not served): inject() moves the activity's
// content view into a SlidingRootNavLayout above the menu view and returns its SlidingRootNav.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Takes only a menu view or layout, a drag distance and an opened flag; the library's builder also
 * sets root scaling, elevation, gravity and a toolbar menu toggle, none of which exist here.
 */
public class SlidingRootNavBuilder {
    private static final int DEFAULT_DRAG_DIST_DP = 180;

    private final Activity activity;
    private View menuView;
    private int menuLayoutRes;
    private int dragDistance;
    private boolean menuOpened;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
        this.dragDistance = Math.round(DEFAULT_DRAG_DIST_DP * activity.getResources().getDisplayMetrics().density);
    }

    public SlidingRootNavBuilder withMenuView(View view) {
        this.menuView = view;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layout) {
        this.menuLayoutRes = layout;
        return this;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        this.dragDistance = Math.round(dp * activity.getResources().getDisplayMetrics().density);
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    /**
     * The bundle is ignored in this stub, while the library restores from it whether the menu was
     * open.
     */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View rootView = contentParent.getChildAt(0);
        contentParent.removeView(rootView);
        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity);
        View menu = menuView != null ? menuView
                : LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        layout.addView(menu, new ViewGroup.LayoutParams(dragDistance, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(rootView);
        layout.setViews(menu, rootView, dragDistance);
        contentParent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (menuOpened) {
            layout.openMenu(false);
        } else {
            layout.closeMenu(false);
        }
        return layout;
    }
}
