/*
 * One click listener serves two buttons on the story detail screen, chosen by the action code.
 * Action 0 opens the community guidelines screen. Every other action tries to open a chat with the
 * story's creator.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import app.content.CommonUtils;

import in.telling.ly.model.Story;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.CommunityGuideLineActivity;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

public final class DetailActivityClickListener implements View.OnClickListener {
    public final int action;
    public final StoryDetailActivity activity;

    public DetailActivityClickListener(StoryDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                activity.startActivity(new Intent(activity, CommunityGuideLineActivity.class));
                return;
            default:
                // Both conditions must hold to proceed: the network must be up and getChatStatus()
                // must return 0. A nonzero chat status with the network up still falls to the
                // connection error branch.
                if (CommonUtils.Companion.isNetworkAvailable(TellingApplication.Companion.getInstance())
                        && activity.getChatStatus() == 0) {
                    // A disabled chat, a missing story or a missing creator id ends the click
                    // silently, with no message.
                    if (!activity.isChatDisabled()) {
                        Story story = activity.story;
                        if (story != null) {
                            String creatorId = story.getCreatorId();
                            if (creatorId != null) {
                                // The chat button is hidden before the chat opens.
                                activity.binding.chatButton.setVisibility(View.GONE);
                                Story currentStory = activity.story;
                                // The story is read again for the creator name, which is passed as
                                // null if the story is gone.
                                activity.openChat(creatorId, currentStory != null ? currentStory.getCreatorName() : null);
                            }
                        }
                    }
                } else {
                    CommonUtils.Companion.showConnectionError();
                }
                return;
        }

    }
}
