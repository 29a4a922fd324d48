/*
 * Binds the comment screen layout onto the fields of CommentInputBaseBinding. The public
 * constructor has mapBindings collect the root LinearLayout in slot 0 and eleven id-matched views
 * in slots 1 to 11 into a twelve-entry array. The private constructor casts each slot to its
 * field's type and passes them up in the base constructor's parameter order. With no variables or
 * observable fields, the dirty flag only tracks whether a rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.telling.ly.view.MessageInput;

public final class CommentInputBinding extends CommentInputBaseBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.close_btn, 1);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.comment_recycler_view, 2);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.mention_lower_card, 3);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.mention_hint_recycler, 4);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.block_input_container, 5);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.comment_input_section, 6);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.community_layout, 7);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.bad_words, 8);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.community_txt_btn, 9);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.input, 10);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.block_layout, 11);
    }

    public long dirtyFlags = -1L;
    public CommentInputBinding (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
    }

    private CommentInputBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: bad_words is slot 8 and goes
        // first, close_btn is slot 1 and feeds closeButton, and community_txt_btn is slot 9 and
        // feeds communityTxtButton.
        super(bindingComponent, root, (TextView) bindings[8], (FrameLayout) bindings[5], (LinearLayout) bindings[11], (LinearLayout) bindings[0], (ImageView) bindings[1], (RecyclerView) bindings[2], (LinearLayout) bindings[7], (TextView) bindings[9], (MessageInput) bindings[10], (RecyclerView) bindings[4], (ConstraintLayout) bindings[3]);
        LinearLayout commentInputSection = (LinearLayout) bindings[6];
        // mapBindings has already read the root's layout tag to find slot 0, and clearing it frees
        // the view's plain tag, which is separate from the keyed tag set on the next line.
        this.rootLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        // Called last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
