/*
 * Abstract helper bound to one Context that resolves colors, drawables, pixel dimensions and the
 * theme's accent color; the Resources object is taken once at construction.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import in.telling.ly.R;

public abstract class ThemeResources {

    public Context context;
    public Resources resources;

    public ThemeResources(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    public final int getColor(int id) {
        return d0.b_2.d_2.a(context, id);
    }

    public final Drawable getDrawable(int id) {
        return d0.b_2.c_2.b(context, id);
    }

    public final int getAccentColor() {
        int[] attrs = {R.attr.colorAccent};
        TypedValue typedValue = new TypedValue();
        // typedValue.data is 0 on a fresh TypedValue, so 0 is the style id passed. getColor then
        // yields 0 if colorAccent does not resolve, and the array is recycled before returning.
        TypedArray ta = context.obtainStyledAttributes(typedValue.data, attrs);
        int color = ta.getColor(0, 0);
        ta.recycle();

        return color;
    }

    public final int getDimensionSize(int dimen) {
        return resources.getDimensionPixelSize(dimen);
    }
}
