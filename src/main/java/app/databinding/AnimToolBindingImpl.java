package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.b_2;

import in.telling.ly.R;

/**
 * Binds the animation tool layout. It keeps its own rootLayout field because no super argument
 * takes slot 0.
 */
public final class AnimToolBindingImpl extends ListItemBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.anim_tool_layout, 1);
        viewIds.put(R.id.selected_title, 2);
        viewIds.put(R.id.chat_options, 3);
        viewIds.put(R.id.red_dot_icon, 4);
        viewIds.put(R.id.slider_button, 5);
        viewIds.put(R.id.fragment_container, 6);
        viewIds.put(R.id.fake_touch_view, 7);
    }

    public long dirtyFlags;

    public final FrameLayout rootLayout;

    public AnimToolBindingImpl(b_2 bindingComponent, View root) {
        // Eight slots: slot 0 plus the seven IDs above.
        this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, 8, null, viewIds));
    }

    private AnimToolBindingImpl(b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[1], (ImageView) bindings[3], (View) bindings[7], (FrameLayout) bindings[6], (View) bindings[4], (TextView) bindings[2], (ImageView) bindings[5]);
        dirtyFlags = -1L;
        // Assigned after super, which must come first. It has to precede the setTag call below,
        // which dereferences it.
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        A();
    }

    @Override
    public final void A() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        D();
    }

    @Override
    public final boolean z() {
        synchronized(this) {
            // Any nonzero flag means work is pending, including the -1 set during construction.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void w() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
