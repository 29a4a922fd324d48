/*
 * Holds the views of a swipe-to-refresh list screen as public final fields: a RecyclerView, an add
 * button, a Lottie animation, a spacer view and an included TagFilterBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SwipeListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final FloatingActionButton addButton;

  public final LottieAnimationView loadingAnimation;

  public final SwipeRefreshLayout swipeRefresh;

  public final TagFilterBinding emptyState;

  /** The name callers use for emptyState. */
  public final TagFilterBinding tagFilterBinding;

  public final View bottomSpacer;

  public SwipeListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, FloatingActionButton addButton,
      LottieAnimationView loadingAnimation, SwipeRefreshLayout swipeRefresh,
      TagFilterBinding emptyState, View bottomSpacer) {
    // A local field count of one gives the base binding one slot to track, unlike the zero used by
    // the bindings here that hold no included binding.
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.addButton = addButton;
    this.loadingAnimation = loadingAnimation;
    this.swipeRefresh = swipeRefresh;
    this.emptyState = emptyState;
    // emptyState and tagFilterBinding hold the same included binding instance.
    this.tagFilterBinding = emptyState;
    this.bottomSpacer = bottomSpacer;
  }
}
