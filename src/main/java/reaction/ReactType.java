package reaction;

import in.telling.ly.R;

/**
 * A reaction a user can put on a post: its key, label, label colour, icon and its index in the
 * reaction counts (LikeCommentCount.addReact/minusReact and Like.r: 0 like, 1 heart, 2 happy,
 * 3 surprise, 4 sad, 5 angry). ALL holds the six in that order (ReactionView.selectReaction
 * reads ALL[Like.r]); DEFAULT is the "no reaction yet" state, index -1 as in selectReaction(-1).
 * Callers name the index value, code, data, id or d; it is the one field value.
 */
public final class ReactType {
    public static final ReactType DEFAULT =
            new ReactType("default", "Like", "#8A8A8A", R.drawable.ic_like, -1);

    public static final ReactType[] ALL = {
            new ReactType("like", "Like", "#1E88E5", R.drawable.ic_like, 0),
            new ReactType("heart", "Heart", "#E53935", R.drawable.ic_heart, 1),
            new ReactType("happy", "Happy", "#FB8C00", R.drawable.ic_happy, 2),
            new ReactType("surprise", "Surprise", "#FB8C00", R.drawable.ic_surprise, 3),
            new ReactType("sad", "Sad", "#FB8C00", R.drawable.ic_sad, 4),
            new ReactType("angry", "Angry", "#F4511E", R.drawable.ic_angry, 5)
    };

    public final String key;
    public final String label;
    /** A colour string for Color.parseColor. */
    public final String textColor;
    public final int iconRes;
    public final int value;

    /** The name callers use for value. */
    public final int code;

    public ReactType(String key, String label, String textColor, int iconRes, int value) {
        this.key = key;
        this.label = label;
        this.textColor = textColor;
        this.iconRes = iconRes;
        this.value = value;
        this.code = value;
    }

    // aliases (j1)
    /** The Kotlin property name (data) some screens use for value. */
    public final int getData() {
        return value;
    }
}
