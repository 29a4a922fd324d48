/*
 * A suspend lambda that reads the raw help_section resource as UTF-8 text and parses it as a JSON
 * array of objects. Each object's "key" and "value" strings become a Help entry, and the finished
 * list is the coroutine's result. invoke builds a fresh instance bound to the same fragment
 * through create and runs invokeSuspend on it. Any failure is rethrown unchanged.
 */
package app.confession.ui;

import in.telling.ly.R;
import in.telling.ly.model.Help;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "in.telling.ly.module.ui.dashboard.fragment.HelpFragment$getHelpWords$2",
        f = "HelpFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HelpWordsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HelpFragment fragment;

    /**
     * Reads the help section entries from the raw JSON resource.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            // Rethrows if the coroutine was resumed with a failure instead of a value.
            kotlin.ResultKt.throwOnFailure($result);
            // Fragment.getResources needs an attached context, so running this after detach throws
            // IllegalStateException.
            InputStream stream = this.fragment.getResources().openRawResource(R.raw.help_section);
            ih.i_2.e(stream, "resources.openRawResource(R.raw.help_section)");
            Charset charset = kotlin.text.Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);

            // An InputStreamReader is never a BufferedReader, so this always wraps it with an
            // 8192-char buffer.
            BufferedReader bufferedReader = (Object) reader instanceof BufferedReader ? (BufferedReader) (Object) reader : new BufferedReader(reader, 8192);
            String readText;

            // The reader is closed on both paths. On failure closeFinally adds any close error to
            // the original as suppressed, so the read error is the one that propagates.
            try {
                readText = kotlin.io.TextStreamsKt.readText(bufferedReader);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(bufferedReader, error);
                }
            }
            kotlin.io.CloseableKt.closeFinally(bufferedReader, null);

            List<Help> helpList = new ArrayList<>();
            // Malformed JSON throws JSONException, and so does a missing key or non-object element
            // in the loop; all leave through rethrow. An empty array gives an empty list.
            JSONArray result = new JSONArray(readText);
            int k = result.length();

            for (int i = 0; i < k; ++i) {
                JSONObject item = result.getJSONObject(i);
                String key = item.getString("key");
                String value = item.getString("value");
                ih.i_2.e(key, "key");
                ih.i_2.e(value, "value");
                Help help = new Help(key, value);
                helpList.add(help);
            }

            return helpList;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each call returns a new instance holding the same fragment, which is the state invoke
        // resumes.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) (new HelpWordsCoroutine(this.fragment, (kotlin.coroutines.Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HelpWordsCoroutine) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public HelpWordsCoroutine(HelpFragment fragment, kotlin.coroutines.Continuation<? super HelpWordsCoroutine> continuation) {
        // Arity 2 matches Function2, taking scope and continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked ones too, leave unchanged; the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
