/*
 * Wraps another ThreadFactory and adjusts each thread it creates: an optional format string names
 * threads from a shared counter, and an optional flag sets daemon status. A null value for either
 * leaves the delegate's choice unchanged.
 */
package app.concurrent;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final Boolean daemon;
    public final String nameFormat;
    public final AtomicLong count;

    public NamedThreadFactory(ThreadFactory threadFactory, String str, AtomicLong atomicLong, Boolean bool) {
        this.delegate = threadFactory;
        this.nameFormat = str;
        this.count = atomicLong;
        this.daemon = bool;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(runnable);
        String str = this.nameFormat;
        if (str != null) {
            Object[] objArr = new Object[1];
            AtomicLong atomicLong = this.count;
            Objects.requireNonNull(atomicLong);
            // getAndIncrement numbers threads in creation order; e.g. format "worker-%d" with a
            // counter at 0 gives worker-0, then worker-1.
            objArr[0] = Long.valueOf(atomicLong.getAndIncrement());
            // Locale.ROOT keeps number formatting the same whatever the device locale.
            newThread.setName(String.format(Locale.ROOT, str, objArr));
        }
        Boolean bool = this.daemon;
        if (bool != null) {
            newThread.setDaemon(bool.booleanValue());
        }
        return newThread;
    }
}
