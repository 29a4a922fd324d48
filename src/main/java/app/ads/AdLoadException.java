/*
 * Exception that carries a numeric reason code plus an integer type, built either directly or by
 * classifying an IOException through the static factory. Every constructor taking a reason remaps
 * reason 2000 according to the type before passing it to the parent.
 */
package app.ads;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class AdLoadException extends DataReadException {

    public final int type;

    /**
     * The no-argument form always uses reason 2008 with type 1.
     */
    public AdLoadException() {
        super(2008);
        this.type = 1;
    }

    /** Maps an I/O failure to the matching error reason code. */
    public static AdLoadException createForIOException(IOException exception, int type) {
        int reason;
        String message = exception.getMessage();
        // Timeouts are tested before the broader InterruptedIOException check. Without that order
        // a SocketTimeoutException would get 1004 instead of 2002.
        if (exception instanceof SocketTimeoutException) {
            reason = 2002;
        } else if (exception instanceof InterruptedIOException) {
            reason = 1004;
        } else if (message == null || !TextCase.toLowerCase(message).matches("cleartext.*not permitted.*")) {
            return new AdLoadException(exception, 2001, type);
        } else {
            reason = 2007;
        }
        // Only reason 2007 reaches the cleartext branch, and it returns the dedicated subclass.
        return reason == 2007 ? new CleartextBlockedException(exception) : new AdLoadException(exception, reason, type);
    }

    public AdLoadException(IOException exception, int reason, int type) {
        // Reason 2000 with type 1 becomes 2001, and with any other type stays 2000. Every other
        // reason passes through unchanged.
        super(reason == 2000 ? type != 1 ? 2000 : 2001 : reason, exception);
        this.type = type;
    }

    public AdLoadException(String str, int reason, int type) {
        super(str, reason == 2000 ? type != 1 ? 2000 : 2001 : reason);
        this.type = type;
    }

    public AdLoadException(String str, IOException exception, int reason, int type) {
        super(reason == 2000 ? type != 1 ? 2000 : 2001 : reason, str, exception);
        this.type = type;
    }
}
