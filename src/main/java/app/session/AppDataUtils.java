/*
 * Static helpers with no shared mutable state: clearing the app's private preference files,
 * reading the saved User back from JSON, Kotlin continuation helpers, reflective invocation,
 * reading a whole reader into a String, and argument checks. getUser only delegates to loadUser,
 * and clearPreferences empties the _PREFERENCE file whose _userData entry loadUser reads, so a
 * load after a clear returns null.
 */
package app.session;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.giphy.sdk.analytics.models.enums.EventType;
import com.google.common.base.Strings;
import com.google.gson.Gson;

import in.telling.ly.model.User;

import intrinsics.KotlinUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletedExceptionally;

public class AppDataUtils {
    public static final AppDataUtils instance = new AppDataUtils();
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final AppDataUtils instanceTwo = new AppDataUtils();
    public static final AppDataUtils instanceThree = new AppDataUtils();

    /**
     * commit() writes each file synchronously, so all four are empty on disk by the time the
     * method returns.
     */
    public static void clearPreferences(Context context) {
        KotlinUtils.checkParameterNotNull(context, "context");
        context.getSharedPreferences("_PREFERENCE",
                Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("_DELETE_CHAT_PREFERENCE",
                Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("_MUTE_CHAT_PREFERENCE",
                Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("_BLOCKED_BY_PREFERENCE",
                Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Requires non-null block and completion. A block that is already a BaseContinuation builds
     * its own continuation; any other block is wrapped by createCoroutineUnintercepted, in the
     * restricted form only when the context is EmptyCoroutineContext.
     */
    public static final Continuation createCoroutine(Object obj, Continuation completion, Function2 block) {
        KotlinUtils.checkParameterNotNull(block, "<this>");
        KotlinUtils.checkParameterNotNull(completion, "completion");
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(obj, completion);
        }
        CoroutineContext context = completion.getContext();
        return IntrinsicsKt.createCoroutineUnintercepted(block, obj, completion);
    }

    /** The name callers use for loadUser. */
    public static User getUser(FragmentActivity activity) {
        return loadUser(activity);
    }

    /**
     * Reads the JSON string stored under _userData and maps it to a User with a fresh Gson; a
     * missing entry gives null rather than an exception, as after clearPreferences.
     */
    public static User loadUser(FragmentActivity activity) {
        String string = activity.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).getString("_userData", null);
        if (string != null) {
            return (User) new Gson().fromJson(string, User.class);
        }
        return null;
    }

    /**
     * Turns the two checked reflection exceptions into RuntimeException; for
     * InvocationTargetException the invoked method's own exception sits one level deeper, as the
     * cause of the wrapped exception.
     */
    public static Object invokeMethod(Method method, Object obj, Object... objArr) {
        try {
            return method.invoke(obj, objArr);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException(e2);
        }
    }

    /**
     * Reads 8192-char chunks until read returns -1, so the whole input ends up in memory; the
     * reader is not closed here.
     */
    public static final String readAll(BufferedReader bufferedReader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] cArr = new char[8192];
        for (int read = bufferedReader.read(cArr); read >= 0; read = bufferedReader.read(cArr)) {
            stringWriter.write(cArr, 0, read);
        }
        String stringWriter2 = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(stringWriter2, "buffer.toString()");
        return stringWriter2;
    }

    /**
     * A CompletedExceptionally becomes a Kotlin Result failure carrying its cause; any other
     * value, including null, passes through unchanged.
     */
    public static final Object unwrapResult(Object obj) {
        return obj instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) obj).cause) : obj;
    }

    /**
     * Rethrows only VM errors, ThreadDeath and linkage errors; every other Throwable makes it
     * return normally so the caller can go on handling it.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        }
        if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        }
        if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the interceptor-wrapped form of a ContinuationImpl, falling back to the continuation
     * itself when it is another type or when intercepted() yields null.
     */
    public static final Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            Continuation<Object> intercepted = continuationImpl.intercepted();
            if (intercepted != null) {
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * The message is built only when the check fails, with obj filling the first %s in str.
     */
    public static void checkCondition(Object obj, String str, boolean z) {
        if (!z) {
            throw new IllegalStateException(Strings.lenientFormat(str, obj));
        }
    }

    /**
     * Any input except 1 is shifted down by two, so 3 gives 1 and 2 gives 0; 1 is rejected as the
     * unknown value.
     */
    public static int getEnumNumber(int i) {
        if (i != 1) {
            return i - 2;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public String lookupValue(String str, String str2) {
        return null;
    }

    public Object createEmptyMap() {
        return new LinkedHashMap();
    }
}
