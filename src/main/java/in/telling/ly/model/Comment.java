/*
 * Realtime Database model for one comment, with @PropertyName short keys on the accessors and
 * @Exclude on values kept only on the device. preview, refId, ct and sync are never written to or
 * read from the database, so they hold only what the app sets locally; uuid has no annotation and
 * is stored under its own name.
 */
package in.telling.ly.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

public final class Comment {

    @PropertyName("n")
    private String name;
    @PropertyName("fid")
    private String fromUuid;
    @PropertyName("p")
    private String avatar;
    /**
     * gender, postCreatorId, mention and mStartEnd have no field annotation; their keys g, pid, mf
     * and mse come from the annotated accessors.
     */
    private String gender;
    @PropertyName("m")
    private String text;
    @PropertyName("src")
    private String imageUrl;
    @PropertyName("t")
    private String type;
    /**
     * Stays 0 when the stored node has no s key.
     */
    @PropertyName("s")
    private long sendAt;
    private String postCreatorId;
    private String mention;
    private String mStartEnd;
    @Exclude
    private String preview;
    /**
     * refId, ct and uuid start as empty strings, not null, so a fresh comment's getters return ""
     * for them.
     */
    @Exclude
    private String refId = "";
    @Exclude
    private String ct = "";
    @Exclude
    private boolean sync;
    private String uuid = "";

    public Comment() {

    }


    @PropertyName("p")
    public final String getAvatar() {
        return avatar;
    }

    @PropertyName("p")
    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Exclude
    public final String getCt() {
        return ct;
    }

    @Exclude
    public final void setCt(String ct) {
        this.ct = ct;
    }

    @PropertyName("fid")
    public final String getFromUuid() {
        return fromUuid;
    }

    @PropertyName("fid")
    public final void setFromUuid(String fromUuid) {
        this.fromUuid = fromUuid;
    }

    @PropertyName("g")
    public final String getGender() {
        return gender;
    }

    @PropertyName("g")
    public final void setGender(String gender) {
        this.gender = gender;
    }

    @PropertyName("src")
    public final String getImageUrl() {
        return imageUrl;
    }

    @PropertyName("src")
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @PropertyName("mse")
    public final String getMStartEnd() {
        return mStartEnd;
    }

    @PropertyName("mse")
    public final void setMStartEnd(String mStartEnd) {
        this.mStartEnd = mStartEnd;
    }

    @PropertyName("mf")
    public final String getMention() {
        return mention;
    }

    @PropertyName("mf")
    public final void setMention(String mention) {
        this.mention = mention;
    }

    @PropertyName("n")
    public final String getName() {
        return name;
    }

    @PropertyName("n")
    public final void setName(String name) {
        this.name = name;
    }

    @PropertyName("pid")
    public final String getPostCreatorId() {
        return postCreatorId;
    }

    @PropertyName("pid")
    public final void setPostCreatorId(String postCreatorId) {
        this.postCreatorId = postCreatorId;
    }

    @Exclude
    public final String getPreview() {
        return preview;
    }

    @Exclude
    public final void setPreview(String preview) {
        this.preview = preview;
    }

    @Exclude
    public final String getRefId() {
        return refId;
    }

    @Exclude
    public final void setRefId(String refId) {
        this.refId = refId;
    }

    @PropertyName("s")
    public final long getSendAt() {
        return sendAt;
    }

    @PropertyName("s")
    public final void setSendAt(long sendAt) {
        this.sendAt = sendAt;
    }

    @Exclude
    public final boolean getSync() {
        return sync;
    }

    @Exclude
    public final void setSync(boolean sync) {
        this.sync = sync;
    }

    @PropertyName("m")
    public final String getText() {
        return text;
    }

    @PropertyName("m")
    public final void setText(String text) {
        this.text = text;
    }

    @PropertyName("t")
    public final String getType() {
        return type;
    }

    @PropertyName("t")
    public final void setType(String type) {
        this.type = type;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
