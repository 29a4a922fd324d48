package reaction;

import in.telling.ly.R;

/**
 * The reactions a user can put on a post. ALL holds the six in the order of their index
 * (ReactionView.selectReaction reads ALL[Like.r]); DEFAULT is the "no reaction yet" state, index -1
 * as in selectReaction(-1).
 */
public final class ReactTypes {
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

    private ReactTypes() {
    }
}
