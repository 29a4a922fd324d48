package app.detail;

import android.content.Context;

import app.comment.CommentLastSyncDao;
import app.content.CommonUtils;
import app.feed.CommentAdapter;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.CommentLastSync;
import in.telling.ly.model.DeleteComment;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

/**
 * Mirrors deleted-comment records for one refKey into the local comment table and the visible
 * comment list.
 */
public final class CommentSnapshotListener implements tb.q {
    public final String refKey;
    public final ConfessionDetailActivity activity;

    public CommentSnapshotListener(ConfessionDetailActivity confessionDetailActivity, String str) {
        this.refKey = str;
        this.activity = confessionDetailActivity;
    }

    @Override
    public final void a(tb.d_2 error) {
    }

    @Override
    public final void b(tb.c_2 snapshot) {
        // When this check fails, nothing is removed and no sync time is written.
        if (snapshot.a()) {
            tb.b_2 children = snapshot.b();
            while (children.g.hasNext()) {
                gc.m_2 node = (gc.m_2) children.g.next();
                children.r.b.p(node.a.g);
                vb.e_2<gc.m_2> nodeIndex = gc.i_2.u;
                DeleteComment comment = snapshot.c(DeleteComment.class);
                // Entries that yield no DeleteComment or no uuid are skipped.
                if (comment != null) {
                    String uuid = comment.getUuid();
                    if (uuid != null) {
                        ConfessionDetailActivity confessionDetailActivity = this.activity;
                        TellingDatabase instance = TellingDatabase.INSTANCE;
                        Context applicationContext = confessionDetailActivity.getApplicationContext();
                        TellingDatabase.Companion.getDatabase(applicationContext).commentDao().deleteByUuid(uuid);
                        CommentAdapter commentAdapter = confessionDetailActivity.commentAdapter;
                        if (commentAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
                            throw null;
                        }
                        commentAdapter.removeComment(uuid);
                    }
                }
            }
            // The sync time is written once per delivery, after the loop, even if no comment was
            // removed.
            TellingDatabase instance = TellingDatabase.INSTANCE;
            TellingApplication companion = TellingApplication.Companion;
            CommentLastSyncDao lastSyncDao = TellingDatabase.Companion.getDatabase(TellingApplication.AppHolder.getInstance()).commentLastSyncDao();
            String refKey = this.refKey;
            Pattern pattern = CommonUtils.URL_PATTERN;
            long time = CommonUtils.Helpers.getCurrentTime();
            lastSyncDao.insert(new CommentLastSync(refKey, time));
        }
    }
}
