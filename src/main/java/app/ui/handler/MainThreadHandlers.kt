package app.ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.ui.handler.b_2
import app.ui.handler.c_2

/** Creates main-looper handlers that prefer asynchronous messages. */
object MainThreadHandlers {
    @Volatile private var mainChoreographer: Choreographer? = null

    // Stays null when the main-looper handler cannot be created.
    private val mainDispatcher: c_2? = runCatching {
        // Runs once when the object is first used. Any failure in either branch leaves
        // mainDispatcher null instead of failing initialisation.
        b_2(createMainHandler(Looper.getMainLooper()))
    }.getOrNull()

    /** Creates an asynchronous Handler for [looper], or a plain Handler when the hidden constructor is missing. */
    @Suppress("ExceptionMessage", "DEPRECATION", "USELESS_CAST")
    fun createMainHandler(@Suppress("SameParameterValue") looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 Handler.createAsync returns a handler whose messages are asynchronous.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Before API 28, the (Looper, Callback, Boolean) constructor is tried with true
                // for asynchronous messages. Only NoSuchMethodException falls back to a plain
                // handler; other failures propagate.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                    .newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                // hidden constructor not available on this version, just create a normal handler
                Handler(looper)
            }
        }
}
