/*
 * On each global layout pass, lays out the TagViewLayout's tags only the first time, using its
 * ready flag so that later passes do nothing.
 */
package app.tags.ui;

import android.view.ViewTreeObserver;

import ih.i_2;

import in.telling.ly.helper.tags.TagViewLayout;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TagViewLayout layout;

    public LayoutReadyListener(TagViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        TagViewLayout layout = this.layout;
        i_2.f(layout, "this$0");
        if (!layout.ready) {
            layout.ready = true;
            layout.layoutTags();
        }
    }
}
