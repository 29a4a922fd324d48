/*
 * Binds the settings screen: cards and text views for blocked, feedback, rate-my-app and terms
 * entries, night mode and notification switches, and a loading animation. The public constructor
 * maps fourteen slots. The private one gives six views to the SettingsSwitchBinding base and only
 * type-checks the other seven, including the loading animation. There are no variables, so
 * invalidateAll and executeBindings only manage the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsBinding extends SettingsSwitchBinding  {

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1;

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(in.telling.ly.R.id.blocked_card_container, 1);
        viewIndexes.put(in.telling.ly.R.id.blocked_text, 2);
        viewIndexes.put(in.telling.ly.R.id.night_mode_text, 3);
        viewIndexes.put(in.telling.ly.R.id.night_mode_switch, 4);
        viewIndexes.put(in.telling.ly.R.id.notification_mode_text, 5);
        viewIndexes.put(in.telling.ly.R.id.notification_mode_switch, 6);
        viewIndexes.put(in.telling.ly.R.id.rate_my_app_container, 7);
        viewIndexes.put(in.telling.ly.R.id.rate_my_app, 8);
        viewIndexes.put(in.telling.ly.R.id.feedback_uses_container, 9);
        viewIndexes.put(in.telling.ly.R.id.feedback_container, 10);
        viewIndexes.put(in.telling.ly.R.id.terms_uses_container, 11);
        viewIndexes.put(in.telling.ly.R.id.term_and_condition, 12);
        viewIndexes.put(in.telling.ly.R.id.loading_animation, 13);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root CoordinatorLayout and ids fill slots 1 to 13, fourteen slots in all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIndexes));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two switches are slots 4 and 6. term_and_condition in slot 12 goes to the base as a
        // TextView, while its container in slot 11 stays local.
        super(bindingComponent, root,
            (MaterialCardView) bindings[1],
            (MaterialCardView) bindings[9],
            (SwitchMaterial) bindings[4],
            (SwitchMaterial) bindings[6],
            (MaterialCardView) bindings[7],
            (TextView) bindings[12]
        );
        // Views without a field in the base binding; the casts still check their types.
        TextView blockedText = (TextView) bindings[2];
        TextView feedbackText = (TextView) bindings[10];
        LottieAnimationView loadingAnimation = (LottieAnimationView) bindings[13];
        TextView nightModeText = (TextView) bindings[3];
        TextView notificationModeText = (TextView) bindings[5];
        TextView rateMyAppText = (TextView) bindings[8];
        MaterialCardView termsContainer = (MaterialCardView) bindings[11];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding under the dataBinding tag id so DataBindingUtil.getBinding on the
        // root finds it.
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        // Sets bit 0x1 and requests a rebind; hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: with no observed fields registered, no field change marks this binding
        // dirty.
        return false;
    }
}
