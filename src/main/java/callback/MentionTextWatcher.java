package callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import in.telling.ly.view.TellinglyMentionEditTextView;

/**
 * Watches the text of a TellinglyMentionEditTextView: moves the placed mentions along with every
 * edit (an edit inside a mention drops it), and while the word at the cursor starts with "@" keeps
 * it as the mention query and shows the matching friends; otherwise hides the suggestions.
 * Written from its caller.
 */
public final class MentionTextWatcher implements TextWatcher {
    public final TellinglyMentionEditTextView view;

    public MentionTextWatcher(TellinglyMentionEditTextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (before != count) {
            // A deletion ends where the cursor stood; an insertion starts at the cursor.
            view.shiftMentionPositions(before > 0 ? start + before : start, before - count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        int cursor = view.getSelectionStart();
        int at = -1;
        for (int i = Math.min(cursor, s.length()) - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (c == '@') {
                if (i == 0 || Character.isWhitespace(s.charAt(i - 1))) at = i;
                break;
            }
            if (Character.isWhitespace(c)) break;
        }
        if (at >= 0) {
            view.isMentionActive = true;
            view.mentionCursorPosition = at;
            view.mentionQuery = s.subSequence(at, cursor).toString();
            view.updateSuggestions();
        } else {
            view.isMentionActive = false;
            view.mentionQuery = null;
            if (view.mentionSuggestionContainer != null) {
                view.mentionSuggestionContainer.setVisibility(View.GONE);
            }
        }
    }
}
