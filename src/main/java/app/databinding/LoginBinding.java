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

  public final ImageView backButton;

  public final TextView createNew;

  public final TextView errorMessage;

  public final LinearLayout failureContainer;

  /**
   * A nested binding, unlike the plain views beside it.
   */
  public final LoaderBaseBinding fullScreenLoader;

  public final AppCompatEditText passwordEditText;

  public final ProgressBar progress;

  public final AppCompatButton retryButton;

  public final MaterialCardView signInCard;

  public final Button skipButton;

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
    this.backButton = backButton;
    this.createNew = createNew;
    this.errorMessage = errorMessage;
    this.failureContainer = failureContainer;
    this.fullScreenLoader = fullScreenLoader;
    this.passwordEditText = passwordEditText;
    this.progress = progress;
    this.retryButton = retryButton;
    this.signInCard = signInCard;
    this.skipButton = skipButton;
    this.userNameEditText = userNameEditText;
  }
}
