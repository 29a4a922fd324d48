package app.tasks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

import app.confession.ConfessionAdapter2;
import in.telling.ly.model.Confession;
import in.telling.ly.view.HomeConfessionSectionView;

/**
 * "Recent Commented by you" (confessions): one fetched confession joins the section's list
 * (missing from the tree; written from ConfessionSectionAdapter, its caller, as the twin of
 * TaskCompleteListener's story branch). The section shows once it has a row.
 */
public final class CommentLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final ArrayList<Confession> confessions;
    public final ConfessionAdapter2 adapter;
    public final HomeConfessionSectionView section;
    public final int kind;

    public CommentLoadListener(ArrayList<Confession> confessions, ConfessionAdapter2 adapter, HomeConfessionSectionView section, int kind) {
        this.confessions = confessions;
        this.adapter = adapter;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (!task.isSuccessful()) {
            return;
        }
        DocumentSnapshot item = task.getResult();
        if (item == null || !item.exists()) {
            return;
        }
        Confession confession = item.toObject(Confession.class);
        if (confession != null) {
            confession.setId(item.getId());
            confessions.add(confession);
            adapter.notifyItemRangeInserted(confessions.size() - 1, 1);
            if (section.binding.headerLayout.getVisibility() == View.GONE) {
                section.binding.headerLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
