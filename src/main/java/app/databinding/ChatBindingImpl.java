/*
 * Builds the chat binding: mapBindings returns an 11-slot array with the root relative layout at
 * slot 0 and the ten id-mapped views at slots 1 to 10, and the private constructor casts eight of
 * them into the base class's parameters. The toolbar and profile card slots are only cast into
 * local variables. The rest is the usual cycle, with invalidateAll marking dirtyFlags and
 * executeBindings clearing them, since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import in.telling.ly.view.MaskedCardView;

/**
 * Generated data binding implementation for {@code ChatBinding}.
 */
public final class ChatBindingImpl extends ChatBinding {

    /**
     * Maps each view id in the chat layout to its slot in the array, using slots 1 to 10.
     */
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(in.telling.ly.R.id.toolbar, 1);
        viewIndexById.put(in.telling.ly.R.id.close_btn, 2);
        viewIndexById.put(in.telling.ly.R.id.user_profile, 3);
        viewIndexById.put(in.telling.ly.R.id.person_image, 4);
        viewIndexById.put(in.telling.ly.R.id.display_name, 5);
        viewIndexById.put(in.telling.ly.R.id.user_age_gender_country_text, 6);
        viewIndexById.put(in.telling.ly.R.id.menu_button, 7);
        viewIndexById.put(in.telling.ly.R.id.new_message_layout, 8);
        viewIndexById.put(in.telling.ly.R.id.messagesList, 9);
        viewIndexById.put(in.telling.ly.R.id.input, 10);
    }

    public long dirtyFlags = -1L;

    public ChatBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndexById));
    }

    private ChatBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                            final Object[] bindingMap) {
        // Arguments follow the base constructor's order, not slot order; for example, slot 7
        // (menu_button) goes to newMessageLayout and slot 8 (new_message_layout) goes to
        // userProfileCard, so this list decides which view each field gets.
        super(bindingComponent, root,
            (ImageView) bindingMap[2],
            (TextView) bindingMap[5],
            (MessageInput) bindingMap[10],
            (LinearLayout) bindingMap[7],
            (MessagesList) bindingMap[9],
            (MaskedCardView) bindingMap[8],
            (ImageView) bindingMap[4],
            (TextView) bindingMap[6]
        );

        // If the layout had a view of another type in these slots, construction would throw
        // ClassCastException here.
        final MaterialToolbar toolbar = (MaterialToolbar) bindingMap[1];
        final MaterialCardView userProfile = (MaterialCardView) bindingMap[3];
        final RelativeLayout relativeLayout = (RelativeLayout) bindingMap[0];
        relativeLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets one nonzero bit, so hasPendingBindings reports true until the requested rebind
            // runs executeBindings.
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
