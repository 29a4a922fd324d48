package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Generated data binding implementation for {@code LinearGroupBinding}.
 */
public final class ShareButtonsBindingImpl extends LinearGroupBinding {

    /**
     * Root is slot 0 and these ids fill slots 1–7, for the 8 slots passed to mapBindings.
     */
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(in.telling.ly.R.id.loading_animation, 1);
        viewIndexById.put(in.telling.ly.R.id.whatsappButton, 2);
        viewIndexById.put(in.telling.ly.R.id.facebookButton, 3);
        viewIndexById.put(in.telling.ly.R.id.twitterButton, 4);
        viewIndexById.put(in.telling.ly.R.id.snapchatButton, 5);
        viewIndexById.put(in.telling.ly.R.id.messengerButton, 6);
        viewIndexById.put(in.telling.ly.R.id.moreButton, 7);
    }

    public long dirtyFlags = -1L;

    public ShareButtonsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIndexById));
    }

    private ShareButtonsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                    final Object[] bindingMap) {
        // Buttons are passed in the base constructor's order, not slot order. Slot 3
        // (facebookButton) comes first and slot 2 (whatsappButton) last.
        super(bindingComponent, root,
            (LinearLayout) bindingMap[3],
            (LinearLayout) bindingMap[6],
            (LinearLayout) bindingMap[7],
            (LinearLayout) bindingMap[5],
            (LinearLayout) bindingMap[4],
            (LinearLayout) bindingMap[2]
        );

        final LottieAnimationView loadingAnimation = (LottieAnimationView) bindingMap[1];
        final LinearLayout linearLayout = (LinearLayout) bindingMap[0];
        // Clears the root's tag once mapBindings has used it, then stores this binding on the
        // root.
        linearLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the single flag 0x1 is used. executeBindings just clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flags, so hasPendingBindings returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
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
