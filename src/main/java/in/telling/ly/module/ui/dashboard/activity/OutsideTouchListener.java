/*
 * Touch listener for any BaseActivity that hides the floating view in CommonUtils.rootContainer
 * when a press falls outside its react_view_container layout. Both kinds run the same steps. On
 * ACTION_DOWN, the container's on-screen rectangle is compared with the raw touch point. The root
 * view is set to GONE when the point lies outside or the container cannot be found.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.content.CommonUtils;
import in.telling.ly.R;
import app.listeners.BaseActivity;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final int kind;
    public final BaseActivity owner;

    public OutsideTouchListener(BaseActivity baseActivity, int i10) {
        this.kind = i10;
        this.owner = baseActivity;
    }

    // Hides the floating view when a touch lands outside its container.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Only action 0, ACTION_DOWN, is checked, so moves and releases within a gesture
                // leave the view as it is.
                if (motionEvent.getAction() == 0) {
                    try {
                        View view2 = CommonUtils.rootContainer;
                        LinearLayout linearLayout = view2 != null ? (LinearLayout) view2.findViewById(R.id.react_view_container) : null;
                        boolean isInsideLayout;
                        if (linearLayout != null) {
                            int x = (int) motionEvent.getRawX();
                            int y = (int) motionEvent.getRawY();
                            Rect rect = new Rect();
                            int[] location = {0, 0};
                            linearLayout.getDrawingRect(rect);
                            linearLayout.getLocationOnScreen(location);
                            // getDrawingRect is in the layout's own coordinates, and offsetting by
                            // getLocationOnScreen matches the raw screen coordinates of the event.
                            // For a layout at (40, 500) sized 200 by 100, the rect becomes (40,
                            // 500, 240, 600), so a press at (250, 550) falls outside.
                            rect.offset(location[0], location[1]);
                            isInsideLayout = rect.contains(x, y);
                        } else {
                            // A missing rootContainer or container is treated as outside; the null
                            // check before setVisibility then skips hiding when rootContainer
                            // itself is null.
                            isInsideLayout = false;
                        }
                        if (!isInsideLayout) {
                            View view3 = CommonUtils.rootContainer;
                            if (view3 != null) {
                                view3.setVisibility(8);
                            }
                        }
                    } catch (Exception e10) {
                        // Failures, such as a container that is not a LinearLayout, are printed
                        // and the touch still returns false.
                        e10.printStackTrace();
                    }
                }
                // false leaves the event to the touched view.
                return false;
            default:
                // This kind repeats kind 0 step for step.
                if (motionEvent.getAction() == 0) {
                    try {
                        View view4 = CommonUtils.rootContainer;
                        LinearLayout linearLayout2 = view4 != null ? (LinearLayout) view4.findViewById(R.id.react_view_container) : null;
                        boolean isInsideLayout2;
                        if (linearLayout2 != null) {
                            int x = (int) motionEvent.getRawX();
                            int y = (int) motionEvent.getRawY();
                            Rect rect = new Rect();
                            int[] location = {0, 0};
                            linearLayout2.getDrawingRect(rect);
                            linearLayout2.getLocationOnScreen(location);
                            rect.offset(location[0], location[1]);
                            isInsideLayout2 = rect.contains(x, y);
                        } else {
                            isInsideLayout2 = false;
                        }
                        if (!isInsideLayout2) {
                            View view5 = CommonUtils.rootContainer;
                            if (view5 != null) {
                                view5.setVisibility(8);
                            }
                        }
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                return false;
        }
    }
}
