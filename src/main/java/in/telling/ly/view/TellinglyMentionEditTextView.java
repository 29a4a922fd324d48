/*
 * Edit text that tracks mentions of friends: a text watcher drives typing, a suggestion list shows
 * matching friends, and chosen friends go into addedMentionFriendList with their start and end
 * positions. Suggestions come from a MentionProvider, filtered by mentionQuery and with
 * already-added friends left out. As text is edited, shiftMentionPositions moves stored positions
 * or drops mentions the edit lands inside. For sending, the class builds a text with each mention
 * span replaced by the friend's name, plus JSON arrays of the positions and user ids.
 */
package in.telling.ly.view;

import util.BindingInflater;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MentionAdapter;

import in.telling.ly.model.MentionFriend;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import sort.SortComparator;

import callback.MentionTextWatcher;
import callback.SuggestionClickListener;

public final class TellinglyMentionEditTextView extends EditText {

    /* ================= CALLBACK ================= */

    public interface OnMentionSelectedListener {
        void onMentionSelected(@NonNull MentionFriend friend);
    }

    /* ================= FIELDS ================= */

    @Nullable
    public RecyclerView mentionSuggestionRv;

    @Nullable
    public ConstraintLayout mentionSuggestionContainer;

    @Nullable
    public MentionAdapter mentionAdapter;

    @Nullable
    public MentionProvider mentionProvider;

    /**
     * Friends already mentioned in the text, each carrying its own start and end offsets; they are
     * excluded from suggestions and sorted in place by getMentionMockText.
     */
    @NonNull
    public final ArrayList<MentionFriend> addedMentionFriendList = new ArrayList<>();

    /**
     * Current mention fragment; getFilteredList drops its first character before matching.
     */
    @Nullable
    public String mentionQuery;

    public int mentionCursorPosition;
    public boolean isMentionActive;

    @Nullable
    public String mockMentionText;

    public static final int DEFAULT_MENTION_TEXT = 0;

    /**
     * Built once in the constructor and passed to every MentionAdapter created in
     * updateSuggestions.
     */
    @NonNull
    public final SuggestionClickListener suggestionClickListener;

    /* ================= INIT ================= */

    public TellinglyMentionEditTextView(@NonNull Context context,
                                        @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        MentionTextWatcher mentionTextWatcher;

        mentionTextWatcher = new MentionTextWatcher(this);
        suggestionClickListener = new SuggestionClickListener(this);

        // The watcher is created with this view and is registered for every text change from
        // construction on.
        addTextChangedListener(mentionTextWatcher);
    }

    /* ================= FILTER ================= */

    @NonNull
    private final ArrayList<MentionFriend> getFilteredList() {

        String query = mentionQuery;

        // A null query or one of at most one character falls through to every provider friend not
        // yet added.
        if (query != null && query.length() > 1) {

            String query2 = mentionQuery;
            // Example: query "xjo" gives "jo", which is matched case-insensitively as a substring
            // of each lowercased name.
            String substring = query2 != null
                    ? query2.substring(1, query2.length())
                    : "";
            ArrayList<MentionFriend> filtered = new ArrayList<>();

            boolean isEmpty = true;
            if ((((CharSequence) substring).length() != 0)) {
                isEmpty = false;
            }

            if (!isEmpty && mentionProvider != null) {

                ArrayList<MentionFriend> list = mentionProvider.getMentionFriendList();

                if (list != null) {
                    for (MentionFriend friend : list) {
                        String name = friend.getName().toLowerCase();
                        String match = substring.toLowerCase();

                        // A friend already in addedMentionFriendList is skipped even when the name
                        // matches, so nobody is suggested twice.
                        if (StringsKt.contains(name, match, false)
                                && !addedMentionFriendList.contains(friend)) {
                            filtered.add(friend);
                        }
                    }
                }

                return filtered;
            }

            return filtered;
        } else {
            return getValidMentionList();
        }
    }

    @NonNull
    private final ArrayList<MentionFriend> getValidMentionList() {

        // Returns an empty list when there is no provider or the provider returns null.
        ArrayList<MentionFriend> validMentionList = new ArrayList<>();

        if (mentionProvider != null) {
            ArrayList<MentionFriend> list = mentionProvider.getMentionFriendList();
            if (list != null) {
                for (MentionFriend friend : list) {
                    if (!addedMentionFriendList.contains(friend)) {
                        validMentionList.add(friend);
                    }
                }
            }
        }

        return validMentionList;
    }

    /* ================= SUGGESTIONS ================= */

    public final void updateSuggestions() {

        // Without a RecyclerView nothing happens, not even showing the container.
        if (mentionSuggestionRv == null) return;

        if (mentionSuggestionContainer != null) {
            mentionSuggestionContainer.setVisibility(VISIBLE);
        }

        MentionAdapter adapter = mentionAdapter;

        // On the first call the adapter is created and attached along with a vertical layout
        // manager; later calls reuse it.
        if (adapter == null) {
            Context context = getContext();
            mentionAdapter = new MentionAdapter(
                    context,
                    getFilteredList(),
                    suggestionClickListener
            );

            if (mentionSuggestionRv != null) {
                mentionSuggestionRv.setLayoutManager(new LinearLayoutManager(getContext()));
            }

            if (mentionSuggestionRv != null) {
                mentionSuggestionRv.setAdapter(mentionAdapter);
            }

        } else {
            // Swaps in a freshly filtered list and redraws everything, rather than diffing.
            MentionAdapter adapter2 = mentionAdapter;
            adapter2.mentions = getFilteredList();
            adapter2.notifyDataSetChanged();
        }
    }

    /* ================= POSITION SHIFT ================= */

    public final void shiftMentionPositions(int cursorStart, int count) {

        ArrayList<Integer> indexes = new ArrayList<>();
        int size = addedMentionFriendList.size();

        int index = 0;
        while (index < size) {

            MentionFriend f = addedMentionFriendList.get(index);
            MentionFriend friend = f;

            // An edit strictly after a mention's start and at or before its end lands inside the
            // mention, so that mention is queued for removal instead of being shifted.
            if (cursorStart > friend.getMentionStart()
                    && cursorStart <= friend.getMentionEnd()) {

                indexes.add(index);

            } else {

                // Positions at or after the edit move left by count; example: mention 10..14,
                // cursorStart 5, count 2 becomes 8..12, and a negative count moves them right.
                if (friend.getMentionStart() >= cursorStart) {
                    int startStart = friend.getMentionStart();
                    friend.setMentionStart(startStart - count);
                }

                if (friend.getMentionEnd() >= cursorStart) {
                    int friendEnd = friend.getMentionEnd();
                    friend.setMentionEnd(friendEnd - count);
                }
            }
            index++;
        }

        if (size == 0) return;

        ArrayList<Integer> indexList = indexes;

        for (Integer index2 : indexList) {
            int i = index2;
            addedMentionFriendList.remove(i);
        }
    }

    /* ================= MOCK TEXT ================= */

    // Rebuilds the text with each mention's span replaced by the friend's name
    @NonNull
    public final String getMentionMockText() {

        Editable editable = getText();
        // Keeps the raw text in mockMentionText; with no mentions it is returned unchanged.
        mockMentionText = editable.toString();

        if (addedMentionFriendList.size() == 0) {
            return mockMentionText;
        }

        ArrayList<MentionFriend> arrayList = addedMentionFriendList;
        // Sorts the shared list in place, so the JSON getters called afterwards see this same
        // order.
        SortComparator comparator = new SortComparator(2);
        if (arrayList.size() > 1) {
            Collections.sort(arrayList, comparator);
        }

        int size = addedMentionFriendList.size();
        int i = 0;
        int start = 0;
        String message = "";
        for (; i < size; i++) {

            MentionFriend f = addedMentionFriendList.get(i);
            MentionFriend friend = f;

            String srcText = mockMentionText;
            int mentionStart = friend.getMentionStart();

            String part = "";

            // Copies the plain text between the previous mention and this one; example: start 0
            // and a mention at 3..5 takes substring(0, 3), and the next piece begins at 6.
            if (start != mentionStart && srcText != null) {
                try {
                    part = srcText.substring(start, mentionStart);
                } catch (Exception ex) {
                    part = "";
                }
            }

            String str2 = message;
            str2 = BindingInflater.concat(str2, part);
            String mentionPart = BindingInflater.concat(str2, friend.getName());

            // After the last mention, text from mentionEnd + 1 to the end is appended; mentionEnd
            // is treated as inclusive, so that character is replaced along with the span.
            if (i == addedMentionFriendList.size() - 1) {

                String srcText2 = mockMentionText;
                int end = friend.getMentionEnd();
                int endTail = end + 1;
                String inputText = mockMentionText;

                String tail = "";

                // No tail is added when the mention ends at the last character; a bad range falls
                // back to an empty tail instead of throwing.
                if (endTail != inputText.length() && srcText2 != null) {
                    try {
                        tail = srcText2.substring(endTail, inputText.length());
                    } catch (Exception ex) {
                        tail = "";
                    }
                }

                mentionPart = BindingInflater.concat(mentionPart, tail);
            } else {
                // The next plain-text piece starts just past this mention's inclusive end.
                start = friend.getMentionEnd() + 1;
            }

            message = mentionPart;
        }

        return message;
    }

    /* ================= POSITION JSON ================= */

    @Nullable
    public final String getMentionStartEndPosition() {

        try {
            // Returns null rather than "[]" when there are no mentions.
            if (addedMentionFriendList.isEmpty()) return null;

            JSONArray arr = new JSONArray();

            for (MentionFriend friend : addedMentionFriendList) {

                JSONObject obj = new JSONObject();
                // Each mention becomes an object with "s" for start and "e" for end, in the list's
                // current order.
                obj.put("s", friend.getMentionStart());
                obj.put("e", friend.getMentionEnd());

                arr.put(obj);
            }

            return arr.toString();

        } catch (Throwable th) {
            // The JSONException from put is rethrown unchanged without a checked-exception
            // declaration.
            throw sneakyThrow(th);
        }
    }

    /* ================= USER IDS ================= */

    @Nullable
    public final String getMentionUserIdsJson() {

        // Returns null rather than an empty array when no friend is mentioned.
        if (addedMentionFriendList.isEmpty()) return null;

        JSONArray arr = new JSONArray();

        for (MentionFriend friend : addedMentionFriendList) {
            // Ids follow the list order, which matches the position array only if no sort runs
            // between the two calls.
            arr.put(friend.getUuid());
        }

        return arr.toString();
    }

    // Rethrows the original exception without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable escapes as is; the RuntimeException
        // return type only lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }

    /* ================= INTERFACE ================= */

    public interface MentionProvider {
        @Nullable
        ArrayList<MentionFriend> getMentionFriendList();
    }
}
