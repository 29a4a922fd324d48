package paging;

import in.telling.ly.module.ui.detail.CommentDetailActivity;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

/**
 * Written from its callers (story detail; comment detail calls it app.scroll.LoadMoreAction): asks
 * the screen for the next, older page of comments unless a page is loading or none is left.
 */
public final class LoadMoreCallback implements Runnable {
    public final Object activity;

    public LoadMoreCallback(Object activity) {
        this.activity = activity;
    }

    /** The comment screen's form; the kind it passes (7) selects nothing here. */
    public LoadMoreCallback(Object activity, int kind) {
        this(activity);
    }

    @Override
    public void run() {
        if (activity instanceof StoryDetailActivity) {
            StoryDetailActivity story = (StoryDetailActivity) activity;
            if (story.getHasMoreComments() && !story.isLoadingMore()) {
                story.loadComments(false);
            }
        } else {
            CommentDetailActivity comment = (CommentDetailActivity) activity;
            if (comment.getHasMoreComments() && !comment.getLoadingMore()) {
                comment.loadComments(false);
            }
        }
    }
}
