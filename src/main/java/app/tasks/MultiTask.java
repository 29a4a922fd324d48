/*
 * Dispatches on taskId to one of nine actions (ids 0 to 7 and a default), each casting the owner
 * to a different type. The actions post controller work to a dispatcher, create a table, mark a
 * stream open, time out a connectivity check, run a queued delayed task, rethrow an exception, or
 * redraw a drawer item. The owner must match the id's expected type or the cast throws.
 */
package app.tasks;

import app.callbacks.ControllerRunnable;
import app.checks.Checks;
import app.drawer.DrawerAdapter;
import app.logging.Logger;
import app.remote.ConnectivityTracker;
import app.remote.StreamBase;
import app.remote.StreamState;
import app.storage.SchemaMigration;
import app.sync.ConnectionState;
import app.util.RandomSource;
import app.util.TaskQueue;
import app.worker.WorkController;

import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Locale;

/**
 * Runnable that performs one of several actions selected by {@code taskId}.
 */
public final class MultiTask implements Runnable {
    public final int taskId;
    public final Object owner;


    public MultiTask(Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override public final void run() {
        switch(this.taskId) {
            case 0:
                ((NoOpCallback)this.owner).getClass();
                Collections.emptyList();
                throw null;
            case 1:
                ((NoOpHandler)this.owner).getClass();
                throw null;
            case 2:
                WorkController _this = (WorkController)this.owner;
                // The work is not done here; a ControllerRunnable with id 2 for the same
                // controller is posted to the controller's dispatcher.
                _this.dispatcher.post(new ControllerRunnable(_this, 2));
                break;           
            case 3:
                SchemaMigration temp = (SchemaMigration)this.owner;
                // Creates remote_documents with the document path as primary key and its contents
                // as a blob.
                temp.db.execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)");
                break;
            case 4:
                StreamBase.StreamCallback zcac = (StreamBase.StreamCallback)this.owner;
                // Logs at level 1 with the stream class's simple name and its identity hash in
                // hex, so separate stream instances can be told apart.
                Logger.log(1, zcac.outer.getClass().getSimpleName(),
                    "(%x) Stream is open", System.identityHashCode(zcac.outer));
                StreamBase zca = zcac.outer;
                zca.state = StreamState.Open;
                zca.backoff.reset();
                // The idle timer is armed only if none is pending, so repeated opens do not stack
                // timers; it fires after StreamBase.IDLE_TIMEOUT with an h_2 task of id 3 on this
                // stream.
                if (zca.idleTimer == null) {
                    zca.idleTimer = zca.scheduler.schedule(zca.idleTimerId, StreamBase.IDLE_TIMEOUT,
                        new androidx.activity.h_2(zca, 3));
                }
                break;
            case 5:
                ConnectivityTracker zc = (ConnectivityTracker) this.owner;
                // The timeout has fired, so the tracker's handle to it is cleared first.
                zc.timeoutTask = null;
                Object[] s = new Object[1];
                // This 10 is the seconds figure written into the log message below.
                s[0] = 10;
                // Asserts the tracker is still UNKNOWN; any other state change is expected to have
                // canceled this timer.
                Checks.check("Timer should be canceled if we transitioned to a different state.",
                    zc.state == ConnectionState.UNKNOWN);
                zc.logMessage(String.format(Locale.ENGLISH,
                    "Backend didn't respond within %d seconds\n", s));
                zc.setState(ConnectionState.OFFLINE);

                break;
            case 6:
                TaskQueue.DelayedTask baa = (TaskQueue.DelayedTask)this.owner;
                // Checks that this runs on the queue's own thread before touching the task.
                baa.outer.verifyQueueThread();
                // A null handle means the task was already cleared, so it is skipped. The handle
                // is cleared before running, so this path runs the task at most once.
                if (baa.handle != null) {
                    baa.clearHandle();
                    baa.task.run();
                }
                break;
            case 7:
                    RuntimeException rew = (RuntimeException)this.owner;
                    SecureRandom sr = RandomSource.RANDOM;
                    // Rethrows the exception given as owner on whichever thread runs this task.
                    throw rew;
            default: {
                DashboardActivity drawerFragment = (DashboardActivity) this.owner;
                int flag = DashboardActivity.DEFAULT_FLAG;
                DrawerAdapter drawerAdapter = drawerFragment.drawerAdapter;
                // Redraws item 1 of the dashboard's drawer adapter.
                drawerAdapter.refreshItem(1);
            }
        }
    }
}
