package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.android.material.card.MaterialCardView;

import in.telling.ly.helper.preview.RichLinkView;

/**
 * Binding for the comment row layout. Beyond construction, it only tracks a dirty flag; no data is
 * bound to the views here.
 */
public final class CommentItemBindingImpl extends BaseCommentItemBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root. Slots
     * must be unique and below 15, since a repeated put keeps only the last value.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(in.telling.ly.R.id.user_profile, 1);
        sparseIntArray.put(in.telling.ly.R.id.person_image, 2);
        sparseIntArray.put(in.telling.ly.R.id.comment_text_section, 3);
        sparseIntArray.put(in.telling.ly.R.id.comment_content, 4);
        sparseIntArray.put(in.telling.ly.R.id.user_name, 5);
        sparseIntArray.put(in.telling.ly.R.id.menu_button, 6);
        sparseIntArray.put(in.telling.ly.R.id.rich_link_preview, 7);
        sparseIntArray.put(in.telling.ly.R.id.comment, 8);
        sparseIntArray.put(in.telling.ly.R.id.media_layout, 9);
        sparseIntArray.put(in.telling.ly.R.id.image, 10);
        sparseIntArray.put(in.telling.ly.R.id.media_image, 11);
        sparseIntArray.put(in.telling.ly.R.id.emoji_image, 12);
        sparseIntArray.put(in.telling.ly.R.id.giphyPoweredBy, 13);
        sparseIntArray.put(in.telling.ly.R.id.time_stamp, 14);
    }

    public CommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0 plus the 14 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewsWithIds));
    }

    // Receives the views resolved once from the layout.
    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Casts follow the id map. For example, R.id.comment was put at 8, so objects[8] is the
        // comment TextView. A view whose type changes in the layout makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, (TextView) objects[8], (LinearLayout) objects[3], (ImageView) objects[12], (LinearLayout) objects[13], (PorterShapeImageView) objects[10], (ImageView) objects[11], (RelativeLayout) objects[9], (LinearLayout) objects[6], (ImageView) objects[2], (RichLinkView) objects[7], (TextView) objects[14], (TextView) objects[5]);
        LinearLayout commentContent = (LinearLayout) objects[4];
        MaterialCardView userProfile = (MaterialCardView) objects[1];
        ((RelativeLayout) objects[0]).setTag((Object) null);
        // Stores this binding on the root view so it can be found from that view later.
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means dirty. The field starts at -1, with all bits set, and only
            // executeBindings() returns it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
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
