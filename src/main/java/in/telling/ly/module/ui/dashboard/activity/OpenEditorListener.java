/*
 * Menu click handler on the dashboard that opens EditorActivity for the chosen PowerMenu entry.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.Intent;

import in.telling.ly.module.ui.post.EditorActivity;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

public final class OpenEditorListener implements OnMenuItemClickListener<PowerMenuItem> {

    public final DashboardActivity activity;

    public OpenEditorListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    /**
     * The position argument is not used; the clicked entry's title reaches the editor as extra TAG.
     */
    @Override
    public final void onItemClick(int i10, PowerMenuItem obj) {
        DashboardActivity dashboardActivity = this.activity;
        PowerMenuItem action = obj;
        Intent intent = new Intent(dashboardActivity, EditorActivity.class);
        // String.valueOf turns the title into text; a null title would be sent as the string null.
        intent.putExtra("TAG", String.valueOf(action.getTitle()));
        dashboardActivity.startActivity(intent);
    }
}
