/*
 * Runs the sign-in screen. onCreate inflates the login layout, reads the optional "i" and "f"
 * extras, stops TellingGeneralService and hands the sign-in, sign-up, forgot-password and guest
 * buttons to listener objects. valueListener receives the result of a check made before signing
 * in: an existing snapshot ends in the blocked dialog, while any other result sends the trimmed
 * user name and the raw password to FirebaseAuth, whose success and failure go to
 * AuthResultListener and AuthErrorListener. toggleLoading and showFormState switch the loading
 * overlay and the credentials or retry views. All of them work through the shared binding field,
 * which onCreate must set before any of them runs.
 */
package in.telling.ly.module.ui.signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import actions.SignInClickListener;
import app.listeners.BaseActivity;
import callbacks.AuthErrorListener;
import callbacks.AuthResultListener;
import app.databinding.ConfirmDialogBaseBinding;
import app.databinding.LoginBinding;
import app.ui.listener.ActivityClickListener;
import app.ui.listener.MenuClickListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import ih.i_2;

import in.telling.ly.R;
import in.telling.ly.module.ui.dashboard.activity.ClickDispatcher;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.activity.DialogDismissClickListener;
import in.telling.ly.module.ui.dashboard.activity.MultiDialogDismissClickListener;
import in.telling.ly.service.TellingGeneralService;

import java.util.Objects;

import kotlin.text.StringsKt;

import utils.QuoteProvider;

public final class SignInActivity extends BaseActivity {
	public static final int DEFAULT_CODE2 = 0;

	/**
	 * Set once in onCreate. Each method reads it again before every use and ends in a throw when
	 * it is null, so nothing here works before onCreate has run.
	 */
	public LoginBinding binding;

	/**
	 * Set true only when the launching intent carries an "i" extra; this class only writes it.
	 */
	public boolean hasPendingExtras;

	/**
	 * Stays empty unless an "i" extra arrives. prefilledName then takes the "f" extra, which is
	 * null when only "i" was sent.
	 */
	public String prefilledId = "";

	public String prefilledName = "";
	/**
	 * Result of the check made before signing in. A true snapshot.exists() stops the attempt and shows
	 * the blocked dialog. Any other result goes on to the password sign-in.
	 */
	public final ValueEventListener valueListener = new ValueEventListener() {

		@Override
		public final void onCancelled(DatabaseError error) {
			i_2.f(error, "error");
			// Toggling with true hides the loader if it is showing and shows it otherwise. A
			// generic error dialog follows, and no sign-in is tried.
			SignInActivity.this.toggleLoading(true);
			BaseActivity.showErrorDialog(SignInActivity.this, "Error", "Something went wrong. Please try again later", "Okay", 40);
		}

		@Override
		public final void onDataChange(DataSnapshot snapshot) {
			i_2.f(snapshot, "snapshot");
			if (snapshot.exists()) {
				SignInActivity signInActivity = SignInActivity.this;
				// The loader is toggled the same way before the blocked dialog appears, and the
				// method returns without touching FirebaseAuth.
				signInActivity.toggleLoading(true);
				signInActivity.showTemporaryBlockedDialog();
				return;
			}
			SignInActivity signInActivity2 = SignInActivity.this;
			LoginBinding loginBinding = signInActivity2.binding;
			if (loginBinding != null) {
				// Only the user name is trimmed. The password is passed exactly as typed,
				// so any spacing in it is kept.
				String id = StringsKt.trim((CharSequence) String.valueOf(loginBinding.userNameEditText.getText())).toString();
				LoginBinding loginBinding2 = signInActivity2.binding;
				if (loginBinding2 != null) {
					String pass = String.valueOf(loginBinding2.passwordInput.getText());
					// Example: a typed user name of " amy " is trimmed to amy, and the fixed
					// suffix below is added to it to form the e-mail.
					FirebaseAuth firebaseAuth = signInActivity2.auth;
					// the account e-mail is built from the entered user name
					String email = id + "@users.example";
					// Fails with a NullPointerException before any network call if auth was never
					// set.
					Objects.requireNonNull(firebaseAuth);
					// Both outcomes go to listener objects built with this activity and code 2.
					// This method returns before the sign-in finishes and leaves the loader as it
					// is on this path.
					firebaseAuth.signInWithEmailAndPassword(email, pass).addOnSuccessListener(new AuthResultListener(signInActivity2, 2)).addOnFailureListener(new AuthErrorListener(signInActivity2, 2));
					return;
				}
				i_2.l("binding");
				throw null;
			}
			i_2.l("binding");
			throw null;
		}
	};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackScreen(this, "Sign In Screen");
		ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);
		i_2.e(dataBinding, "setContentView(this, R.layout.activity_sign_in)");
		this.binding = (LoginBinding) dataBinding;
		Intent intent = getIntent();
		boolean hasExtras = false;
		// The extras are read only when "i" is present. An intent with just "f" leaves both
		// prefilled fields empty.
		if (intent != null && intent.hasExtra("i")) {
			hasExtras = true;
		}
		if (hasExtras) {
			this.prefilledId = getIntent().getStringExtra("i");
			this.prefilledName = getIntent().getStringExtra("f");
			this.hasPendingExtras = true;
		}
		LoginBinding loginBinding = this.binding;
		if (loginBinding != null) {
			TextView textView = loginBinding.quoteText;
			// A quote from QuoteProvider.Picker is set each time the screen is created.
			textView.setText(QuoteProvider.Picker.pick());
			FirebaseUser currentUser = this.auth.getCurrentUser();
			// The guest button is hidden (8 is View.GONE) only when a current user exists and its
			// isAnonymous() returns true. With no current user it stays visible.
			boolean hideGuestLogin = currentUser != null && currentUser.isAnonymous();
			LoginBinding loginBinding2 = this.binding;
			if (loginBinding2 != null) {
				if (hideGuestLogin) {
					loginBinding2.guestLoginButton.setVisibility(8);
				}
				// Runs on every creation of this screen. stopService returns false without error
				// when the service is not running.
				stopService(new Intent(this, TellingGeneralService.class));
				LoginBinding loginBinding3 = this.binding;
				if (loginBinding3 != null) {
					// Each button gets a listener object that holds this activity and an integer
					// code; what a click does is decided inside those classes.
					loginBinding3.signInButton.setOnClickListener(new MenuClickListener(this, 11));
					LoginBinding loginBinding4 = this.binding;
					if (loginBinding4 != null) {
						loginBinding4.signUpButton.setOnClickListener(new ClickDispatcher(this, 11));
						LoginBinding loginBinding5 = this.binding;
						if (loginBinding5 != null) {
							loginBinding5.forgotPasswordButton.setOnClickListener(new ActivityClickListener(this, 10));
							LoginBinding loginBinding6 = this.binding;
							if (loginBinding6 != null) {
								loginBinding6.guestLoginButton.setOnClickListener(new SignInClickListener(this, 0));
								return;
							} else {
								i_2.l("binding");
								throw null;
							}
						} else {
							i_2.l("binding");
							throw null;
						}
					} else {
						i_2.l("binding");
						throw null;
					}
				} else {
					i_2.l("binding");
					throw null;
				}
			} else {
				i_2.l("binding");
				throw null;
			}
		} else {
			i_2.l("binding");
			throw null;
		}
	}

	/**
	 * Inflates the alert layout with no parent, fills in the heading and message, and shows it as
	 * a cancelable dialog, so the back key also closes it. Both buttons get listener objects that
	 * hold the dialog.
	 */
	public final void showAlertDialog(String heading, String message) {
		ConfirmDialogBaseBinding confirmDialogBaseBinding = (ConfirmDialogBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alert_view_dialog, null, false);
		confirmDialogBaseBinding.titleText.setText(heading);
		confirmDialogBaseBinding.messageText.setText(message);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setView(confirmDialogBaseBinding.getRoot());
		final AlertDialog dialog = builder.create();
		dialog.show();
		confirmDialogBaseBinding.positiveButton.setOnClickListener(new DialogDismissClickListener(dialog, 2));
		confirmDialogBaseBinding.negativeButton.setOnClickListener(new MultiDialogDismissClickListener(dialog, 3));
	}

	/**
	 * newUser wins: it shows the progress bar and hides the retry controls, whatever clearFields
	 * is. With only clearFields, the progress bar is hidden and the error and retry are shown. With
	 * neither flag, only failureContainer is made visible and everything else keeps its state.
	 */
	public final void showFormState(boolean newUser, boolean clearFields) {
		LoginBinding loginBinding = this.binding;
		if (loginBinding != null) {
			// formContainer is made visible (0 is View.VISIBLE) on every call, before either flag
			// is looked at.
			loginBinding.formContainer.setVisibility(0);
			// Example: showFormState(true, true) takes this branch. It shows credentialsLayout and
			// hides retryButton and retryMessage (8 is View.GONE), and clearFields has no effect.
			if (newUser) {
				LoginBinding loginBinding2 = this.binding;
				if (loginBinding2 != null) {
					loginBinding2.credentialsLayout.setVisibility(0);
					LoginBinding loginBinding3 = this.binding;
					if (loginBinding3 != null) {
						loginBinding3.retryButton.setVisibility(8);
						LoginBinding loginBinding4 = this.binding;
						if (loginBinding4 != null) {
							loginBinding4.retryMessage.setVisibility(8);
							return;
						} else {
							i_2.l("binding");
							throw null;
						}
					} else {
						i_2.l("binding");
						throw null;
					}
				} else {
					i_2.l("binding");
					throw null;
				}
			} else if (clearFields) {
				LoginBinding loginBinding5 = this.binding;
				if (loginBinding5 != null) {
					loginBinding5.credentialsLayout.setVisibility(8);
					LoginBinding loginBinding6 = this.binding;
					if (loginBinding6 != null) {
						loginBinding6.retryButton.setVisibility(0);
						LoginBinding loginBinding7 = this.binding;
						if (loginBinding7 != null) {
							loginBinding7.retryMessage.setVisibility(0);
							LoginBinding loginBinding8 = this.binding;
							if (loginBinding8 != null) {
								loginBinding8.retryButton.setOnClickListener(new SignInClickListener(this, 1));
								return;
							} else {
								i_2.l("binding");
								throw null;
							}
						} else {
							i_2.l("binding");
							throw null;
						}
					} else {
						i_2.l("binding");
						throw null;
					}
				} else {
					i_2.l("binding");
					throw null;
				}
			} else {
				return;
			}
		} else {
			i_2.l("binding");
			throw null;
		}
	}

	/** The name callers use for showFormState. */
	public final void updateSignInUi(boolean newUser, boolean clearFields) {
		showFormState(newUser, clearFields);
	}

	/**
	 * Shows or hides loadingLayout, starting or cancelling its animation along with it. With false
	 * it always shows and plays. With true it toggles: a visible loader is hidden, a hidden one is
	 * shown.
	 */
	public final void toggleLoading(boolean resetFormElement) {
		LoginBinding loginBinding = this.binding;
		if (loginBinding != null) {
			// Only a visible loader together with true reaches the hide branch; every other pair
			// shows the loader.
			if (!(loginBinding.loadingLayout.container.getVisibility() == 0) || !resetFormElement) {
				LoginBinding loginBinding2 = this.binding;
				if (loginBinding2 != null) {
					loginBinding2.loadingLayout.container.setVisibility(0);
					LoginBinding loginBinding3 = this.binding;
					if (loginBinding3 != null) {
						loginBinding3.loadingLayout.animationView.playAnimation();
					} else {
						i_2.l("binding");
						throw null;
					}
				} else {
					i_2.l("binding");
					throw null;
				}
			} else {
				LoginBinding loginBinding4 = this.binding;
				if (loginBinding4 != null) {
					loginBinding4.loadingLayout.container.setVisibility(8);
					LoginBinding loginBinding5 = this.binding;
					if (loginBinding5 != null) {
						loginBinding5.loadingLayout.animationView.cancelAnimation();
					} else {
						i_2.l("binding");
						throw null;
					}
				} else {
					i_2.l("binding");
					throw null;
				}
			}
		} else {
			i_2.l("binding");
			throw null;
		}
	}
}
