/*
 * Handles two buttons on the confession detail screen, picked by the action code given at
 * construction: action 0 opens the community guidelines screen, and any other value toggles a
 * local bookmark for the current confession. The toggle looks up a bookmark by the activity's
 * refKey and deletes it if found. Otherwise it builds one from the confession and the displayed
 * count text. It then shows a toast for the result and asks the activity to refresh its bookmark
 * state.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import app.comment.BookmarkDao;
import app.databinding.CommentScreenBaseBinding;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Bookmark;
import in.telling.ly.model.Confession;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.CommunityGuideLineActivity;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConfessionActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the guidelines screen; every other value, not only 1, selects the bookmark toggle.
     */
    public final int action;
    public final ConfessionDetailActivity activity;

    public ConfessionActionClickListener(ConfessionDetailActivity confessionDetailActivity, int i) {
        this.action = i;
        this.activity = confessionDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.action) {
            case 0:
                ConfessionDetailActivity confessionDetailActivity = this.activity;
                int i3 = ConfessionDetailActivity.NO_VALUE;
                confessionDetailActivity.startActivity(new Intent(confessionDetailActivity, CommunityGuideLineActivity.class));
                return;
            default:
                ConfessionDetailActivity confessionDetailActivity2 = this.activity;
                int i4 = ConfessionDetailActivity.NO_VALUE;
                // Without a loaded confession the click does nothing: no toast and no state
                // refresh.
                if (confessionDetailActivity2.confession != null) {
                    TellingDatabase instance = TellingDatabase.INSTANCE;
                    TellingApplication companion2 = TellingApplication.Companion;
                    // The bookmark table is reached through likeCountDao, which returns the
                    // BookmarkDao.
                    BookmarkDao likeCountDao = TellingDatabase.Companion.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao();
                    String str = confessionDetailActivity2.refKey;
                    // A null refKey throws UninitializedPropertyAccessException here and at each
                    // later read, so the activity must assign it before this button is used.
                    if (str != null) {
                        // Toggles the bookmark: an existing one is removed, otherwise a new one is stored
                        Bookmark byRefId = likeCountDao.getByRefId(str);
                        if (byRefId != null) {
                            TellingDatabase.Companion.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao().delete(byRefId);
                            // i records the outcome: 1 means a bookmark was deleted, 0 means none
                            // existed and one is added below.
                            i = 1;
                        } else {
                            i = 0;
                        }
                        if (i == 0) {
                            Bookmark bookmark = new Bookmark();
                            String str2 = confessionDetailActivity2.refKey;
                            if (str2 != null) {
                                bookmark.setRefId(str2);
                                Confession confession = confessionDetailActivity2.confession;
                                // Title, content and media are copied from the confession as it is
                                // at click time.
                                bookmark.setTitle(confession != null ? confession.getTitle() : null);
                                Confession confession2 = confessionDetailActivity2.confession;
                                bookmark.setContent(confession2 != null ? confession2.getContent() : null);
                                Confession confession3 = confessionDetailActivity2.confession;
                                bookmark.setMedia(confession3 != null ? confession3.getMedia() : null);
                                CommentScreenBaseBinding commentScreenBaseBinding = confessionDetailActivity2.binding;
                                if (commentScreenBaseBinding != null) {
                                    // The tag holds whatever text the count view shows at that
                                    // moment, for example "12" if it reads 12.
                                    bookmark.setTag(commentScreenBaseBinding.countText.getText().toString());
                                    bookmark.setType("Confession");
                                    // The insert happens only after every field is set; a missing
                                    // binding throws before anything is stored.
                                    TellingDatabase.Companion.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao().insert(bookmark);
                                    confessionDetailActivity2.showToast("Added in Bookmark Bucket");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("refKey");
                                throw null;
                            }
                        } else {
                            confessionDetailActivity2.showToast("Removed from Bookmark Bucket");
                        }
                        String str4 = confessionDetailActivity2.refKey;
                        if (str4 != null) {
                            // Runs after both the add path and the remove path, so the screen is
                            // refreshed from the stored state.
                            confessionDetailActivity2.updateBookmarkState(str4);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("refKey");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("refKey");
                        throw null;
                    }
                }
                return;
        }
    }
}
