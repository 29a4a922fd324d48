package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the login layout's views. Every field is final and is set once by the constructor.
 */
public abstract class LoginBinding extends ViewDataBinding {
  public final TextView ageQuotes;

  /** The name callers use for ageQuotes. */
  public final TextView quoteText;

  public final ImageView backButton;

  /** The name callers use for backButton. */
  public final ImageView signInButton;

  public final TextView createNew;

  /** The name callers use for createNew. */
  public final TextView signUpButton;

  public final TextView errorMessage;

  /** The name callers use for errorMessage. */
  public final TextView retryMessage;

  public final LinearLayout failureContainer;

  /** The name callers use for failureContainer. */
  public final LinearLayout formContainer;

  /**
   * A nested binding, unlike the plain views beside it.
   */
  public final LoaderBaseBinding fullScreenLoader;

  public final AppCompatEditText passwordEditText;

  /** The name callers use for passwordEditText. */
  public final AppCompatEditText passwordInput;

  public final ProgressBar progress;

  public final AppCompatButton retryButton;

  public final MaterialCardView signInCard;

  /** The name callers use for signInCard. */
  public final MaterialCardView forgotPasswordButton;

  public final Button skipButton;

  /** The name callers use for skipButton. */
  public final Button guestLoginButton;

  public final AppCompatEditText userNameEditText;


  public LoginBinding(Object _bindingComponent, View _root,
      TextView ageQuotes, ImageView backButton, TextView createNew, TextView errorMessage,
      LinearLayout failureContainer, LoaderBaseBinding fullScreenLoader,
      AppCompatEditText passwordEditText, ProgressBar progress, AppCompatButton retryButton,
      MaterialCardView signInCard, Button skipButton, AppCompatEditText userNameEditText) {
    // The 1 passed here matches this class's single nested binding, fullScreenLoader. The bindings
    // here that have no nested binding pass 0.
    super(_bindingComponent, _root, 1);
    this.ageQuotes = ageQuotes;
    this.quoteText = ageQuotes;
    this.backButton = backButton;
    this.signInButton = backButton;
    this.createNew = createNew;
    this.signUpButton = createNew;
    this.errorMessage = errorMessage;
    this.retryMessage = errorMessage;
    this.failureContainer = failureContainer;
    this.formContainer = failureContainer;
    this.fullScreenLoader = fullScreenLoader;
    this.passwordEditText = passwordEditText;
    this.passwordInput = passwordEditText;
    this.progress = progress;
    this.retryButton = retryButton;
    this.signInCard = signInCard;
    this.forgotPasswordButton = signInCard;
    this.skipButton = skipButton;
    this.guestLoginButton = skipButton;
    this.userNameEditText = userNameEditText;
    // aliases (k2)
    this.credentialsLayout = progress;
    this.loadingLayout = fullScreenLoader;
  }

  // aliases (k2)
  /** The names the sign-in screen uses for progress and fullScreenLoader. */
  public final ProgressBar credentialsLayout;
  public final LoaderBaseBinding loadingLayout;
}
