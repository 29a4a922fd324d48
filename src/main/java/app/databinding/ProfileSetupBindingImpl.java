/*
 * Builds an account setup screen binding that embeds two layouts, a country bottom sheet and a
 * full-screen loader. mapBindings returns twenty slots: the root coordinator layout at 0, the two
 * included bindings at 1 and 2, and seventeen id-mapped views at 3 to 19. The constructor passes
 * eighteen of these to EditorLayoutBinding and keeps the condition layout as a local.
 * invalidateAll and hasPendingBindings cover actionBar and loaderBinding alongside this binding's
 * own dirtyFlags, and executeBindings clears the flags and then runs actionBar and reactionBar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.ramotion.fluidslider.FluidSlider;

/**
 * Generated data binding implementation for {@code EditorLayoutBinding}.
 */
public final class ProfileSetupBindingImpl extends EditorLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexById;

    static {
        // setIncludes(0, ...) places both included layouts inside the root; the first goes to slot
        // 1 and the second to slot 2, following the order of the name and resource arrays.
        includes = new ViewDataBinding.IncludedLayouts(20);
        includes.setIncludes(
            0,
            new String[] { "country_bottom_sheet_layout", "full_screen_loader_with_alpha" },
            new int[] { 1, 2 },
            new int[] { in.telling.ly.R.layout.country_bottom_sheet_layout, in.telling.ly.R.layout.full_screen_loader_with_alpha }
        );

        viewIndexById = new SparseIntArray();
        // Ids start at slot 3, after the root and the two included bindings.
        viewIndexById.put(in.telling.ly.R.id.back_btn, 3);
        viewIndexById.put(in.telling.ly.R.id.display_name_edit_text, 4);
        viewIndexById.put(in.telling.ly.R.id.user_name_edit_text, 5);
        viewIndexById.put(in.telling.ly.R.id.user_name_available, 6);
        viewIndexById.put(in.telling.ly.R.id.user_name_available_progress, 7);
        viewIndexById.put(in.telling.ly.R.id.password_edit_text, 8);
        viewIndexById.put(in.telling.ly.R.id.age_quotes, 9);
        viewIndexById.put(in.telling.ly.R.id.age_slider, 10);
        viewIndexById.put(in.telling.ly.R.id.man_card_view, 11);
        viewIndexById.put(in.telling.ly.R.id.gender_man_lottie, 12);
        viewIndexById.put(in.telling.ly.R.id.women_card_view, 13);
        viewIndexById.put(in.telling.ly.R.id.gender_women_lottie, 14);
        viewIndexById.put(in.telling.ly.R.id.condition_opt_layout, 15);
        viewIndexById.put(in.telling.ly.R.id.term_check, 16);
        viewIndexById.put(in.telling.ly.R.id.term_and_condition, 17);
        viewIndexById.put(in.telling.ly.R.id.create_account_button, 18);
        viewIndexById.put(in.telling.ly.R.id.sign_in_button, 19);
    }

    public long dirtyFlags = -1L;

    public ProfileSetupBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root, two includes and seventeen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIndexById));
    }

    private ProfileSetupBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                    final Object[] bindingMap) {
        // Arguments follow the base constructor's order, not slot order; for example, slot 9
        // (age_quotes) comes first, slot 10 (age_slider) second and slot 3 (back_btn) third, while
        // slots 1 and 2 are cast to the included binding types.
        super(bindingComponent, root,
            (TextView) bindingMap[9],
            (FluidSlider) bindingMap[10],
            (ImageView) bindingMap[3],
            (CountryBottomSheetBinding) bindingMap[1],
            (MaterialCardView) bindingMap[18],
            (AppCompatEditText) bindingMap[4],
            (LottieAnimationView) bindingMap[12],
            (LottieAnimationView) bindingMap[14],
            (LoaderBaseBinding) bindingMap[2],
            (MaterialCardView) bindingMap[11],
            (AppCompatEditText) bindingMap[8],
            (TextView) bindingMap[19],
            (TextView) bindingMap[17],
            (CheckBox) bindingMap[16],
            (LottieAnimationView) bindingMap[6],
            (ProgressBar) bindingMap[7],
            (AppCompatEditText) bindingMap[5],
            (MaterialCardView) bindingMap[13]
        );

        // The condition layout at slot 15 is the only id-mapped view not passed to the base class.
        final LinearLayout conditionOptLayout = (LinearLayout) bindingMap[15];
        // link the included bindings back to this binding
        if (this.actionBar != null) {
            setContainedBinding(this.actionBar);
        }
        if (this.loaderBinding != null) {
            setContainedBinding(this.reactionBar);
        }

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindingMap[0];
        coordinatorLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // These calls dereference actionBar and loaderBinding directly, so both must be set by
        // this point; together they mark the embedded layouts dirty along with this one.
        actionBar.invalidateAll();
        loaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Each included binding is asked in turn after this binding's own flag, and the first true
        // answer ends the check.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (loaderBinding.hasPendingBindings()) {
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
        executeBindingsOn(reactionBar);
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
