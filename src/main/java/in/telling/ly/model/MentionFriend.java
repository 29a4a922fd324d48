package in.telling.ly.model;

/**
 * A person that can be @-mentioned in a comment or message: uuid, name and avatar, plus the
 * start and end offsets of the mention once it is placed in the text. Two MentionFriends are the
 * same person when their uuids are equal, so lists built from several sources hold each person
 * once, and a placed mention (offsets set) still matches the plain suggestion.
 */
public final class MentionFriend {
    private final String uuid;
    private final String name;
    private final String avatar;
    private int mentionStart;
    private int mentionEnd;

    public MentionFriend(String uuid, String name, String avatar) {
        this.uuid = uuid;
        this.name = name;
        this.avatar = avatar;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMentionStart() {
        return mentionStart;
    }

    public void setMentionStart(int mentionStart) {
        this.mentionStart = mentionStart;
    }

    public int getMentionEnd() {
        return mentionEnd;
    }

    public void setMentionEnd(int mentionEnd) {
        this.mentionEnd = mentionEnd;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MentionFriend
                && java.util.Objects.equals(uuid, ((MentionFriend) other).uuid);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(uuid);
    }
}
