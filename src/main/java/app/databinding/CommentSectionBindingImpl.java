/*
 * Locates twelve views of its layout by id and passes nine of them to the base binding, with no
 * data variables to bind. Construction maps the views, clears the root's tag, stores this binding
 * on the root and requests a rebind. executeBindings then only resets dirtyFlags to zero, so
 * hasPendingBindings turns false once it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import in.telling.ly.R;

public final class CommentSectionBindingImpl extends PanelBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.comment_text, 1);
        viewIds.put(R.id.view_all_text, 2);
        viewIds.put(R.id.comment_view_container, 3);
        viewIds.put(R.id.no_comment_anim_layout, 4);
        viewIds.put(R.id.no_comment_anim, 5);
        viewIds.put(R.id.no_comment_text, 6);
        viewIds.put(R.id.add_comment_section, 7);
        viewIds.put(R.id.current_user_avatar, 8);
        viewIds.put(R.id.current_user_image, 9);
        viewIds.put(R.id.related_content, 10);
        viewIds.put(R.id.related_title, 11);
        viewIds.put(R.id.related_view_container, 12);
    }

    public long dirtyFlags;

    public CommentSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: twelve mapped ids plus slot 0, which the constructor below casts to
        // LinearLayout as the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private CommentSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order; bindings[5] is no_comment_anim, cast to a
        // Lottie animation view, and bindings[7] is add_comment_section.
        super(bindingComponent, root, (LinearLayout) bindings[7], (LinearLayout) bindings[3], (ImageView) bindings[9], (LottieAnimationView) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[10], (TextView) bindings[11], (LinearLayout) bindings[12]);
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-bits value set just above with 0x1, so hasPendingBindings reports true
        // until the scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
