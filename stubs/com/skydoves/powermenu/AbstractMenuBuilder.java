// Stand-in for PowerMenu (com.skydoves.powermenu.AbstractMenuBuilder): the settings shared by the
// PowerMenu and CustomPowerMenu builders.
package com.skydoves.powermenu;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * AbstractPowerMenu's constructor reads these once, so changes made to a builder after build() are
 * not seen.
 */
public abstract class AbstractMenuBuilder {
    protected Context context;
    protected LifecycleOwner lifecycleOwner;
    protected MenuAnimation menuAnimation = MenuAnimation.DROP_DOWN;
    protected CircularEffect circularEffect;
    protected float menuRadius = 5;
    protected float menuShadow = 5;
    protected float backgroundAlpha = 0.6f;
    protected int width;
    protected boolean autoDismiss;
    protected String preferenceName;
    protected OnMenuItemClickListener<?> onMenuItemClickListener;
}
