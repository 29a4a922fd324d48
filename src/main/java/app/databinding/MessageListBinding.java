/*
 * Binds a FrameLayout-rooted message list layout. mapBindings fills five slots: the root in slot
 * 0, and the list, the empty-state layout, the Lottie view and the quotes text by id in slots 1 to
 * 4. The constructor passes slots 2, 1 and 4 to the base class in its parameter order and keeps
 * the root in its own field. No variables or observable fields exist, so rebinds only reset
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.stfalcon.chatkit.dialogs.DialogsList;

public final class MessageListBinding extends MessageListBaseBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.friend_message_list, 1);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.empty_message_view, 2);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.empty_message_bubble, 3);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.friend_quotes, 4);
    }

    public long dirtyFlags = -1L;
        /**
         * Set from slot 0; inside the private constructor, this.root is this field while plain
         * root is the View parameter.
         */
        public final FrameLayout root;
    public MessageListBinding (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private MessageListBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[2], (DialogsList) bindings[1], (TextView) bindings[4]);
        LottieAnimationView emptyMessageBubble = (LottieAnimationView) bindings[3];
        this.root = (FrameLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find slot 0, while the binding itself is
        // stored under a separate keyed tag just below.
        this.root.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true until executeBindings resets this to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
   }

    // Reports whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the pending flags; this layout has no expressions to evaluate.
    @Override
    public final void executeBindings() {
        synchronized(this) {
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
