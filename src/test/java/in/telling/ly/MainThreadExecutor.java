package in.telling.ly;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

/**
 * Room and LiveData work runs inline; work posted from another thread (the paging differ's result)
 * reaches the main looper, as on a device.
 */
public final class MainThreadExecutor extends TaskExecutor {
    public static void install() {
        ArchTaskExecutor.getInstance().setDelegate(new MainThreadExecutor());
    }

    public static void uninstall() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        if (isMainThread()) runnable.run(); else new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
