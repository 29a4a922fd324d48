/*
 * Looks up one country by code in the bundled data_country_regions JSON resource. It stores that
 * country's subRegion in SignUpActivity.region and its name in countryName. As a coroutine body,
 * create makes a new instance carrying the same activity and countryCode, and invokeSuspend, which
 * has no suspending calls, does the work in one pass. The whole resource is read as UTF-8 text,
 * parsed as a JSON array and scanned in order. Any I/O or JSON error propagates to the caller
 * unchanged.
 */
package app.signup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import in.telling.ly.module.ui.signup.SignUpActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "in.telling.ly.module.ui.signup.SignUpActivity$readRegionJson$2", f = "SignUpActivity.kt", l = {}, m = "invokeSuspend")
public final class RegionJsonLoader extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final SignUpActivity activity;
    // The code to look for. It is compared without regard to case.
    public final String countryCode;

    public RegionJsonLoader(final SignUpActivity activity, final String countryCode, final Continuation continuation) {

        super(2, continuation);
        this.activity = activity;

        this.countryCode = countryCode;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new RegionJsonLoader(this.activity, this.countryCode, (Continuation)continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each call builds a fresh instance through create and runs it. The first argument must be
        // a CoroutineScope.
        return ((RegionJsonLoader) (Object) this.create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            // A failed resume result is thrown before the resource is opened.
            ResultKt.throwOnFailure(o);
            final InputStream openRawResource = this.activity.getResources().openRawResource(in.telling.ly.R.raw.data_country_regions);
            ih.i_2.e((Object)openRawResource, "resources.openRawResourc\u2026raw.data_country_regions)");
            final Charset charset = Charsets.UTF_8;
            final InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
            BufferedReader bufferedReader;
            if ((Object) inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) (Object) inputStreamReader;
            }
            else {
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            String readAll;
            try {
                readAll = TextStreamsKt.readText(bufferedReader);
            }
            catch (final Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, t);
                }
            }
            // The reader is closed before parsing, so the stream is released even if the JSON
            // turns out to be malformed.
            CloseableKt.closeFinally(bufferedReader, null);

            final JSONArray jsonArray = new JSONArray(readAll);
            final int length = jsonArray.length();
            for (int i = 0; i < length; ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Objects without a countryCode key are skipped. The comparison ignores case, so a
                // countryCode of "in" matches "IN". A null countryCode matches nothing.
                if (jsonObject.has("countryCode") && StringsKt.equals(this.countryCode, jsonObject.getString("countryCode"), true)) {
                    // If the matched object lacks subRegion or name, getString throws. If only
                    // name is missing, region has already been updated by then.
                    this.activity.region = jsonObject.getString("subRegion");

                    this.activity.countryName = jsonObject.getString("name");
                    // Only the first match is used. If nothing matches, region and countryName
                    // keep their previous values.
                    break;
                }
            }
            return Unit.INSTANCE;
        }
        catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
