/*
 * Completion callback shared by two Firebase task flows, selected by kind. Kind 0 expects a
 * StorageReference, a Message and a ChatActivity: after a successful upload it requests the file's
 * download URL and hands it to a MessageUploadListener. Any other kind expects an ArrayList of
 * Story, a StoryFeedAdapter and a HomeStoriesSectionView. In that case an existing fetched
 * document is mapped to a Story, appended to the list, announced to the adapter, and the section
 * is shown if it was gone. An unsuccessful task ends either branch with no action.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.StorageReference;

import app.confession.StoryFeedAdapter;

import in.telling.ly.model.Message;
import in.telling.ly.model.Story;
import in.telling.ly.view.HomeStoriesSectionView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public final class TaskCompleteListener implements OnCompleteListener {
    /**
     * 0 selects the upload branch and every other value selects the story branch. The objects
     * passed in must match the chosen branch, or the casts fail.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * KeyEvent.Callback is implemented by both Activity and View, so one field can hold either the
     * ChatActivity or the HomeStoriesSectionView.
     */
    public final KeyEvent.Callback view;

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                StorageReference uploadRef = (StorageReference) first;
                Message message = (Message) second;
                ChatActivity activity = (ChatActivity) view;
                int defaultFlag = ChatActivity.DEFAULT_FLAG;
                ih.i_2.f(uploadRef, "$uploadRef");
                ih.i_2.f(message, "$message");
                ih.i_2.f(activity, "this$0");
                ih.i_2.f(task, "it");
                if (task.isSuccessful()) {
                    // The MessageUploadListener for this message gets the file's download URL.
                    uploadRef.getDownloadUrl().addOnSuccessListener(new MessageUploadListener(0, message, activity));
                }
                break;
            }
            default: {
                ArrayList<Story> stories = (ArrayList<Story>) first;
                RecyclerView.Adapter adapter = (StoryFeedAdapter) second;
                HomeStoriesSectionView section = (HomeStoriesSectionView) view;
                int defaultIndex = HomeStoriesSectionView.DEFAULT_INDEX;
                ih.i_2.f(stories, "$stories");
                ih.i_2.f(adapter, "$adapter");
                ih.i_2.f(section, "this$0");
                ih.i_2.f(task, "task");
                if (task.isComplete()) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot item = (DocumentSnapshot) task.getResult();
                        // A null result or a document that does not exist adds nothing and leaves
                        // the section's visibility unchanged.
                        if (item != null && item.exists()) {
                            Story story = item.toObject(Story.class);
                            if (story != null) {
                                // The Story gets the document ID separately from the fields mapped
                                // by toObject.
                                story.setId(item.getId());

                                stories.add(story);
                                // Position of the story just appended: a list holding 2 stories
                                // has size 3 after the add, giving index 2.
                                int index = stories.size() - 1;

                                // Announcing one inserted item at that position lets the adapter
                                // update only the new row instead of redrawing the whole list.
                                adapter.notifyItemRangeInserted(index, 1);

                                int visibility1 = section.binding.sectionContainer.getVisibility();
                                int visibility2 = View.GONE;
                                // Only GONE is switched to VISIBLE, so the section appears with
                                // its first story; later stories leave visibility as it is.
                                if (visibility1 == visibility2) {
                                    section.binding.sectionContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * The arguments come in the order first, second, view, kind, which differs from the field
     * order.
     */
    public TaskCompleteListener(Object first, Object second, KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.view = view;
    }
}
