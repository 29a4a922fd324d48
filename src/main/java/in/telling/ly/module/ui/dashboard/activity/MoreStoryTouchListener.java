/*
 * Touch listener for MoreStoryActivity that hides the shared floating view in
 * CommonUtils.rootContainer when a press lands outside its react_view_container layout.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.content.CommonUtils;
import in.telling.ly.R;

public final class MoreStoryTouchListener implements View.OnTouchListener {

    public final MoreStoryActivity activity;

    public MoreStoryTouchListener(MoreStoryActivity moreStoryActivity) {
        this.activity = moreStoryActivity;
    }

    // Hides the floating view when a touch lands outside its container.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so only the start of a gesture is tested.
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
                    // Shifting the drawing rect by the screen location puts it in the same
                    // coordinates as getRawX and getRawY. For example, a 300 by 150 layout at
                    // (100, 200) covers (100, 200) to (400, 350), so a press at (150, 260) keeps
                    // the view and one at (50, 260) hides it.
                    rect.offset(location[0], location[1]);
                    isInsideLayout = rect.contains(x, y);
                } else {
                    // With no container found, the press counts as outside.
                    isInsideLayout = false;
                }
                if (!isInsideLayout) {
                    View view3 = CommonUtils.rootContainer;
                    if (view3 != null) {
                        view3.setVisibility(8);
                    }
                }
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        }
        // Returning false lets the touch continue to the view's own handling.
        return false;
    }
}
