/*
 * Binds the post detail screen, whose root is a RelativeLayout. mapBindings fills thirty slots,
 * one for the root and one for each of the 29 ids in viewIds. The private constructor passes 25 of
 * those views to ChatBinding2, casts four more into locals, clears the root's tag and then calls
 * invalidateAll. The layout has no variables, so the dirty-flag cycle that follows never writes to
 * a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import in.telling.ly.R;
import in.telling.ly.view.MaskedCardView;
import in.telling.ly.view.MessageInput;

public final class PostDetailBinding extends ChatBinding2 {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public PostDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count 30 is the highest index in viewIds plus one. If viewIds gained an id at index
        // 30 without this number rising, the array would be too short for that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, viewIds));
    }

    private PostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 25 arguments follow the id names in alphabetical order. They run from add_friend_btn
        // (bindings[6]) and age_gender_text (bindings[5]) down to tags (bindings[10]) and topic
        // (bindings[9]), so their indices jump around. Each view must sit in the position of its
        // matching ChatBinding2 parameter.
        super(bindingComponent, root,
                (LinearLayout) bindings[6], (TextView) bindings[5], (TextView) bindings[21],
                (FrameLayout) bindings[18], (LinearLayout) bindings[24], (ImageView) bindings[2],
                (RecyclerView) bindings[12], (LinearLayout) bindings[20],
                (TextView) bindings[22], (TextView) bindings[29], (MessageInput) bindings[23],
                (LinearLayout) bindings[25], (RecyclerView) bindings[17], (ConstraintLayout) bindings[16],
                (TextView) bindings[28], (LottieAnimationView) bindings[14], (LinearLayout) bindings[13],
                (TextView) bindings[15], (ImageView) bindings[4], (ProgressBar) bindings[26],
                (Button) bindings[27], (LinearLayout) bindings[7],
                (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[9]);
        // Each cast is checked at run time, so if the layout changes a view's type at one of these
        // ids, construction fails with ClassCastException.
        LinearLayout commentInputSection = (LinearLayout) bindings[19];
        ImageView shareStateIcon = (ImageView) bindings[8];
        MaskedCardView upperCard = (MaskedCardView) bindings[1];
        MaterialCardView userProfile = (MaterialCardView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Moves dirtyFlags from -1 to 1 and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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

    static {
        // Indices run from 1 to 29 with none repeated. Index 0 is left for the tagged root, which
        // mapBindings finds without an id.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.upper_card, 1);
        viewIds.put(R.id.close_btn, 2);
        viewIds.put(R.id.user_profile, 3);
        viewIds.put(R.id.person_image, 4);
        viewIds.put(R.id.age_gender_text, 5);
        viewIds.put(R.id.add_friend_btn, 6);
        viewIds.put(R.id.share_button, 7);
        viewIds.put(R.id.share_state_icon, 8);
        viewIds.put(R.id.topic, 9);
        viewIds.put(R.id.tags, 10);
        viewIds.put(R.id.show_hide_text, 11);
        viewIds.put(R.id.comment_recycler_view, 12);
        viewIds.put(R.id.no_comment_anim_layout, 13);
        viewIds.put(R.id.no_comment_anim, 14);
        viewIds.put(R.id.no_comment_text, 15);
        viewIds.put(R.id.mention_lower_card, 16);
        viewIds.put(R.id.mention_hint_recycler, 17);
        viewIds.put(R.id.block_input_container, 18);
        viewIds.put(R.id.comment_input_section, 19);
        viewIds.put(R.id.community_layout, 20);
        viewIds.put(R.id.bad_words, 21);
        viewIds.put(R.id.community_txt_btn, 22);
        viewIds.put(R.id.input, 23);
        viewIds.put(R.id.block_layout, 24);
        viewIds.put(R.id.loading_data, 25);
        viewIds.put(R.id.progress, 26);
        viewIds.put(R.id.retry_button, 27);
        viewIds.put(R.id.message, 28);
        viewIds.put(R.id.friend_quotes, 29);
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
