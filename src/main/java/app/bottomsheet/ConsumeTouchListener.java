/*
 * Consumes every touch on the view it is attached to, so the view's own touch handling never runs.
 */
package app.bottomsheet;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
