package app.session;

import android.content.Context;

import app.dispatch.Failure;

import assertions.Assertions;

import com.giphy.sdk.analytics.models.enums.EventType;

import continuations.BaseContinuation;
import continuations.ContinuationImpl;

import coroutinebuilders.LambdaContinuation;
import coroutinebuilders.RestrictedLambdaContinuation;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

import analytics.Event;
import analytics.EventContext;

import errors.ConditionException;

import factories.MapFactory;

import functions.BinaryFunction;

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

import options.DefaultValues;
import options.OptionsSource;
import options.ValueLookup;

import results.ResultUtils;

import sdkconfig.SdkConfig;

import settings.AppConfig;

import snapshot.BooleanNode;
import snapshot.ChildrenNode;
import snapshot.DoubleNode;
import snapshot.LeafNode;
import snapshot.LongNode;
import snapshot.NamedNode;
import snapshot.Node;
import snapshot.StringNode;

import text.Formatter;

/**
 * Static helpers, plus option, value-lookup and map-factory implementations that keep no
 * per-instance state, so the shared instances are interchangeable.
 */
public class AppDataUtils implements OptionsSource, ValueLookup, MapFactory {
    public static final AppDataUtils instance = new AppDataUtils();
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final AppDataUtils instanceTwo = new AppDataUtils();
    public static final AppDataUtils instanceThree = new AppDataUtils();

    /**
     * commit() writes synchronously, so all four preference files are empty on disk before this
     * returns.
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
     * Bits of i mark arguments to replace with defaults: bit 2 forces z to false, bit 4 forces z2
     * to false. For example, i = 6 yields false for both whatever was passed; i = 0 keeps both.
     */
    public static Event createEvent(SdkConfig sdkConfig, EventType eventType, boolean z, boolean z2, int i) {
        z = (i & 2) != 0 ? false : z;
        z2 = (i & 4) != 0 ? false : z2;
        KotlinUtils.checkArgumentNotNull(eventType, "eventType");
        return new Event(eventType, z, z2, new EventContext(sdkConfig));
    }

    /**
     * Requires non-null block and completion. A block that is already a BaseContinuation builds
     * its own continuation; any other block is wrapped, in the restricted form only when the
     * context is EmptyCoroutineContext.
     */
    public static final Continuation createCoroutine(Object obj, Continuation completion, BinaryFunction block) {
        KotlinUtils.checkParameterNotNull(block, "<this>");
        KotlinUtils.checkParameterNotNull(completion, "completion");
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(obj, completion);
        }
        CoroutineContext context = completion.getContext();
        return context == EmptyCoroutineContext.INSTANCE ? new RestrictedLambdaContinuation(obj, completion, block) : new LambdaContinuation(completion, context, block, obj);
    }

    /**
     * Rough size in bytes: 8 for long or double, 4 for boolean, string length plus 2. A non-empty
     * priority adds 24 plus its own size. For example, "abc" alone is 5, and "abc" with a long
     * priority is 8 + 24 + 5 = 37. Any other leaf type throws IllegalArgumentException.
     */
    public static long estimateLeafSize(LeafNode leafNode) {
        long length;
        if (leafNode instanceof LongNode || (leafNode instanceof DoubleNode)) {
            length = 8;
        } else if (leafNode instanceof BooleanNode) {
            length = 4;
        } else {
            if (!(leafNode instanceof StringNode)) {
                throw new IllegalArgumentException(android.support.v4.media.a_2.g("Unknown leaf node type: ")
                        .append(leafNode.getClass()).toString());
            }
            length = ((String) leafNode.getValue()).length() + 2;
        }
        if (leafNode.priority.isEmpty()) {
            return length;
        }
        return estimateLeafSize((LeafNode) leafNode.priority) + 24 + length;
    }

    /**
     * Empty node is 4. A children node is 1, plus each child's size, plus its key length plus 4,
     * plus 12 and the priority size when a priority is set. For example, one child "ab" holding a
     * boolean gives 1 + 4 + 6 = 11.
     */
    public static long estimateTreeSize(Node node) {
        if (node.isEmpty()) {
            return 4L;
        }
        if (node.isLeafNode()) {
            return estimateLeafSize((LeafNode) node);
        }
        // After the empty and leaf cases, only children nodes are expected here.
        Assertions.check(android.support.v4.media.a_2.g("Unexpected node type: ").append(node.getClass()).toString(),
                node instanceof ChildrenNode);
        Iterator<NamedNode> it = node.iterator();
        long j = 1;
        while (it.hasNext()) {
            NamedNode next = it.next();
            j = estimateTreeSize(next.node) + (next.key.name.length() + 4) + j;
        }
        return !node.getPriority().isEmpty() ? j + 12 + estimateLeafSize((LeafNode) node.getPriority()) : j;
    }

    /**
     * Returns null when nothing is stored under "_userData".
     */
    public static User loadUser(androidx.fragment.app.t_2 activity) {
        String string = activity.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).getString("_userData", null);
        if (string != null) {
            return (User) android.support.v4.media.a_2.e(User.class, string);
        }
        return null;
    }

    /**
     * Both reflection failures become unchecked. An exception thrown by the target method arrives
     * as the cause of the InvocationTargetException inside the RuntimeException.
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
     * Unlike estimateTreeSize, an empty node counts 0 here.
     */
    public static int countLeaves(Node node) {
        if (node.isEmpty()) {
            return 0;
        }
        if (node.isLeafNode()) {
            return 1;
        }
        Assertions.check(android.support.v4.media.a_2.g("Unexpected node type: ").append(node.getClass()).toString(),
                node instanceof ChildrenNode);
        int i = 0;
        Iterator<NamedNode> it = node.iterator();
        while (it.hasNext()) {
            i += countLeaves(it.next().node);
        }
        return i;
    }

    /**
     * Reads 8192-char chunks until read returns -1. The reader is not closed here, so the caller
     * must close it.
     */
    public static final String readAll(BufferedReader bufferedReader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] cArr = new char[8192];
        for (int read = bufferedReader.read(cArr); read >= 0; read = bufferedReader.read(cArr)) {
            stringWriter.write(cArr, 0, read);
        }
        String stringWriter2 = stringWriter.toString();
        KotlinUtils.checkValueNotNull(stringWriter2, "buffer.toString()");
        return stringWriter2;
    }

    /**
     * A Failure becomes a failure result carrying its exception; any other value is returned
     * unchanged.
     */
    public static final Object unwrapResult(Object obj) {
        return obj instanceof Failure ? ResultUtils.createFailure(((Failure) obj).exception) : obj;
    }

    /**
     * Rethrows only VM errors, ThreadDeath and linkage errors. Any other throwable returns
     * normally, leaving the caller to handle it.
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

    @Override
    public Object getOptions() {
        List defaults = DefaultValues.values;
        return AppConfig.shared.getConfig().toOptions();
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the intercepted form when the continuation is a ContinuationImpl that provides one;
     * otherwise the continuation itself.
     */
    public static final Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl;
        KotlinUtils.checkParameterNotNull(continuation, "<this>");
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
     * The message is formatted only when the condition fails.
     */
    public static void checkCondition(Object obj, String str, boolean z) {
        if (!z) {
            throw new ConditionException(Formatter.format(str, obj));
        }
    }

    /**
     * Value 1 means unknown and has no number; other values shift down by 2, so 2 gives 0 and 5
     * gives 3.
     */
    public static int getEnumNumber(int i) {
        if (i != 1) {
            return i - 2;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Override
    public String lookupValue(String str, String str2) {
        // Never finds a value; callers always get null.
        return null;
    }

    @Override
    public Object createEmptyMap() {
        // LinkedHashMap keeps keys in insertion order.
        return new LinkedHashMap();
    }
}
