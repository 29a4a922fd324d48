// Stand-in for the Realtime Database's ServerValue (firebase-database is not served); the
// in-memory backend replaces TIMESTAMP with the clock's milliseconds when the write is applied.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
