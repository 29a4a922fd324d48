/*
 * Loads the story screen's profanity data from the raw bad_words JSON resource into the activity,
 * but only while customWords is empty. Each array object that has a "word" key gives its weight to
 * wordScores, its mask to wordReplacements and the word itself to customWords. create and invoke
 * build a new loader for the same activity and run the same body, and load runs that body straight
 * away on the caller's thread.
 */
package app.detail;

import in.telling.ly.R;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A suspend lambda with no suspension points, so the whole body completes in one call.
 */
@DebugMetadata(c = "in.telling.ly.module.ui.detail.StoryDetailActivity$getBadWords$2", f = "StoryDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class StoryBadWordsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // The activity whose customWords, wordScores and wordReplacements are filled in place.
    public final StoryDetailActivity activity;

    public StoryBadWordsLoader(StoryDetailActivity storyDetailActivity, Continuation<? super StoryBadWordsLoader> dVar) {
        super(2, (Continuation) dVar);
        this.activity = storyDetailActivity;
    }

    /** The form StoryBadWordsFetcher builds: no caller waits to be resumed. */
    public StoryBadWordsLoader(StoryDetailActivity storyDetailActivity) {
        this(storyDetailActivity, null);
    }

    /** Runs the body once on the calling thread. */
    public final void load() {
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        return (Continuation<Unit>) (Continuation) new StoryBadWordsLoader(this.activity, (Continuation) dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StoryBadWordsLoader) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Unit.INSTANCE, the value passed here by load and invoke, is not a failure, so this
            // returns normally.
            ResultKt.throwOnFailure(result);
            StoryDetailActivity storyDetailActivity = this.activity;
            // A non-empty customWords is the only sign of a finished load; a file holding []
            // leaves it empty, so the file is read again on every call.
            if (storyDetailActivity.customWords.isEmpty()) {
                InputStream stream = storyDetailActivity.getResources().openRawResource(R.raw.bad_words);
                Charset charset = Charsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                BufferedReader bufferedReader;
                if ((Object) reader instanceof BufferedReader) {
                    bufferedReader = (BufferedReader) (Object) reader;
                } else {
                    // This branch is always taken, since InputStreamReader is not a BufferedReader
                    // subclass; 8192 is the buffer size in chars.
                    bufferedReader = new BufferedReader(reader, 8192);
                }
                String all;
                try {
                    all = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(bufferedReader, e);
                    }
                }
                // Closes the reader on the success path; the catch above closes it on failure and
                // rethrows.
                CloseableKt.closeFinally(bufferedReader, null);
                // Malformed text or a non-object element throws JSONException, which rethrow
                // passes up unchecked.
                JSONArray jSONArray = new JSONArray(all);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jSONArray.getJSONObject(i);
                    // Objects without "word" are skipped silently. One with "word" but no "weight"
                    // or "mask" throws and stops the loop, and the entries added so far remain, so
                    // customWords is non-empty and no retry happens.
                    if (jsonObject.has("word")) {
                        String str = jsonObject.getString("word");
                        double d = jsonObject.getDouble("weight");
                        String str2 = jsonObject.getString("mask");
                        Double valueOf = new Double(d);
                        HashMap<String, Double> hashMap = storyDetailActivity.wordScores;
                        hashMap.put(str, valueOf);
                        HashMap<String, String> hashMap2 = storyDetailActivity.wordReplacements;
                        hashMap2.put(str, str2);
                        // For a duplicate word, the maps keep the last weight and mask, while
                        // customWords holds the word once per occurrence.
                        storyDetailActivity.customWords.add(str);
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
