package app.signup

import `in`.telling.ly.module.ui.signup.SignUpActivity
import kotlinx.coroutines.withContext
import app.dispatch.l0_2

/** Reads the network country code and, when there is one, resolves the user's region from it. */
internal suspend fun regionLookupCoroutine(activity: SignUpActivity) {
    val telephony = activity.getSystemService(android.content.Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager
    val networkIso = telephony.networkCountryIso
    // Only a null code skips the lookup; any other value, even empty, goes to RegionJsonLoader.
    if (networkIso != null) {
        withContext(l0_2.b) { RegionJsonLoader(activity, networkIso) }
    }
}
