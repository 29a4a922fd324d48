/*
 * Subclass of h_2 built from a message string alone.
 */
package app.token;

import va.h_2;

public final class SimpleError extends h_2 {

    public SimpleError(String str) {
        super(str);
    }
}
