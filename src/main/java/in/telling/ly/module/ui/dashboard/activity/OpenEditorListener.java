package in.telling.ly.module.ui.dashboard.activity;

import android.content.Intent;

import in.telling.ly.module.ui.post.EditorActivity;
import tags.TagClickListener;
import tags.TagItem;

public final class OpenEditorListener implements TagClickListener {

    public final DashboardActivity activity;

    public OpenEditorListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    /**
     * obj must be a TagItem; the position argument is not used, and the clicked tag reaches the
     * editor as extra TAG.
     */
    @Override
    public final void onItemClick(int i10, Object obj) {
        DashboardActivity dashboardActivity = this.activity;
        TagItem action = (TagItem) obj;
        Intent intent = new Intent(dashboardActivity, EditorActivity.class);
        intent.putExtra("TAG", action.tag);
        dashboardActivity.startActivity(intent);
    }
}
