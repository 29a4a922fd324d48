/*
 * Holds the views of a list screen layout as public final fields that the constructor sets once: a
 * RecyclerView, two linear layouts, a message text and a Lottie animation.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final RecyclerView list;

  public final LinearLayout emptyContainer;

  public final TextView messageText;

  public final LottieAnimationView loader;

  public ListScreenBinding(Object _bindingComponent, View _root,
      LinearLayout container, RecyclerView list, LinearLayout emptyContainer, TextView messageText,
      LottieAnimationView loader) {
    // A local field count of zero means the base binding watches no observable fields for this
    // layout.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.list = list;
    this.emptyContainer = emptyContainer;
    this.messageText = messageText;
    this.loader = loader;
  }
}
