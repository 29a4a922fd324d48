/*
 * Binds paged Firestore documents to meme cards in a RecyclerView. o inflates meme_item_row_layout
 * into a MemeViewHolder, and t fills that holder from the Meme model and the id of the FeelingItem
 * that r(position) returns. Click and reaction listeners are attached once, when the holder is
 * built, while each bind stores refId and meme on it. The reaction listener and updateCommentCount
 * both build a local like key with a_2.f from "M_" and refId and look it up through LikeDao, so t
 * must set refId before either of them runs.
 */
package in.telling.ly.module.ui.dashboard.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.fragment.app.b1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReactionCardBinding2;

import checks.KotlinUtils;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;

import app.content.CommonUtils;

import app.ui.ClickHandler;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Like;
import in.telling.ly.model.LikeCommentCount;
import in.telling.ly.model.Meme;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.view.ReactionView;

import items.FeelingItem;

import java.util.regex.Pattern;

import likes.LikeDao;

import app.ui.listener.ActivityClickListener;

import loading.LoadState;

import app.feed.MemeMenuClickListener;

import reactions.ReactType;

public final class MemePagingAdapter extends FirestorePagingAdapter {
    @Override
    public final RecyclerView.c0_2 o(RecyclerView parent, int viewType) {
        KotlinUtils.checkParameterNotNull(parent, "parent");
        ReactionCardBinding2 binding = (ReactionCardBinding2) c_2.c(null, R.layout.meme_item_row_layout, parent, false);
        KotlinUtils.checkExpressionNotNull(binding, "binding");
        return new MemeViewHolder(binding);
    }

    @Override
    public final void t(RecyclerView.c0_2 holder, int position, Object model) {
        MemeViewHolder viewHolder = (MemeViewHolder) holder;
        Meme meme = (Meme) model;
        KotlinUtils.checkParameterNotNull(meme, "model");
        // The id comes from the paged item, not from the Meme model, and setId copies it onto the
        // meme so later code sees the document id.
        FeelingItem feelingItem = (FeelingItem) r(position);
        // When r(position) yields null, nothing is bound and the holder keeps whatever it showed
        // before.
        if (feelingItem != null) {
            String id = feelingItem.getId();
            KotlinUtils.checkExpressionNotNull(id, "id");
            viewHolder.meme = meme;
            viewHolder.refId = id;
            meme.setId(id);
            viewHolder.binding.timeText.setText(meme.getTopic());
            String creatorCountry = meme.getCreatorCountry();
            // Fall back to a default country when the creator has none
            if ((creatorCountry != null && creatorCountry.length() != 0 ? 0 : 1) != 0) {
                meme.setCreatorCountry("India");
            }
            TextView titleView = viewHolder.binding.titleText;
            Integer creatorAge = meme.getCreatorAge();
            String creatorGender = meme.getCreatorGender();
            String creatorCountry1 = meme.getCreatorCountry();
            // For age 25, gender "M" and an empty country this shows "25M India". A null age is
            // concatenated as the text "null".
            titleView.setText(creatorAge + creatorGender + " " + creatorCountry1);
            ReactionCardBinding2 binding = viewHolder.binding;
            ReactionView reactionView = binding.reactionView;
            FrameLayout frameLayout = binding.mediaContainer;
            KotlinUtils.checkExpressionNotNull(frameLayout, "binding.reactContainerLayout");
            // The reaction popup is hosted in mediaContainer, so it is drawn over the card's media
            // area.
            reactionView.setReactPopViewForHandle(frameLayout);
            viewHolder.getOuter().getClass();
            throw null;
        }
    }

    @Override
    public final void u(LoadState state) {
        KotlinUtils.checkParameterNotNull(state, "state");
        throw null;
    }

    /**
     * The adapter passes null to the FirestorePagingAdapter constructor.
     */
    protected MemePagingAdapter() {
        super(null);
    }

    public final class MemeViewHolder extends RecyclerView.c0_2 {
        public static final int ZERO_VALUE = 0;
        /**
         * Set on every bind in t. Reading it before the first bind goes to
         * throwUninitializedProperty instead of a plain null dereference.
         */
        public String refId;
        /**
         * Holds the model from the latest bind, so listeners created in the constructor can reach
         * the current meme.
         */
        public Meme meme;
        public ReactionCardBinding2 binding;

        public MemeViewHolder(ReactionCardBinding2 binding) {
            super(binding.L);
            this.binding = binding;
            new MemeMenuClickListener(this, MemePagingAdapter.this);
            binding.contentCard.setOnClickListener(new ClickHandler(2, this, MemePagingAdapter.this));
            binding.reactionView.setOnReactChangeListener(new ReactionView.OnReactChangeListener() {
                @Override
                public final boolean isReacted() {
                    MemePagingAdapter.this.getClass();
                    throw null;
                }

                @Override
                public final void onReactionChanged(ReactType react, boolean reacted) {
                    KotlinUtils.checkParameterNotNull(react, "react");
                    // A reaction change is handled only when l() is not -1, so events on a holder
                    // in that state are ignored.
                    if (MemeViewHolder.this.l() != -1) {
                        MemeViewHolder viewHolder = MemeViewHolder.this;
                        // Only removing a reaction checks for a like already stored locally under
                        // the refId key.
                        if (!reacted) {
                            String str = viewHolder.refId;
                            if (str == null) {
                                KotlinUtils.throwUninitializedProperty("refId");
                                throw null;
                            }
                            String likeRefId = android.support.v4.media.a_2.f("M_", str, "refId");
                            TellingDatabase database = TellingDatabase.INSTANCE;
                            TellingApplication instance = TellingApplication.instance;
                            if (LikeDao.findLike(likeRefId) != null) {
                                MemePagingAdapter.this.getClass();
                                MemeViewHolder.this.l();
                                if (MemeViewHolder.this.refId == null) {
                                    KotlinUtils.throwUninitializedProperty("refId");
                                    throw null;
                                }
                                throw null;
                            }
                        }
                        viewHolder.getOuter().getClass();
                        viewHolder.l();
                        throw null;
                    }
                }
            });
            // The tags area gets an ActivityClickListener created with the argument 2, while the
            // card itself uses a ClickHandler created with 2.
            binding.tagsContainer.setOnClickListener(new ActivityClickListener(this, 2));
        }

        public final void updateCommentCount(LikeCommentCount model) {
            String str = this.refId;
            if (str == null) {
                KotlinUtils.throwUninitializedProperty("refId");
                throw null;
            }
            String likeRefId = android.support.v4.media.a_2.f("M_", str, "refId");
            TellingDatabase database = TellingDatabase.INSTANCE;
            TellingApplication instance = TellingApplication.instance;
            Like like = LikeDao.findLike(likeRefId);
            // Adjust the shown count by a locally stored like or unlike
            if (like != null && !like.getS()) {
                // With a server count of 10, a stored like whose getDel is true gives 9, and one
                // whose getDel is false gives 11.
                long count = like.getDel() ? model.getC() - 1L : model.getC() + 1L;
                // A deletion against a count of 0 would give -1, so the count is left at 0 instead
                // of going negative.
                if (count >= 0L) {
                    model.setC(count);
                }
            }
            TextView textView = this.binding.authorText;
            Pattern pattern = CommonUtils.URL_PATTERN;
            // The count shown is the adjusted one, formatted by formatCount, so a local like or
            // unlike appears before the server count catches up.
            textView.setText(CommonUtils.Helpers.formatCount(model.getC()));
            b1_2.g(model, this.binding.subtitleText);
            MemePagingAdapter.this.getClass();
            l();
            throw null;
        }

        /**
         * Lets the anonymous reaction listener reach the enclosing adapter.
         */
        final MemePagingAdapter getOuter() {
            return MemePagingAdapter.this;
        }
    }
}
