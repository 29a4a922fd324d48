/*
 * Keeps a lazily created queue of dispatched tasks and runs them one at a time in the order they
 * were added, with nextTime running at most one task per read. It also keeps a use count that can
 * trigger shutdown: decrementRefCount calls shutdown only once the count has dropped to zero or
 * below and a non-unconfined increment has happened.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import kotlinx.coroutines.internal.ArrayQueue

public abstract class TaskEventLoop : SheetCallback() {

    /**
     * Packs two counts into one Long, so one unconfined use plus two other uses gives 4294967298.
     */
    private var refCount = 0L

    /**
     * Runs the next queued task.
     *
     * Returns `0` if a task was run, [Long.MAX_VALUE] otherwise.
     */
    public open val nextTime: Long
        get() {
            if (!processNextTask()) return Long.MAX_VALUE
            return 0
        }

    public fun decrementRefCount(unconfined: Boolean) {
        // Unconfined uses are counted in the upper 32 bits
        refCount -= if (unconfined) 1L shl 32 else 1L
        if (refCount > 0) return
        if (shutdownRequested) {
            shutdown()
        }
    }

    public open fun shutdown() {}

    /**
     * Stays null until the first enqueueTask, so processNextTask returns false before any task is
     * queued.
     */
    private var taskQueue: ArrayQueue<DispatchedTask<*>>? = null

    public fun enqueueTask(task: DispatchedTask<*>) {
        @Suppress("UNCHECKED_CAST")
        (taskQueue ?: ArrayQueue<DispatchedTask<*>>().also { taskQueue = it }).addLast(task)
    }

    public fun processNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    private var shutdownRequested = false

    public fun incrementRefCount(unconfined: Boolean) {
        refCount += if (unconfined) 1L shl 32 else 1L
        if (!unconfined) {
            shutdownRequested = true
        }
    }

    public companion object {
        public const val UNSET: Int = 0
    }
}
