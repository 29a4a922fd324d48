package app.detail;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Message;
import in.telling.ly.model.Story;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

/**
 * kind 0 expects a StoryDetailActivity as target; any other value expects a Message.
 */
public final class DetailSuccessHandler implements n9.f {
    public final Object target;
    public final int kind;

    public DetailSuccessHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        switch (this.kind) {
            case 0: {
                StoryDetailActivity activity = (StoryDetailActivity) this.target;
                rc.f document = (rc.f) obj;
                // When a() is false or d yields no story, the screen finishes. activity.story is
                // assigned before the null check, so it may become null.
                if (document.a()) {
                    Story story = document.d(Story.class);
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
                // deleted.
                Message message = (Message) this.target;
                String uuid = message.getUuid();
                TellingDatabase.Companion.getInstance(TellingApplication.Companion.getInstance())
                        .messageDao().deleteByUuid(uuid);
                return;
            }
        }

    }
}
