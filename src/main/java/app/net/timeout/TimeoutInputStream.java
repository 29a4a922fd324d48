/*
 * Wraps a stream in a 32 KB buffer and ends reads early on thread interruption, an optional byte
 * limit or an overall deadline. A limit of 0 means unlimited. A timeoutNanos of 0 disables the
 * deadline, which otherwise counts from construction, not from each read.
 */
package app.net.timeout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

public final class TimeoutInputStream extends BufferedInputStream {
    public static final int ZERO_VALUE = 0;
    public boolean interrupted;
    public long timeoutNanos = 0L;
    public final int limit;
    public int remaining;
    public final boolean limited;
    public long startNanos;

    public TimeoutInputStream(InputStream inputStream, int limit) {
        super(inputStream, 32768);
        t8.a_2.M(limit >= 0);
        this.limit = limit;
        this.remaining = limit;
        this.limited = limit != 0;
        this.startNanos = System.nanoTime();
    }

    @Override // java.io.BufferedInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        boolean timedOut = false;
        if (this.interrupted || (this.limited && this.remaining <= 0)) {
            return -1;
        }
        // Thread.interrupted clears the thread's flag, so the interrupted field latches it and
        // later reads keep returning -1.
        if (Thread.interrupted()) {
            this.interrupted = true;
            return -1;
        }
        long readTimeoutNanos = this.timeoutNanos;
        if (!(readTimeoutNanos == 0 || System.nanoTime() - this.startNanos <= readTimeoutNanos)) {
            timedOut = true;
        }
        if (!timedOut) {
            // A limited stream never reads past what is left of its limit
            if (this.limited) {
                int left = this.remaining;
                if (length > left) {
                    length = left;
                }
            }
            try {
                int read = super.read(buffer, offset, length);
                this.remaining -= read;
                return read;
            } catch (SocketTimeoutException unused) {
                return 0;
            }
        } else {
            throw new SocketTimeoutException("Read timeout");
        }
    }

    @Override // java.io.BufferedInputStream, java.io.InputStream
    public final void reset() throws IOException {
        super.reset();
        // Restores the budget from the mark: with limit 100 and markpos 10, remaining becomes 90.
        this.remaining = this.limit - this.markpos;
    }
}
