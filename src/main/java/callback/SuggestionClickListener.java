package callback;

import android.text.Editable;
import android.view.View;

import in.telling.ly.model.MentionFriend;
import in.telling.ly.view.TellinglyMentionEditTextView;

/**
 * Puts the friend picked from the suggestions into the text in place of the "@" query, as
 * "@Name " (the mention spans "@Name", both ends inclusive), records it among the placed mentions
 * and hides the suggestions. Written from its callers (the edit text and its MentionAdapter).
 */
public final class SuggestionClickListener implements TellinglyMentionEditTextView.OnMentionSelectedListener {
    public final TellinglyMentionEditTextView view;

    public SuggestionClickListener(TellinglyMentionEditTextView view) {
        this.view = view;
    }

    @Override
    public void onMentionSelected(MentionFriend friend) {
        Editable text = view.getText();
        int start = Math.min(view.mentionCursorPosition, text.length());
        int end = Math.max(start, Math.min(view.getSelectionStart(), text.length()));
        String mention = "@" + friend.getName();
        text.replace(start, end, mention + " ");
        friend.setMentionStart(start);
        friend.setMentionEnd(start + mention.length() - 1);
        view.addedMentionFriendList.add(friend);
        view.isMentionActive = false;
        view.mentionQuery = null;
        if (view.mentionSuggestionContainer != null) {
            view.mentionSuggestionContainer.setVisibility(View.GONE);
        }
        view.setSelection(Math.min(start + mention.length() + 1, text.length()));
    }
}
