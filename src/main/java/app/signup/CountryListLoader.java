package app.signup;

import hh.p_2;

import in.telling.ly.model.Country;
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
 * Coroutine body that reads every entry of the bundled region data into activity.countries.
 */
@ch.e_2(c = "in.telling.ly.module.ui.signup.SignUpActivity$readRegionJson$4", f = "SignUpActivity.kt", l = {}, m = "invokeSuspend")
public final class CountryListLoader extends ch.i_2 implements p_2
{
    public final SignUpActivity activity;

    public CountryListLoader(final SignUpActivity activity, final ah.d_2 continuation) {

        super(2, continuation);
        this.activity = activity;

    }

    @Override
    public final ah.d_2<yg.i_2> create(final Object o, final ah.d_2<?> continuation) {
        return (ah.d_2<yg.i_2>)(ah.d_2)new CountryListLoader(this.activity, (ah.d_2)continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        return ((CountryListLoader) (Object) this.create((z) o, (ah.d_2) o1)).invokeSuspend(yg.i_2.a);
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
            x3.c_2.l(bufferedReader, null);

            // The whole resource is held in memory as one string before parsing.
            final JSONArray jsonArray = new JSONArray(readAll);
            final int length = jsonArray.length();
            for (int i = 0; i < length; ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Country country = new Country();
                // All four keys are required. A missing one throws and stops the load, and the
                // countries added before it stay in the list.
                country.setName(jsonObject.getString("name"));
                country.setCountryCode(jsonObject.getString("countryCode"));
                country.setRegion(jsonObject.getString("region"));
                country.setSubRegion(jsonObject.getString("subRegion"));
                // Countries are appended to the existing list, which is not cleared first.
                this.activity.countries.add(country);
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
