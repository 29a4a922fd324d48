/*
 * Suspend lambda that reads a raw JSON resource from CommunityGuideLineActivity and turns it into
 * a list of Help entries. create builds a fresh loader tied to the same activity, and invoke runs
 * it with Unit. invokeSuspend does the reading and parsing in one step with no suspension point.
 * Any error, checked or not, leaves unchanged through sneakyRethrow.
 */
package in.telling.ly.module.ui.dashboard.activity;

import in.telling.ly.model.Help;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ResultKt;
import app.session.AppDataUtils;
import kotlin.io.TextStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.Unit;

@DebugMetadata(c = "in.telling.ly.module.ui.dashboard.activity.CommunityGuideLineActivity$getHelpWords$2", f = "CommunityGuideLineActivity.kt", l = {}, m = "invokeSuspend")
public final class HelpWordsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CommunityGuideLineActivity activity;

    public HelpWordsLoader(CommunityGuideLineActivity communityGuideLineActivity, Continuation<? super HelpWordsLoader> resumable) {
        super(2, (Continuation) resumable);
        this.activity = communityGuideLineActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> resumable) {
        // Each call gets its own instance, so the state of one run is not shared with another.
        return (Continuation<Unit>) (Continuation) new HelpWordsLoader(this.activity, (Continuation) resumable);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HelpWordsLoader) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Throws at once if the resumed value carries a failure.
            ResultKt.throwOnFailure(obj);
            InputStream openRawResource = this.activity.getResources().openRawResource(in.telling.ly.R.raw.comment_guidelines_section);
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
            BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String readAll;
            // The reader is closed on both paths: by closeFinally with the thrown error on
            // failure, and with null after a successful read.
            try {
                readAll = AppDataUtils.readAll(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            CloseableKt.closeFinally(bufferedReader, null);
            ArrayList arrayList = new ArrayList();
            // The text must be a JSON array of objects with string fields key and value. An empty
            // array gives an empty list, and a missing field throws JSONException.
            JSONArray jSONArray = new JSONArray(readAll);
            int length = jSONArray.length();
            for (int i10 = 0; i10 < length; i10++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i10);
                String key = jSONObject.getString("key");
                String value = jSONObject.getString("value");
                // Entries keep the order they have in the array.
                arrayList.add(new Help(key, value));
            }
            return arrayList;
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type lets the caller write throw.
        throw (T) thrown;
    }
}
