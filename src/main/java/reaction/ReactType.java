package reaction;

/**
 * A reaction a user can put on a post: its key, label, label colour, icon and its index in the
 * reaction counts (LikeCommentCount.addReact/minusReact and Like.r: 0 like, 1 heart, 2 happy,
 * 3 surprise, 4 sad, 5 angry). ReactTypes holds the six and the "no reaction yet" state.
 * Callers name the index value, code, data, id or d; it is the one field value.
 */
public final class ReactType {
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
