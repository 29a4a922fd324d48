/*
 * Chat message model mapped to Firebase Realtime Database with short keys through PropertyName,
 * and also handed to ChatKit through IMessage and its image content type. getId returns the uuid,
 * getUser wraps toUuid in a new User, and getCreatedAt turns the sendAt timestamp into a Date.
 * IgnoreExtraProperties lets records with unknown keys deserialize, while Exclude keeps the read
 * and sync flags and the upload fields out of the mapping.
 */
package in.telling.ly.model;

import java.util.Date;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.commons.models.IUser;

import com.google.firebase.database.PropertyName;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Message implements IMessage, MessageContentType.Image {
    @PropertyName("pid")
    private String parentUuid;
    @PropertyName("m")
    private String text;
    @PropertyName("t")
    private String type;
    @PropertyName("src")
    private String imageUrl;
    @PropertyName("fid")
    private String fromUuid;
    @PropertyName("tid")
    private String toUuid;
    @PropertyName("s")
    private long sendAt;

    /**
     * Local state only: both start false, and their accessors are excluded from the database
     * mapping.
     */
    private boolean sync = false;
    private boolean read = false;

    private String uuid;

    public Message() {
    }

    public Message(String str) {
        this.uuid = str;
    }

    @Override
    public String getId() {
        return this.uuid;
    }

    @PropertyName("pid")
    public String getParentUuid() {
        return this.parentUuid;
    }

    @Override
    @PropertyName("m")
    public String getText() {
        return this.text;
    }

    @PropertyName("t")
    public String getType() {
        return this.type;
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @PropertyName("fid")
    public String getFromUuid() {
        return this.fromUuid;
    }

    @PropertyName("tid")
    public String getToUuid() {
        return this.toUuid;
    }

    @PropertyName("s")
    public long getSendAt() {
        return this.sendAt;
    }

    public String getUuid() {
        return this.uuid;
    }

    @Exclude
    public boolean isRead() {
        return this.read;
    }

    @Exclude
    public boolean isSync() {
        return this.sync;
    }

    /**
     * Builds a new User on each call, from toUuid rather than fromUuid.
     */
    @Override
    @Exclude
    public IUser getUser() {
        return new User(this.toUuid);
    }

    @Override
    @Exclude
    public Date getCreatedAt() {
        return new Date(this.sendAt);
    }

    @PropertyName("pid")
    public void setParentUuid(String str) {
        this.parentUuid = str;
    }

    @Exclude
    public void setRead(boolean z) {
        this.read = z;
    }

    @Exclude
    public void setSync(boolean z) {
        this.sync = z;
    }

    @PropertyName("m")
    public void setText(String str) {
        this.text = str;
    }

    @PropertyName("t")
    public void setType(String str) {
        this.type = str;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    @PropertyName("fid")
    public void setFromUuid(String str) {
        this.fromUuid = str;
    }

    @PropertyName("tid")
    public void setToUuid(String str) {
        this.toUuid = str;
    }

    @PropertyName("s")
    public void setSendAt(long j) {
        this.sendAt = j;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }

    @Override
    public String toString() {
        // Covers every field except the excluded upload-state fields declared below.
        return "Message{uuid='" + this.uuid + '\'' + ", text='" + this.text + '\'' + ", type='" + this.type + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", fromUuid='" + this.fromUuid + '\'' + ", toUuid='" + this.toUuid + '\'' + ", sendAt=" + this.sendAt + ", parentUuid='" + this.parentUuid + '\'' + ", sync=" + this.sync + ", read=" + this.read + '}';
    }

    /**
     * Upload-tracking fields excluded from the database: a new message starts as not a file,
     * already uploaded, at progress 0, with no session URI and no preview.
     */
    @Exclude
    public boolean isFile = false;
    @Exclude
    public boolean uploaded = true;
    @Exclude
    public int progress = 0;
    @Exclude
    public String sessionUri = null;
    @Exclude
    public String preview = null;

}
