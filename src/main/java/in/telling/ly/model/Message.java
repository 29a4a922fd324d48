package in.telling.ly.model;

import java.util.Date;

import ke.ChatItem;
import ke.ChatMessage;
import ke.ChatUser;

import tb.Column;
import tb.Ignored;
import tb.Table;

/**
 * Chat message stored as a table row with short column names. read, sync and the upload fields are
 * marked ignored and are not stored.
 */
@Table
public class Message implements ChatItem, ChatMessage {
    @Column("pid")
    private String parentUuid;
    @Column("m")
    private String text;
    @Column("t")
    private String type;
    @Column("src")
    private String imageUrl;
    @Column("fid")
    private String fromUuid;
    @Column("tid")
    private String toUuid;
    @Column("s")
    private long sendAt;

    private boolean sync = false;
    private boolean read = false;

    private String uuid;

    public Message() {
    }

    public Message(String str) {
        this.uuid = str;
    }

    /**
     * Returns the same uuid as getUuid, so the chat item id and the row uuid are one value.
     */
    @Override
    public String getId() {
        return this.uuid;
    }

    @Column("pid")
    public String getParentUuid() {
        return this.parentUuid;
    }

    @Override
    @Column("m")
    public String getText() {
        return this.text;
    }

    @Column("t")
    public String getType() {
        return this.type;
    }

    /**
     * The "src" column name is on the field only. This getter and setImageUrl carry no column
     * annotation.
     */
    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Column("fid")
    public String getFromUuid() {
        return this.fromUuid;
    }

    @Column("tid")
    public String getToUuid() {
        return this.toUuid;
    }

    @Column("s")
    public long getSendAt() {
        return this.sendAt;
    }

    public String getUuid() {
        return this.uuid;
    }

    @Ignored
    public boolean isRead() {
        return this.read;
    }

    @Ignored
    public boolean isSync() {
        return this.sync;
    }

    /**
     * Built from toUuid, the recipient, and a new User is made on each call.
     */
    @Override
    @Ignored
    public ChatUser getUser() {
        return new User(this.toUuid);
    }

    /**
     * sendAt is read as milliseconds since the epoch. A new Date is made on each call, so changing
     * it does not touch sendAt.
     */
    @Override
    @Ignored
    public Date getCreatedAt() {
        return new Date(this.sendAt);
    }

    @Column("pid")
    public void setParentUuid(String str) {
        this.parentUuid = str;
    }

    @Ignored
    public void setRead(boolean z) {
        this.read = z;
    }

    @Ignored
    public void setSync(boolean z) {
        this.sync = z;
    }

    @Column("m")
    public void setText(String str) {
        this.text = str;
    }

    @Column("t")
    public void setType(String str) {
        this.type = str;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    @Column("fid")
    public void setFromUuid(String str) {
        this.fromUuid = str;
    }

    @Column("tid")
    public void setToUuid(String str) {
        this.toUuid = str;
    }

    @Column("s")
    public void setSendAt(long j) {
        this.sendAt = j;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }

    @Override
    public String toString() {
        return "Message{uuid='" + this.uuid + '\'' + ", text='" + this.text + '\'' + ", type='" + this.type + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", fromUuid='" + this.fromUuid + '\'' + ", toUuid='" + this.toUuid + '\'' + ", sendAt=" + this.sendAt + ", parentUuid='" + this.parentUuid + '\'' + ", sync=" + this.sync + ", read=" + this.read + '}';
    }

    /**
     * Upload state defaults: not a file, already uploaded, progress 0, and no session or preview.
     */
    @Ignored
    public boolean isFile = false;
    @Ignored
    public boolean uploaded = true;
    @Ignored
    public int progress = 0;
    @Ignored
    public String sessionUri = null;
    @Ignored
    public String preview = null;

}
