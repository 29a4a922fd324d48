/*
 * Abstract holder for the card list screen. It keeps the recycler view, the filter button, the
 * loading animation, the swipe-refresh container, a plain overlay view and the included tag filter
 * binding. The tag filter binding is stored in three fields that all point at the same object.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseCardLayoutBinding extends ViewDataBinding {
    public final RecyclerView cardLayoutRecyclerView;
    public final FloatingActionButton filterActionButton;
    public final LottieAnimationView loadingAnimation;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TagFilterBinding tagBottomSheetLayout;

    /** The names callers use for tagBottomSheetLayout. */
    public final TagFilterBinding tagSheetLayout;
    public final View transparentView;

    public BaseCardLayoutBinding(Object bindingComponent, View root, RecyclerView cardLayoutRecyclerView, FloatingActionButton filterActionButton, LottieAnimationView loadingAnimation, SwipeRefreshLayout swipeRefreshLayout, TagFilterBinding tagBottomSheetLayout, View transparentView) {
        // Reserves one local field slot in ViewDataBinding, where the comment and list bindings
        // pass zero.
        super(bindingComponent, root, 1);
        this.cardLayoutRecyclerView = cardLayoutRecyclerView;
        this.filterActionButton = filterActionButton;
        this.loadingAnimation = loadingAnimation;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tagBottomSheetLayout = tagBottomSheetLayout;
        this.tagSheetLayout = tagBottomSheetLayout;
        this.transparentView = transparentView;
        // A third reference to the same tag filter binding, so all three fields return one object.
        this.unreadCommentCountView = tagBottomSheetLayout;
    }

    // aliases (j1)
    public final TagFilterBinding unreadCommentCountView;
}
