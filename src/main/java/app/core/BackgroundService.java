/*
 * A service that refuses binding by throwing UnsupportedOperationException from onBind, and
 * exposes a zero start-mode constant and a nested helper returning a fixed buffer size.
 */
package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class BackgroundService extends Service {

    @Override
    public final IBinder onBind(final Intent intent) {
        throw new UnsupportedOperationException();
    }

    public static final int startMode = 0;

    public static final class Flags {

        /**
         * @return 512.
         */
        public static int getBufferSize() {
            return 1 << 9;
        }
    }
}
