/*
 * Handles the confirm button of a delete dialog on the user's own feed. It closes the dialog,
 * deletes the Firestore document for the chosen post, and passes the position, type tag and
 * document id to the matching list adapter. The type tag picks both the collection and the
 * adapter, and all five fields are fixed when the listener is constructed.
 */
package app.confession.ui;

import android.view.View;

import in.telling.ly.model.Confession;
import in.telling.ly.model.Discussion;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.Story;
import in.telling.ly.module.ui.dashboard.adapter.MyFeedAdapter;

public final class DeleteClickListener implements View.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;
  public final MyFeedFragment2 owner;
  public final String type;
  public final String refId;
  public final int position;

  public DeleteClickListener(androidx.appcompat.app.AlertDialog dialog, MyFeedFragment2 owner, String type, String refId, int position) {
    this.dialog = dialog;
    this.owner = owner;
    this.type = type;
    this.refId = refId;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    androidx.appcompat.app.AlertDialog currentDialog = dialog;
    MyFeedFragment2 myFeedFragment2 = owner;
    String str = type;
    String str2 = refId;
    int n = position;

    ih.i_2.f((Object) (currentDialog), (String) "$dialog");
    ih.i_2.f((Object) (myFeedFragment2), (String) "this$0");
    ih.i_2.f((Object) (str), (String) "$type");
    ih.i_2.f((Object) (str2), (String) "$refId");
    // The dialog is dismissed first, so it closes even when the tag matches none of the cases
    // below.
    currentDialog.dismiss();
    switch (str) {
      case "#CONFESSION":
        // delete() only starts the removal and is not awaited, so the adapter call below runs
        // whether or not the server delete later succeeds.
        myFeedFragment2.firestore.collection("Confessions").document(str2).delete();
        MyFeedAdapter<Confession> confessionAdapter = myFeedFragment2.confessionAdapter;
        // An adapter that has not been created yet is skipped, but the remote delete has already
        // been issued.
        if (confessionAdapter != null) {
          confessionAdapter.registerRef(n, str, str2);
        }
        break;
      case "#STORY":
        myFeedFragment2.firestore.collection("Stories").document(str2).delete();
        MyFeedAdapter<Story> storyAdapter = myFeedFragment2.storyAdapter;
        if (storyAdapter != null) {
          storyAdapter.registerRef(n, str, str2);
        }
        break;
      case "#FEELING":
        myFeedFragment2.firestore.collection("Feelings").document(str2).delete();
        MyFeedAdapter<Feeling> feelingAdapter = myFeedFragment2.feelingAdapter;
        if (feelingAdapter != null) {
          feelingAdapter.registerRef(n, str, str2);
        }
        break;
      case "#DISCUSSION":
        myFeedFragment2.firestore.collection("Discussions").document(str2).delete();
        MyFeedAdapter<Discussion> discussionAdapter = myFeedFragment2.discussionAdapter;
        if (discussionAdapter != null) {
          discussionAdapter.registerRef(n, str, str2);
        }
        break;
    }
  }
}
