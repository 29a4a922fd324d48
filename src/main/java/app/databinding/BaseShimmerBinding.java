/*
 * Abstract holder for a shimmer placeholder layout. The constructor stores the ShimmerFrameLayout
 * and reserves no local field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class BaseShimmerBinding extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public BaseShimmerBinding(Object bindingComponent, View root, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, 0);
        this.shimmerLayout = shimmerLayout;
    }
}
