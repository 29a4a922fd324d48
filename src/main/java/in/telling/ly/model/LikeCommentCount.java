/*
 * Holds the counters for one referenced item: six reaction tallies plus comment, message and user
 * counts, keyed by a string id. Callers either build one directly or call getUpdateLikeComment,
 * which prefers a record already stored through the app database's chat DAO and falls back to the
 * supplied counts only when none exists. addReact and minusReact adjust one reaction tally chosen
 * by index, and both keep that tally at zero or above. Plain getters and setters expose every
 * other field, so instances stay mutable after they are built.
 */
package in.telling.ly.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.module.TellingApplication;

public final class LikeCommentCount {
    /**
     * Defaults to the empty string, so the no-argument and three-argument constructors never leave
     * id null.
     */
    private String id = "";
    /**
     * No constructor sets the six reaction tallies, so they start at zero; addReact and minusReact
     * address them by index: 0 like, 1 love, 2 haha, 3 support, 4 sad, 5 angry.
     */
    private long likeCount;
    private long loveCount;
    private long angryCount;
    private long hahaCount;
    private long supportCount;
    private long sadCount;
    private long commentCount;
    private long userCount;
    
    /**
     * Single holder of the lookup factory; the null argument selects the marker constructor, which
     * only runs the private one.
     */
    public static final Companion Companion = new Companion(null);

    public LikeCommentCount() {
    }

    /**
     * Hands the counts to the three-argument constructor first, then replaces the empty default id
     * with the given one.
     */
    public LikeCommentCount(String id,
                            long commentCount,
                            long messageCount,
                            long userCount) {
        this(commentCount, messageCount, userCount);
        this.id = id;
    }

    /**
     * Calling this() first keeps the empty-string initializer for id in effect; the reaction
     * tallies stay at zero.
     */
    public LikeCommentCount(long commentCount,
                            long messageCount,
                            long userCount) {
        this();
        this.commentCount = commentCount;
        this.messageCount = messageCount;
        this.userCount = userCount;
    }

    public final long getC() {
        return commentCount;
    }

    public final long getIc_a() {
        return angryCount;
    }

    public final long getIc_d() {
        return loveCount;
    }

    public final long getIc_h() {
        return hahaCount;
    }

    public final long getIc_l() {
        return likeCount;
    }

    public final long getIc_s() {
        return sadCount;
    }

    public final long getIc_sup() {
        return supportCount;
    }

    public final String getId() {
        return id;
    }

    /**
     * Declared after the getters, but it has no initializer, so its position changes nothing; the
     * constructors assign it.
     */
    private long messageCount;

    public final long getM() {
        return messageCount;
    }

    public final long getU() {
        return userCount;
    }

    public final void setC(long j) {
        commentCount = j;
    }

    public final void setIc_a(long j) {
        angryCount = j;
    }

    public final void setIc_d(long j) {
        loveCount = j;
    }

    public final void setIc_h(long j) {
        hahaCount = j;
    }

    public final void setIc_l(long j) {
        likeCount = j;
    }

    public final void setIc_s(long j) {
        sadCount = j;
    }

    public final void setIc_sup(long j) {
        supportCount = j;
    }

    public final void setId(String str) {
        id = str;
    }

    public final void setM(long j) {
        messageCount = j;
    }

    public final void setU(long j) {
        userCount = j;
    }

    // Increments the counter of the reaction at the given index; resets it to zero on overflow.
    public final void addReact(int position) {
        // A position outside 0 to 5 matches no case and the call does nothing. Example: likeCount
        // at Long.MAX_VALUE plus one wraps to Long.MIN_VALUE, which is negative, so the tally is
        // set back to 0 instead of staying negative.
        switch (position) {
            case 0: {
                long count = likeCount + 1;
                likeCount = count;
                if (count < 0) {
                    likeCount = 0;
                }
                return;
            }
            case 1: {
                long count = loveCount + 1;
                loveCount = count;
                if (count < 0) {
                    loveCount = 0;
                }
                return;
            }
            case 2: {
                long count = hahaCount + 1;
                hahaCount = count;
                if (count < 0) {
                    hahaCount = 0;
                }

                return;
            }
            case 3: {
                long count = supportCount + 1;
                supportCount = count;
                if (count < 0) {
                    supportCount = 0;
                }
                return;
            }
            case 4: {
                long count = sadCount + 1;
                sadCount = count;
                if (count < 0) {
                    sadCount = 0;
                }

                return;
            }
            case 5: {
                long count = angryCount + 1;
                angryCount = count;
                if (count < 0) {
                    angryCount = 0;
                }

                return;
            }
        }
    }


    // Decrements the counter of the reaction at the given index, never going below zero.
    public final void minusReact(int position) {
        // Positions outside 0 to 5 are ignored. Example: sadCount at 0 becomes -1 after the
        // subtraction, and the check writes 0 back, so extra decrements on an empty tally are
        // absorbed.
        switch (position) {
            case 0: {
                long count = likeCount - 1;
                likeCount = count;
                if (count < 0) {
                    likeCount = 0;
                }
                return;
            }
            case 1: {
                long count = loveCount - 1;
                loveCount = count;
                if (count < 0) {
                    loveCount = 0;
                }
                return;
            }
            case 2: {
                long count = hahaCount - 1;
                hahaCount = count;
                if (count < 0) {
                    hahaCount = 0;
                }

                return;
            }
            case 3: {
                long count = supportCount - 1;
                supportCount = count;
                if (count < 0) {
                    supportCount = 0;
                }
                return;
            }
            case 4: {
                long count = sadCount - 1;
                sadCount = count;
                if (count < 0) {
                    sadCount = 0;
                }

                return;
            }
            case 5: {
                long count = angryCount - 1;
                angryCount = count;
                if (count < 0) {
                    angryCount = 0;
                }

                return;
            }
        }
    }

    /**
     * Static entry point that forwards its arguments unchanged to the Companion instance.
     */
    public static LikeCommentCount getUpdateLikeComment(String refId, long commentCount,
                                                        long messageCount, long userCount) {
        return Companion.getUpdateLikeComment(refId, commentCount, messageCount, userCount);
    }

    public static final class Companion {
        public final LikeCommentCount getUpdateLikeComment(String refId,
                                                           long commentCount,
                                                           long messageCount,
                                                           long userCount) {
            // The database is obtained through the application instance held by
            // TellingApplication.AppHolder.
            TellingDatabase database =
                    TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
            // When a stored record exists for refId it is returned as is, and the passed counts
            // are not applied to it; only a null result leads to a new instance built from the
            // arguments with refId as its id.
            LikeCommentCount likeCommentCount = database.chatDao().findByRefId(refId);
            if (likeCommentCount == null) {
                likeCommentCount = new LikeCommentCount(refId, commentCount, messageCount,
                        userCount);
            }
            return likeCommentCount;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
