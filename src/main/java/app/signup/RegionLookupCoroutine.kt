package app.signup

import `in`.telling.ly.module.ui.signup.SignUpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the network country code and, when there is one, resolves the user's region from it. */
internal suspend fun regionLookupCoroutine(activity: SignUpActivity) {
    val telephony = activity.getSystemService(android.content.Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager
    val networkIso = telephony.networkCountryIso
    // Only a null code skips the lookup; any other value, even empty, goes to RegionJsonLoader.
    if (networkIso != null) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, RegionJsonLoader(activity, networkIso, null) as suspend CoroutineScope.() -> Unit)
    }
}
