/*
 * Builds a profile editing screen binding that embeds a country bottom sheet layout. mapBindings
 * returns twelve slots: the root coordinator layout at 0, the included sheet's own binding at 1,
 * and ten id-mapped views at 2 to 11, which the constructor passes to SliderRelativeBinding.
 * Invalidation and the pending check reach into countryBinding as well as this binding's own
 * dirtyFlags, and executeBindings runs actionBar after clearing the flags, so the included
 * layout's work is driven from here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.ramotion.fluidslider.FluidSlider;

/**
 * Generated data binding implementation for {@code SliderRelativeBinding}.
 */
public final class ProfileEditBindingImpl extends SliderRelativeBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexById;

    static {
        // Twelve matches the slot count passed to mapBindings. setIncludes(0, ...) records that
        // the included layout sits inside the root at slot 0 and that its binding, built from the
        // country_bottom_sheet_layout resource, goes into slot 1.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(
            0,
            new String[] { "country_bottom_sheet_layout" },
            new int[] { 1 },
            new int[] { in.telling.ly.R.layout.country_bottom_sheet_layout }
        );

        viewIndexById = new SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 hold the root and the included binding.
        viewIndexById.put(in.telling.ly.R.id.display_name_edit_text, 2);
        viewIndexById.put(in.telling.ly.R.id.user_name_edit_text, 3);
        viewIndexById.put(in.telling.ly.R.id.country_container, 4);
        viewIndexById.put(in.telling.ly.R.id.country_name, 5);
        viewIndexById.put(in.telling.ly.R.id.edit_icon, 6);
        viewIndexById.put(in.telling.ly.R.id.age_quotes, 7);
        viewIndexById.put(in.telling.ly.R.id.age_slider, 8);
        viewIndexById.put(in.telling.ly.R.id.save_button, 9);
        viewIndexById.put(in.telling.ly.R.id.user_profile, 10);
        viewIndexById.put(in.telling.ly.R.id.person_image, 11);
    }

    public long dirtyFlags = -1L;

    public ProfileEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIndexById));
    }

    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                   final Object[] bindingMap) {
        // Slot 1 already holds a CountryBottomSheetBinding object, not a view, which is why it is
        // cast to that type here.
        super(bindingComponent, root,
            (TextView) bindingMap[7],
            (FluidSlider) bindingMap[8],
            (RelativeLayout) bindingMap[4],
            (TextView) bindingMap[5],
            (CountryBottomSheetBinding) bindingMap[1],
            (AppCompatEditText) bindingMap[2],
            (ImageView) bindingMap[11],
            (MaterialCardView) bindingMap[9],
            (AppCompatEditText) bindingMap[3],
            (MaterialCardView) bindingMap[10]
        );

        final ImageView editIcon = (ImageView) bindingMap[6];
        // link the included binding back to this binding
        if (this.actionBar != null) {
            setContainedBinding(this.actionBar);
        }

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindingMap[0];
        coordinatorLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            dirtyFlags = 0x2L;
        }
        countryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, after this binding's own flag, so pending work in the included
        // sheet also makes this binding report pending.
        if (countryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
