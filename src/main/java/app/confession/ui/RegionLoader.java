/*
 * Loads the country list from a raw JSON resource into the owning fragment's countries list,
 * packaged as a coroutine body. create and the two-argument invoke build a fresh instance for each
 * launch and run invokeSuspend, while the no-argument invoke calls invokeSuspend directly.
 * invokeSuspend reads the whole file as UTF-8, parses it as a JSON array and turns each object
 * into a Country.
 */
package app.confession.ui;

import in.telling.ly.model.Country;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the bundled country list and adds every entry to the owner's countries.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "in.telling.ly.module.ui.dashboard.fragment.EditProfileFragment$readRegionJson$2", f = "EditProfileFragment.kt", l = {}, m = "invokeSuspend")
public final class RegionLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final EditProfileFragment owner;

  public RegionLoader(EditProfileFragment owner, kotlin.coroutines.Continuation<? super RegionLoader> continuation) {
    super(2, (kotlin.coroutines.Continuation) continuation);
    this.owner = owner;
  }

  /** Runs the load at once on the calling thread (LoadCountryDataCoroutine calls it as RegionLoader(fragment)()). */
  public RegionLoader(EditProfileFragment owner) {
    this(owner, null);
  }

  public final Object invoke() {
    return invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RegionLoader(owner, (kotlin.coroutines.Continuation) continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((RegionLoader) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    try {
      kotlin.ResultKt.throwOnFailure(obj);
      InputStream openRawResource = owner.getResources().openRawResource(in.telling.ly.R.raw.data_country_regions);
      ih.i_2.e((Object) (openRawResource), (String) "resources.openRawResourc\u2026raw.data_country_regions)");
      Charset charset = kotlin.text.Charsets.UTF_8;
      InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
      BufferedReader bufferedReader = ((Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192));
      String allText;
      // closeFinally closes the reader on both paths: with the read error attached when readText
      // throws, and with null after a successful read.
      try {
        allText = kotlin.io.TextStreamsKt.readText(bufferedReader);
      } catch (Throwable readError) {
        try {
          throw readError;
        } finally {
          kotlin.io.CloseableKt.closeFinally(bufferedReader, readError);
        }
      }
      kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
      JSONArray jsonArray = new JSONArray(allText);
      int length = jsonArray.length();
      // Each object must carry name, countryCode, region and subRegion strings; getString throws
      // on a missing key, and entries before the failing one stay added.
      for (int i = 0; i < length; i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        Country country = new Country();
        country.setName(jsonObject.getString("name"));
        country.setCountryCode(jsonObject.getString("countryCode"));
        country.setRegion(jsonObject.getString("region"));
        country.setSubRegion(jsonObject.getString("subRegion"));
        // Entries are appended to whatever the list already holds, so a second run adds each
        // country again.
        owner.countries.add(country);
      }
      return kotlin.Unit.INSTANCE;
    } catch (Throwable th) {
      // Every failure, including checked ones such as IOException or JSONException, leaves through
      // rethrow unchanged.
      throw rethrow(th);
    }
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked because T is erased, so the original throwable propagates unchanged;
    // the RuntimeException return type only exists so callers can write throw rethrow(th).
    throw (T) thrown;
  }
}
