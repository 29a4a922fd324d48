/*
 * Runs the sign-up screen, where the user enters a name, username and password, picks an age on a
 * slider, a gender and a country, and an account is made and its profile saved. The screen's
 * fields hold the choices that the listeners and runnables write as the user acts, and
 * saveUserProfile reads them when it builds the User. AuthCallback handles a realtime-database
 * read. If the entry exists, it shows a blocked dialog. Otherwise it links an email credential to
 * an anonymous user or creates a new account. The profile then goes to Firestore under
 * Users/{uid}.
 */
package `in`.telling.ly.module.ui.signup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.EditorLayoutBinding
import app.databinding.LoaderBaseBinding
import app.feed.CountryAdapter
import app.home.callbacks.SignUpResultCallback
import app.listeners.BaseActivity
import app.signup.AgeSliderChangeListener
import app.signup.PrivacyPolicyClickableSpan
import app.signup.UsernameValidationListener
import app.signup.countryDataLoadCoroutine
import app.signup.regionLookupCoroutine
import app.signup.SaveUserListener
import app.signup.TermsClickableSpan
import app.signup.UsernameCheckCallback
import app.signup.UsernameInputWatcher
import app.ui.listener.ActivityClickListener
import app.ui.listener.ClickDispatcher2
import app.ui.listener.MenuClickListener
import app.ui.listener.MenuClickListener2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.SetOptions
import `in`.telling.ly.R
import `in`.telling.ly.model.Country
import `in`.telling.ly.model.User
import `in`.telling.ly.module.ui.dashboard.activity.ClickDispatcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/** The name this screen uses for the loader's root layout. */
private val LoaderBaseBinding.loaderView get() = loaderLayout

/**
 * Because it implements CountryAdapter.CountryListener, the adapter can report the picked country
 * back through onCountrySelected.
 */
class SignUpActivity : BaseActivity(), CountryAdapter.CountryListener {

    lateinit var binding: EditorLayoutBinding
    @JvmField var usernameVerified = false
    /**
     * The lookup in usernameCheckRunnable uses this value as the last part of the Users/ path.
     */
    @JvmField var username: String? = null
    @JvmField
    var countryName: String? = null
    @JvmField
    var region: String? = null
    @JvmField
    var hasPrefill: Boolean = false
    @JvmField var usernameInvalid: Boolean = false
    @JvmField
    var countryAdapter: CountryAdapter? = null
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    @JvmField
    var gender: String = "M"
    @JvmField
    var age: Int = 18
    @JvmField
    var usernamePattern: Pattern = Pattern.compile("^[a-zA-Z0-9_]{4,15}+$")
    @JvmField
    var prefillValue: String? = ""
    @JvmField
    var prefillOther: String? = ""
    @JvmField
    val countryList: ArrayList<Country> = ArrayList<Country>()
    /** The name the country loaders use for countryList. */
    @JvmField
    val countries: ArrayList<Country> = countryList
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /** The name the sign-up listeners post to mainHandler by. */
    @JvmField val handler: Handler = mainHandler

    companion object {
        /**
         * Every constant here is 0.
         */
        const val DEFAULT_STATE = 0
        /** Other names callers read for the same constant. */
        const val REQUEST_CODE = 0
        const val DEFAULT_CODE = 0
        const val DEFAULT_ID = 0
        const val INIT_MARKER = 0
        const val NONE = 0
    }

    /** The names callers use for members above. */
    fun setLoading(dismiss: Boolean) = toggleLoading(dismiss)
    fun setInputsEnabled(enabled: Boolean) = toggleLoading(enabled)
    fun setSignUpEnabled(enabled: Boolean) = toggleLoading(enabled)
    fun proceedWithSignup() = saveUserProfile()
    fun onSignUpComplete() = saveUserProfile()
    val isUsernameAvailable get() = usernameVerified
    val selectedCountry get() = countryName
    var selectedGender
        get() = gender
        set(value) { gender = value }
    val forwardExtras get() = hasPrefill
    val fExtra get() = prefillOther
    val iExtra get() = prefillValue

    val authCallback = AuthCallback()

    inner class AuthCallback : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // An existing entry stops sign-up: the loader is dismissed and the blocked dialog
            // shown instead.
            if (dataSnapshot.exists()) {
                toggleLoading(true)
                showTemporaryBlockedDialog()
            } else {
                val user = auth.currentUser
                // An anonymous user gets the credential linked, so its existing uid is kept.
                // Otherwise, including when no one is signed in, a new email account is created.
                val isCurrentUserExist = user != null && user.isAnonymous
                val email = binding.userNameEditText.text.toString() + "@users.example"
                val password = binding.inputFieldTwo.text.toString()
                // Username-based email and the entered password as credentials
                if (isCurrentUserExist) {
                    val userRequest = EmailAuthProvider.getCredential(email, password)
                    val currentUser = auth.currentUser
                    if (currentUser != null) {
                        val verifyTask = currentUser.linkWithCredential(userRequest)
                        verifyTask?.addOnCompleteListener(SignUpResultCallback(this@SignUpActivity, 1))
                    }
                } else {
                    val firebaseAuth = auth
                    firebaseAuth.createUserWithEmailAndPassword(email, password)
                        .addOnCompleteListener(UsernameCheckCallback(this@SignUpActivity))
                }
            }
        }

        // Triggered if reading the username entry fails
        override fun onCancelled(error: DatabaseError) {
            // Passing true hides the loader if it is showing, so the error dialog is not covered.
            toggleLoading(true)
            showErrorDialog("Error", "Something went wrong. Please try again later", "Okay")
        }
    }

    /** Checks the typed username against Users/{username} in the user database; the answer goes to UsernameValidationListener. */
    @JvmField val usernameCheckRunnable = Runnable {
        // The progress bar is shown before the asynchronous lookup starts.
        binding.progressBar.visibility = View.VISIBLE
        userDatabase.getReference("Users/" + username).addListenerForSingleValueEvent(UsernameValidationListener(this))
    }
    /** Runs once the age slider has rested for 500 ms: the keyboard is closed. */
    @JvmField val sliderRunnable = Runnable { closeKeyboard(binding.slider) }
    // Define a method to close the keyboard
    fun closeKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flag of 0 asks for no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @SuppressLint("SourceLockedOrientationActivity", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(this,"Sign Up Screen")
        // Binding must be set here before anything else touches it, including the runnables
        // declared above, which read it when they run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up)
        val intent = intent
        // The "f" extra is read only when "i" is present, and it may still be null.
        if (intent != null && intent.hasExtra("i")) {
            prefillValue = intent.getStringExtra("i")
            prefillOther = intent.getStringExtra("f")
            hasPrefill = true
        }
        binding.slider.setPositionListener(AgeSliderChangeListener(this))
        binding.slider.position = 0F
        binding.slider.startText = age.toString()
        binding.slider.endText = (age+62).toString()
        // Night animations unless the light mode (1) is stored
        if (getSharedPreferences("_MODE_PREFERENCE", 0).getInt("_modeStatus", 1) != 1) {
            binding.loadingAnimation.setAnimation(R.raw.lottie_gender_man_night_anim)
            binding.secondaryAnimation.setAnimation(R.raw.lottie_gender_women_night_anim)
            binding.progressAnimation.setAnimation(R.raw.lottie_user_availabilty_check_night_anim)
        }
        // Apply the spans to the appropriate parts of the text.
        val subText = "I agree to the Terms of Services and Privacy Policy"
        val innerSpannableSubText = SpannableString(subText)
        // Apply the click span for "Terms of Services."
        innerSpannableSubText.setSpan(
            TermsClickableSpan(this), subText.indexOf("Terms of Services"), subText.indexOf(
                "Terms of Services") + "Terms of Services".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Apply the click span for "Privacy Policy."
        innerSpannableSubText.setSpan(PrivacyPolicyClickableSpan(this),
            subText.indexOf("Privacy Policy"), innerSpannableSubText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.subLabelText.text = innerSpannableSubText
        // Ensure the TextView supports clickable spans.
        binding.subLabelText.movementMethod = LinkMovementMethod.getInstance()
        binding.iconImage.setOnClickListener(ClickDispatcher2(this, 12))
        binding.labelText.setOnClickListener(MenuClickListener(this, 12))
        binding.cardView.setOnClickListener(ClickDispatcher(this, 12))
        val userNameField = binding.userNameEditText
        userNameField.addTextChangedListener(UsernameInputWatcher(this))
        binding.cardTwo.setOnClickListener(ActivityClickListener(this, 11))
        binding.cardThree.setOnClickListener(MenuClickListener2(this, 13))
        // Both loaders run in lifecycleScope, so they are cancelled when the activity is
        // destroyed, and neither waits for the other.
        lifecycleScope.launch { regionLookupCoroutine(this@SignUpActivity) }
        lifecycleScope.launch { countryDataLoadCoroutine(this@SignUpActivity) }
    }

    override fun onCountrySelected(country: Country?) {
        // The !! throws if the adapter passes null.
        countryName = country!!.name
        region = country.subRegion
        // The sheet is collapsed only when it is in another state.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Set a delay before executing the code
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ binding.actionBar.inputText.setText(null) }, 500)
    }

    // Method to save the user profile
    fun saveUserProfile() {
        // With no signed-in user, the method returns without writing or calling back.
        val user = auth.currentUser
        // Nothing is saved without a signed-in user. The document id under "Users" is the same
        // uid passed to User.
        if (user != null) {
            // Construct a User object with the entered details
            val currentUser = User(user.uid)
            currentUser.name = binding.inputField.text.toString()
            currentUser.age = age
            currentUser.gender = gender
            currentUser.userName= binding.userNameEditText.text.toString()
            currentUser.region = region
            currentUser.country = countryName
            // With merge, fields already in the document that the User object does not set are
            // left as they are. SaveUserListener gets the saved User and the auth user.
            firestore.collection("Users").document(user.uid).set(currentUser, SetOptions.merge()).addOnCompleteListener(SaveUserListener(this,currentUser,user))
        }
    }

    fun toggleLoading(dismiss: Boolean) {
        // The loader hides only when it is visible and dismiss is true. Every other case shows it
        // and plays the animation, so a visible loader with false stays visible.
        if (binding.reactionBar.loaderView.visibility == View.VISIBLE && dismiss) {
            binding.reactionBar.loaderView.visibility = View.GONE
            binding.reactionBar.loaderAnimation.cancelAnimation()
        } else {
            binding.reactionBar.loaderView.visibility = View.VISIBLE
            binding.reactionBar.loaderAnimation.playAnimation()
        }
    }
}
