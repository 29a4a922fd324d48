package app.tasks;

import app.drawer.DrawerAdapter;

import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;

/**
 * Runnable that performs one of several actions selected by {@code taskId}.
 */
public final class MultiTask implements Runnable {
    public final int taskId;
    public final Object owner;


    /**
     * The cast of owner depends on taskId.
     */
    public MultiTask(Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override public final void run() {
        switch(this.taskId) {
            default: {
                DashboardActivity drawerFragment = (DashboardActivity) this.owner;
                int flag = DashboardActivity.DEFAULT_FLAG;
                DrawerAdapter drawerAdapter = drawerFragment.drawerAdapter;
                drawerAdapter.refreshItem(1);
            }
        }
    }
}
