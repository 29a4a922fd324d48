/*
 * Binds the post editor screen, which contains two included sheet layouts. The static tables give
 * 20 slots: the root at 0, the two includes at 1 and 2, and seventeen ids at 3 to 19. The
 * constructor passes the views and the two included bindings to ComposerBinding, then registers
 * both included bindings as children. invalidateAll, executeBindings and hasPendingBindings each
 * act on this binding's own dirty flag and then on filterBinding and inputSection. The editor
 * therefore counts as pending while any of the three has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import in.telling.ly.R;

public final class PostEditorBinding extends ComposerBinding  {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags = -1L;

    static {
        // This size must match the slot count passed to mapBindings in the public constructor.
        includedLayouts =
                new IncludedLayouts(
                        20);
        // Both includes are direct children of the root at slot 0: tag_bottom_sheet_layout gets
        // slot 1 and media_bottom_sheet_layout gets slot 2.
        includedLayouts.setIncludes(0,
                new String[]{"tag_bottom_sheet_layout", "media_bottom_sheet_layout"},
                new int[]{1, 2},
                new int[]{R.layout.tag_bottom_sheet_layout, R.layout.media_bottom_sheet_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.container, 3);
        viewIdMap.put(R.id.header_text, 4);
        viewIdMap.put(R.id.close_editor, 5);
        viewIdMap.put(R.id.title_label, 6);
        viewIdMap.put(R.id.title_edit_text, 7);
        viewIdMap.put(R.id.content_label, 8);
        viewIdMap.put(R.id.content, 9);
        viewIdMap.put(R.id.tags_layout, 10);
        viewIdMap.put(R.id.tags_container, 11);
        viewIdMap.put(R.id.friend_request_text, 12);
        viewIdMap.put(R.id.enable_friend_switch, 13);
        viewIdMap.put(R.id.add_new_post_btn, 14);
        viewIdMap.put(R.id.full_screen_layout, 15);
        viewIdMap.put(R.id.full_screen_text, 16);
        viewIdMap.put(R.id.char_counter, 17);
        viewIdMap.put(R.id.close, 18);
        viewIdMap.put(R.id.transparent_view, 19);
    }

    public PostEditorBinding(DataBindingComponent bindingComponent, View root) {
        // Uses both static tables, so the includes and the id views land in one array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
    }

    // The view tree is mapped once and the views are handed to the base binding.
    private PostEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to TagFilterBinding and slot 2 to TagBottomSheetBindingBase, matching the
        // layouts named in includedLayouts. Swapping the include order there would break these
        // casts.
        super(bindingComponent, root,
                (MaterialCardView) bindings[14]
                , (TextView) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (SwitchMaterial) bindings[13]
                , (FrameLayout) bindings[15]
                , (AppCompatEditText) bindings[16]
                , (TextView) bindings[4]
                , (TagBottomSheetBindingBase) bindings[2]
                , (TagFilterBinding) bindings[1]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[10]
                , (AppCompatEditText) bindings[7]
                , (TextView) bindings[6]
                , (View) bindings[19]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Registers each included binding as a child, so it follows this binding's lifecycle.
        setContainedBinding(this.inputSection);
        setContainedBinding(this.filterBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; each included binding tracks its own state.
            mDirtyFlags = 0x4L;
        }
        // Invalidates both included bindings along with this one, so a full invalidation also
        // reaches the sheets.
        filterBinding.invalidateAll();
        inputSection.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // The child bindings run after this level's flag is cleared, with filterBinding first.
        executeBindingsOn(filterBinding);
        executeBindingsOn(inputSection);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flag; either child having work makes the editor
        // pending.
        if (this.filterBinding.hasPendingBindings()) {
            return true;
        }
        if (this.inputSection.hasPendingBindings()) {
            return true;
        }
        return false;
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
