/*
 * Holds process-wide app state and helper routines in one object: message caches, pending lists,
 * UI and sync flags, shared date formats and a URL regex, plus Helpers for time, storage URLs, ad
 * requests, connectivity, the keyboard and toasts. The fields are plain mutable members of a
 * Kotlin object, so every screen that reads or writes them sees the same values for the life of
 * the process. Many outer functions and Helpers aliases forward to a single Helpers
 * implementation, so changing that implementation changes every caller of every alias.
 * Server-corrected time comes from serverTimeOffset, which currentTimeMillis adds to the device
 * clock.
 */
package app.content

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import `in`.telling.ly.R
import `in`.telling.ly.model.Message
import `in`.telling.ly.module.TellingApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

object CommonUtils {
    /**
     * messageById and messageList are filled by callers, and an update to one does not touch the
     * other.
     */
    @JvmField
    val messageById = HashMap<String, Message>()
    @JvmField
    val messageList: ArrayList<Message> = ArrayList()
    var lastSearchQuery: String? = null
    @JvmField
    var lastTimestamp: Long = 0
    val pendingNames: ArrayList<String> = ArrayList()
    val pendingIds: ArrayList<String> = ArrayList()
    val pendingKeys: ArrayList<String> = ArrayList()
    val pendingTags: ArrayList<String> = ArrayList()
    @JvmField
    var rootContainer: ViewGroup? = null
    fun setRootContainer(view: ViewGroup?) {
        rootContainer = view
    }
    /**
     * These milliseconds are added to the device clock by currentTimeMillis. It is zero until a
     * caller sets it; a value of 1500, for example, makes every timestamp 1.5 s later than the
     * device clock.
     */
    @JvmField
    var serverTimeOffset = 0L
    /**
     * These SimpleDateFormat instances are reused rather than created per call. Only
     * fullDateFormat gets a time zone, in init; the others format in the device's default zone.
     */
    var fullDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    var twelveHourDateFormat =
        SimpleDateFormat("hh:mm aa, MMMM dd,yyyy", Locale.getDefault())
    var dayOfMonthFormat = SimpleDateFormat("d", Locale.getDefault())
    var monthYearFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
    var dayMonthYearFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    var timeOfDayFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
    /**
     * The index is the day of the month. For example, index 22 gives "nd" for the 22nd, 11 gives
     * "th" for the 11th and 31 gives "st".
     */
    var ordinalSuffixes =
        arrayOf(
            "th",
            "st",
            "nd",
            "rd",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "st",
            "nd",
            "rd",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "th",
            "st"
        )
    /**
     * These flags are set and cleared by callers, and nothing in this object reacts when they
     * change.
     */
    @JvmField
    var isDialogShown = false
    @JvmField
    var isSyncing: Boolean = false
    @JvmField
    var isRefreshing: Boolean = false
    @JvmField
    var isPaused = false
    var isFirstLaunch = false
    @JvmField
    var isBannerLoaded: Boolean = false
    @JvmField
    var isAdLoaded: Boolean = false
    var isDarkTheme: Boolean = false
    var isUpdating: Boolean = false
    @JvmField
    val URL_PATTERN: Pattern =
        Pattern.compile(
            "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                    + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                    + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
        );
    @JvmField
    var MAX_ITEMS_SHOWN = 20
    @JvmField
    var isOffline: Boolean = false
    @JvmField
    var isListEmpty: Boolean = false
    var isStoryDetailActivityRunning = false
    @JvmField
    var isSearchActive = false
    var countryChanged = false
    var regionChanged = false

    /**
     * fullDateFormat takes whatever zone TellingApplication.currentZone holds when this object is
     * first accessed. Later changes to currentZone do not reach it.
     */
    init {
        fullDateFormat.timeZone = TellingApplication.currentZone
    }


    /** TagViewLayout's name for [Helpers.dpToPx]. */
    fun dpToPx(context: Context, dp: Int): Int = Helpers.dpToPx(context, dp)

    // The names callers use for the members of Helpers and for URL_PATTERN and pendingNames.
    @JvmField
    val Companion = Helpers
    /**
     * pattern and PATTERN are the same compiled Pattern as URL_PATTERN. markedRefIds returns the
     * pendingNames list itself, so adding to it changes pendingNames.
     */
    @JvmField
    val pattern: Pattern = URL_PATTERN
    @JvmField
    val PATTERN: Pattern = URL_PATTERN
    val markedRefIds: ArrayList<String> get() = pendingNames
    fun formatCount(count: Long): String = Helpers.formatCount(count)
    fun getAndroidId(context: Context): String = Helpers.getAndroidId(context)
    fun orderedPairKey(a: String, b: String): String = Helpers.orderedPairKey(a, b)
    fun isNetworkConnected(context: Context): Boolean = Helpers.isNetworkConnected(context)
    fun buildAdRequest(): AdRequest = Helpers.buildAdRequest()
    fun currentTimeMillis(): Long = Helpers.currentTimeMillis()
    /**
     * This returns the same value as currentTimeMillis, including serverTimeOffset.
     */
    fun getCurrentUTCTimeStamp(): Long = Helpers.currentTimeMillis()
    fun avatarStorageUrl(name: String): String = Helpers.avatarStorageUrl(name)
    fun getAvatarStorageUrl(name: String): String = Helpers.avatarStorageUrl(name)
    fun prodStorageObjectUrl(name: String?): String = Helpers.prodStorageObjectUrl(name)

    object Helpers {

        /** Opens this app's page in the Play Store */
        @JvmStatic
        fun openPlayStore(context: Context) {
            // The package id comes from the application context, but the intent starts from the
            // given context. A market: URI needs a store app, so its absence is caught and shown
            // as a toast.
            val uri =
                Uri.parse("market://details?id=" + TellingApplication.context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)

            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Get DP to PX size
         **/
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // This multiplies by the screen density and rounds to the nearest integer. For
            // example, 10 dp at density 2.75 is 27.5, which rounds to 28.
            val displayMetrics = context.resources.displayMetrics
            return ((dp * displayMetrics.density).roundToInt())
        }

        @JvmStatic
        fun buildAdRequest(): AdRequest {
            val adRequestBuilder = AdRequest.Builder()
            val preferences = TellingApplication.context.getSharedPreferences(
                "_MODE_PREFERENCE", Context.MODE_PRIVATE
            )
            // When no ADS_CONSENT_RESPONSE is stored, the request is built with no network extras.
            val consent = preferences.getString("ADS_CONSENT_RESPONSE", null)

            if (consent != null) {
                val extras = Bundle()
                // npa is added only when the consent is NON_PERSONALIZED, but rdp=1 goes with any stored
                // consent.
                if ("NON_PERSONALIZED".equals(consent, false)) {
                    extras.putString("npa", "1")
                }
                extras.putInt("rdp", 1)

                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }

            return adRequestBuilder.build()
        }


        /**
         * Builds the download URL of an avatar image.
         */
        @JvmStatic
        fun avatarStorageUrl(name: String): String =
            "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/avatar%2F" + name + "?alt=media"

        /** Joins two values with an underscore. */
        @JvmStatic
        fun joinWithUnderscore(prefix: String, suffix: String): String = "$prefix${'_'}$suffix"

        // The larger string goes first, so both argument orders give the same key: ("ann","bob")
        // and ("bob","ann") both give "bob_ann". Comparison is by char code, so "Z" sorts before
        // "a".
        @JvmStatic
        fun orderedPairKey(a: String, b: String): String =
            if (a.compareTo(b) > 0) "$a${'_'}$b" else "$b${'_'}$a"

        // Calendar.timeInMillis is epoch milliseconds in any zone, so the UTC zone does not change
        // the number. The result is the device clock plus serverTimeOffset.
        @JvmStatic
        fun currentTimeMillis(): Long =
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.timeInMillis + serverTimeOffset

        @JvmStatic
        fun getCurrentTimeMillis(): Long = currentTimeMillis()

        // Every "/" is escaped as %2F so that a nested path stays one object name: "posts/a.jpg"
        // becomes .../o/posts%2Fa.jpg?alt=media. Other characters are left as given.
        @JvmStatic
        fun prodStorageUrl(name: String?): String {
            val encoded = if (name != null) name.replace("/", "%2F", false) else null
            return "https://firebasestorage.googleapis.com/v0/b/example-app-prod.appspot.com/o/" + encoded + "?alt=media"
        }

        // This builds the same URL as prodStorageUrl.
        @JvmStatic
        fun prodStorageObjectUrl(name: String?): String {
            val encoded = if (name != null) name.replace("/", "%2F", false) else null
            return "https://firebasestorage.googleapis.com/v0/b/example-app-prod.appspot.com/o/" + encoded + "?alt=media"
        }

        @JvmStatic
        fun extractUrls(input: String): ArrayList<String> {
            val matchedUrls: MutableList<String> = ArrayList()
            val matcher = URL_PATTERN.matcher(input)
            var matchStart: Int

            while (matcher.find()) {
                matchStart = matcher.start(1)
                val matchEnd = matcher.end()
                val url = input.substring(matchStart, matchEnd)
                matchedUrls.add(url)
            }

            return ArrayList(matchedUrls)
        }

        @JvmStatic
        fun formatCount(count: Long): String {
            // Counts below 1000, negatives included, are returned as they are. Otherwise exp is
            // the power of 1000 at or below the count and selects k, M, G, T, P or E. So 1500
            // gives exp 1 and "1.5k", 2,500,000 gives exp 2 and "2.5M", and 999,950 gives
            // "1000.0k" after rounding. The decimal separator follows the default locale.
            if (count < 1000) return "" + count
            val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
            return String.format(
                "%.1f%c",
                count / 1000.0.pow(exp.toDouble()),
                "kMGTPE"[exp - 1]
            )
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity, et: AppCompatEditText?) {
            // This uses et when it is given, then the focused view, then a new View. A new View is
            // not attached to a window, so its window token is null.
            val input = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            var view: View? = et
            if (view == null) {
                val focus = activity.currentFocus
                view = focus ?: View(activity)
            }
            input.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null activeNetworkInfo means there is no default network and counts as offline. A
            // network that is still connecting counts as connected.
            val is_conn = cm.activeNetworkInfo
            return is_conn != null && is_conn.isConnectedOrConnecting
        }

        /** Show message when mobile has no internet connection */
        @JvmStatic
        fun showNoInternetToast() {
            // The application context and a custom layout let this toast show without an Activity.
            // It sits at the top centre, pushed down by dimen_70.
            val toast = Toast(TellingApplication.context)
            val snackView =
                LayoutInflater.from(TellingApplication.context)
                    .inflate(R.layout.toast_message_layout, null)
            (snackView.findViewById(R.id.text_message) as TextView).text = "No Internet Connection"
            toast.view = snackView
            toast.setGravity(
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                TellingApplication.context.resources.getDimension(R.dimen.dimen_70).toInt()
            ) // Position at top of the screen
            toast.show()
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getAndroidId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The names callers use for the members above.
        @JvmStatic
        fun getCurrentTime(): Long = currentTimeMillis()
        @JvmStatic
        fun getCurrentTimeStamp(): Long = currentTimeMillis()
        @JvmStatic
        fun currentTimeStamp(): Long = currentTimeMillis()
        @JvmStatic
        fun getTimeStamp(): Long = currentTimeMillis()
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean = isNetworkConnected(context)
        // A null name is passed on as an empty name, not as the text "null".
        @JvmStatic
        fun asAvatarStorageUrl(name: String?): String = avatarStorageUrl(name ?: "")
        @JvmStatic
        fun mediaStorageUrl(name: String?): String = prodStorageUrl(name)
        @JvmStatic
        fun getImageUrl(name: String?): String = prodStorageUrl(name)
        @JvmStatic
        fun shareMediaUrl(name: String?): String = prodStorageObjectUrl(name)
        @JvmStatic
        fun showConnectionError() = showNoInternetToast()

        // aliases (j1)
        /** The name ClickHandler gives showNoInternetToast. */
        @JvmStatic
        fun showNetworkError() = showNoInternetToast()
    }
}
