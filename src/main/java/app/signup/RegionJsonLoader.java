package app.signup;

import hh.p_2;

import in.telling.ly.module.ui.signup.SignUpActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import n5.x_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dispatch.z;

/**
 * Coroutine body that finds the entry for countryCode in the bundled region data and copies its
 * name and subRegion onto the activity.
 */
@ch.e_2(c = "in.telling.ly.module.ui.signup.SignUpActivity$readRegionJson$2", f = "SignUpActivity.kt", l = {}, m = "invokeSuspend")
public final class RegionJsonLoader extends ch.i_2 implements p_2
{
    public final SignUpActivity activity;
    public final String countryCode;

    public RegionJsonLoader(final SignUpActivity activity, final String countryCode, final ah.d_2 continuation) {

        super(2, continuation);
        this.activity = activity;

        this.countryCode = countryCode;
    }

    @Override
    public final ah.d_2<yg.i_2> create(final Object o, final ah.d_2<?> continuation) {
        return (ah.d_2<yg.i_2>)(ah.d_2)new RegionJsonLoader(this.activity, this.countryCode, (ah.d_2)continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each call builds a fresh instance through create and runs it. The first argument must be
        // a z.
        return ((RegionJsonLoader) (Object) this.create((z) o, (ah.d_2) o1)).invokeSuspend(yg.i_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            x_2.F(o);
            final InputStream openRawResource = this.activity.getResources().openRawResource(in.telling.ly.R.raw.data_country_regions);
            ih.i_2.e((Object)openRawResource, "resources.openRawResourc\u2026raw.data_country_regions)");
            final Charset charset = oh.a_2.a;
            final InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
            BufferedReader bufferedReader;
            // An InputStreamReader is never a BufferedReader, so the 8192-character buffer is
            // always added.
            if ((Object) inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) (Object) inputStreamReader;
            }
            else {
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            String readAll;
            try {
                readAll = xf.w_2.l(bufferedReader);
            }
            catch (final Throwable t) {
                // On a read failure, the reader is closed with that failure passed in, and the
                // failure then propagates.
                try {
                    throw t;
                } finally {
                    x3.c_2.l(bufferedReader, t);
                }
            }
            // On success, the reader is closed with no cause.
            x3.c_2.l(bufferedReader, null);

            final JSONArray jsonArray = new JSONArray(readAll);
            final int length = jsonArray.length();
            for (int i = 0; i < length; ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Entries without a countryCode key are skipped rather than failing the load.
                if (jsonObject.has("countryCode") && oh.h_2.x(this.countryCode, jsonObject.getString("countryCode"), true)) {
                    // getString throws if subRegion or name is missing, and that fails the whole
                    // load.
                    this.activity.subRegion = jsonObject.getString("subRegion");

                    this.activity.regionName = jsonObject.getString("name");
                    // Only the first match is used. If nothing matches, subRegion and regionName
                    // keep their previous values.
                    break;
                }
            }
            return yg.i_2.a;
        }
        catch (final Throwable throwable) {
            // Any failure, checked or not, is rethrown as it is and not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
