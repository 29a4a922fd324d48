/*
 * Holds a pull-to-refresh list screen's views: a recycler view, a floating button, an animation
 * view, the refresh layout, a footer's TagFilterBinding and a bottom view, with message as a
 * second name for the bottom view. It passes 1 as its observed local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class RefreshListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FloatingActionButton floatingButton;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TagFilterBinding footerBinding;
    @NonNull
    public final View bottomView;

    public RefreshListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
                              FloatingActionButton floatingButton, LottieAnimationView lottieView,
                              SwipeRefreshLayout swipeRefresh, TagFilterBinding footerBinding, View bottomView) {
        // The 1 gives the base binding one observed local field slot to track.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.floatingButton = floatingButton;
        this.lottieView = lottieView;
        this.swipeRefresh = swipeRefresh;
        this.footerBinding = footerBinding;
        this.bottomView = bottomView;
        // message is the same object as bottomView, not a separate view.
        this.message = bottomView;
    }


    // aliases (j1)
    public final View message;
}
