package sort;

import java.util.Comparator;

import in.telling.ly.model.MentionFriend;

/**
 * Orders mentions by where they start in the text (kind 2, the only kind its caller,
 * TellinglyMentionEditTextView.getMentionMockText, asks for). Written from that caller.
 */
public final class SortComparator implements Comparator<MentionFriend> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(MentionFriend a, MentionFriend b) {
        return Integer.compare(a.getMentionStart(), b.getMentionStart());
    }
}
