/*
 * Fills three collections on CommentDetailActivity (wordWeights, wordSuggestions and stopWords)
 * from the JSON array in the bad_words raw resource, as the body of a coroutine. create() builds a
 * fresh instance bound to the same activity, invoke() chains create() into invokeSuspend(), and
 * invokeSuspend() does the work. The load is skipped when stopWords already holds anything, so
 * later runs reuse the first result. A JSONException from malformed data escapes unchecked through
 * sneakyThrow.
 */
package app.detail;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.telling.ly.R;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

/** Loads the bad-word list with its weights and masks from raw resources once. */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "in.telling.ly.module.ui.detail.CommentDetailActivity$getBadWords$2", f = "CommentDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class BadWordsLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Activity whose word collections are read and filled; create() passes it on, so every copy
    // writes to the same maps.
    public final CommentDetailActivity activity;

    public BadWordsLoader(CommentDetailActivity commentDetailActivity, kotlin.coroutines.Continuation<? super BadWordsLoader> d_2Var) {
        super(2, (kotlin.coroutines.Continuation) d_2Var);
        this.activity = commentDetailActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> d_2Var) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new BadWordsLoader(activity, (kotlin.coroutines.Continuation) d_2Var);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs on a new instance from create(), so each invocation starts with fresh coroutine
        // state while sharing the activity.
        return ((BadWordsLoader) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the coroutine was resumed with a failure, before any file work starts.
            kotlin.ResultKt.throwOnFailure(obj);
            CommentDetailActivity commentDetailActivity = activity;
            // Emptiness of stopWords is the only guard: if an earlier load threw after adding some
            // words, the remaining entries are never loaded.
            if (commentDetailActivity.stopWords.isEmpty()) {
                InputStream openRawResource = commentDetailActivity.getResources().openRawResource(R.raw.bad_words);
                ih.i_2.e(openRawResource, "resources.openRawResource(R.raw.bad_words)");
                Reader inputStreamReader = new InputStreamReader(openRawResource, kotlin.text.Charsets.UTF_8);
                BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                String text;
                try {
                    // Reads the whole resource into one string; on a read failure the catch
                    // rethrows after closeFinally closes the reader, keeping the original error.
                    text = kotlin.io.TextStreamsKt.readText(bufferedReader);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(bufferedReader, e);
                    }
                }
                // Closes the reader on the normal path once the text is in memory.
                kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
                JSONArray jSONArray = new JSONArray(text);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // Objects without a "word" key are skipped; one that has it must also carry
                    // "weight" and "mask", or getDouble/getString throw JSONException.
                    if (jSONObject.has("word")) {
                        String string = jSONObject.getString("word");
                        double weight = jSONObject.getDouble("weight");
                        String string2 = jSONObject.getString("mask");
                        Double valueOf = new Double(weight);
                        HashMap<String, Double> hashMap = commentDetailActivity.wordWeights;
                        ih.i_2.e(string, "word");
                        // A duplicate word overwrites its earlier weight and mask, so the last
                        // entry wins; for example {"word":"abc","weight":0.5,"mask":"a*c"} stores
                        // abc→0.5 here and abc→"a*c" below.
                        hashMap.put(string, valueOf);
                        HashMap<String, String> hashMap2 = commentDetailActivity.wordSuggestions;
                        ih.i_2.e(string2, "mask");
                        hashMap2.put(string, string2);
                        commentDetailActivity.stopWords.add(string);
                    }
                }
            }
            return kotlin.Unit.INSTANCE;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
