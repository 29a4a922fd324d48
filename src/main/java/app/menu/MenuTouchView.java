/*
 * A view that hands every touch decision to its MenuHost: onTouchEvent returns
 * menuHost.consumeTouch, so setMenuHost must run before the first touch arrives.
 */
package app.menu;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.popup.MenuHost;

public final class MenuTouchView extends View {
    public MenuHost menuHost;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return menuHost.consumeTouch;
    }

    public MenuTouchView(Activity activity) {
        super(activity);
    }
    public void setMenuHost(MenuHost menuHost) {
        this.menuHost = menuHost;
    }
}
