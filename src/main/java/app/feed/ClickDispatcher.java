/*
 * Handles taps for several list rows and for the detail screen through one listener type. The kind
 * given at construction picks a branch, and owner and item must be the types that branch casts to,
 * or the click fails with a ClassCastException. Their roles differ by branch: kind 0 takes the
 * adapter as owner, while kinds 1 and 2 take the holder as owner. The row branches read the
 * holder's position at click time and ignore taps while it is -1.
 */
package app.feed;

import android.view.View;

import app.content.CommonUtils;
import app.databinding.CommentScreenBaseBinding;

import in.telling.ly.model.BlockUser;
import in.telling.ly.model.Confession;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;

import java.util.List;

/**
 * Shared click listener; {@code kind} selects which screen's click is handled.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ClickDispatcher(int kind, Object owner, Object item) {
        super();
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BlockListAdapter blockListAdapter = (BlockListAdapter) owner;
                BlockListAdapter.BlockViewHolder blockViewHolder = (BlockListAdapter.BlockViewHolder) item;
                // -1 means the holder is no longer bound to a row, for example after its row was
                // removed.
                if (blockViewHolder.getBindingAdapterPosition() == -1) break;
                if (null != blockListAdapter.blockList) {
                    // The entry is read from blockList at the current position, so the callback
                    // gets the user shown now.
                    BlockUser listItem = blockListAdapter.blockList.get(blockViewHolder.getBindingAdapterPosition());
                    if (null != listItem) {
                        BlockListAdapter.BlockActionCallback callback = blockListAdapter.callback;
                        callback.onBlockSelected(listItem);
                    }
                }
                break;
            case 1:
                // Here owner is the holder and item is the adapter, the reverse of kind 0.
                ConfessionPagingAdapter.ConfessionHolder confessionAdapter = (ConfessionPagingAdapter.ConfessionHolder) owner;
                ConfessionPagingAdapter confessionPagingAdapter = (ConfessionPagingAdapter) item;
                // Clicks are ignored while getBindingAdapterPosition() returns -1.
                if (confessionAdapter.getBindingAdapterPosition() != -1) {
                    ConfessionPagingAdapter.ConfessionListener listener = confessionPagingAdapter.listener;
                    confessionAdapter.getBindingAdapterPosition();
                    // refId and model are fields of the holder; if either is still null, the
                    // branch ends in throw null instead of calling the listener.
                    String id = confessionAdapter.refId;
                    if (null != id) {
                        Confession itemModel = confessionAdapter.model;
                        if (null != itemModel) {
                            listener.onConfessionOpened(id, itemModel);
                            break;
                        } else {
                            ih.i_2.l("model");
                            throw null;
                        }
                    } else {
                        ih.i_2.l("refId");
                        throw null;
                    }
                }
                break;
            case 2:
                FriendRequestAdapter.FriendRequestViewHolder requestViewHolder = (FriendRequestAdapter.FriendRequestViewHolder) owner;
                FriendRequestAdapter requestAdapter = (FriendRequestAdapter) item;
                if (requestViewHolder.getBindingAdapterPosition() != -1) {
                    List<? extends FriendRequest> friendRequestList = requestAdapter.friendRequests;
                    FriendRequest friendRequest;
                    // A null list or a null entry at that position drops the tap without feedback.
                    if (friendRequestList != null && (friendRequest = friendRequestList.get(requestViewHolder.getBindingAdapterPosition())) != null) {
                        requestAdapter.listener.onFriendRequestClicked(friendRequest);
                        break;
                    }
                }
                break;
            case 3:
                ConfessionDetailActivity confessionDetailActivity = (ConfessionDetailActivity) owner;
                Confession confessionModel = (Confession) item;
                // Both conditions must hold: a network connection and updateAddFriendVisibility()
                // returning 0. If either fails, the no-internet toast is shown, even when the
                // network is up.
                if (CommonUtils.Helpers.isNetworkConnected(TellingApplication.Companion.getInstance())
                        && confessionDetailActivity.updateAddFriendVisibility() == 0) {
                    // A request already in flight, or a confession or creator id not yet loaded,
                    // ends the tap with no feedback.
                    if (!confessionDetailActivity.isRequestInProgress()) {
                        Confession confessionItem = confessionDetailActivity.confession;
                        if (null != confessionItem) {
                            // The creator id comes from the activity's confession, while the
                            // creator name comes from the confession passed in at construction.
                            String creatorId = confessionItem.getCreatorId();
                            if (null != creatorId) {
                                CommentScreenBaseBinding commentScreenBaseBinding = confessionDetailActivity.binding;
                                if (commentScreenBaseBinding != null) {
                                    // 8 is View.GONE: the bottom section is hidden before the
                                    // request is sent.
                                    commentScreenBaseBinding.bottomSection.setVisibility(8);
                                    confessionDetailActivity.sendFriendRequest(creatorId, confessionModel.getCreatorName());
                                    break;
                                } else {
                                    // Reached only while the activity's binding is unset; throw
                                    // null ends the click with an exception.
                                    ih.i_2.l("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                } else {
                    CommonUtils.Helpers.showNoInternetToast();
                }
                break;
            default:
                // Reached for every kind outside 0–3, including negative values.
                StoryPagingAdapter.StoryActionListener storyActionListener = (StoryPagingAdapter.StoryActionListener) owner;
                ViewTypeModel viewTypeModel = (ViewTypeModel) item;
                // Owner and item are used as given, with no null checks.
                storyActionListener.onCommentOpened(viewTypeModel);
        }
    }
}
