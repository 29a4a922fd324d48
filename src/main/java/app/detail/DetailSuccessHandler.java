package app.detail;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Message;
import in.telling.ly.model.Story;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

/**
 * kind 0 expects a StoryDetailActivity as target; any other value expects a Message.
 */
public final class DetailSuccessHandler implements OnSuccessListener<Object> {
    public final Object target;
    public final int kind;

    public DetailSuccessHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0: {
                StoryDetailActivity activity = (StoryDetailActivity) this.target;
                DocumentSnapshot document = (DocumentSnapshot) obj;
                // When exists() is false or toObject yields no story, the screen finishes. activity.story is
                // assigned before the null check, so it may become null.
                if (document.exists()) {
                    Story story = document.toObject(Story.class);
                    activity.story = story;
                    if (story != null) {
                        activity.bindStory(story);
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
                return;
            }
            default: {
                // The callback result is ignored; only the local row with the message's uuid is
                // marked synced.
                Message message = (Message) this.target;
                String uuid = message.getUuid();
                TellingDatabase.Companion.getInstance(TellingApplication.Companion.getInstance())
                        .messageDao().deleteByUuid(uuid);
                return;
            }
        }

    }
}
