/*
 * Holds one story as it is stored in Firestore and as it is passed between Android components
 * through a Parcel. For Firestore, @PropertyName on each field and on its getter and setter maps
 * it to a short document key. @DocumentId fills id from the document's id, and @ServerTimestamp
 * lets the server set the two timestamps. For parcelling, writeToParcel writes every field in one
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must always be changed together.
 */
package in.telling.ly.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.PropertyName;
import com.google.firebase.firestore.ServerTimestamp;

import com.google.firebase.Timestamp;

public final class Story implements Parcelable {
    /**
     * id is not stored as a document field; Firestore fills it from the document's id when mapping
     * a snapshot to a Story.
     */
    @DocumentId
    private String id;

    @PropertyName("t")
    private String title;

    @PropertyName("b")
    private String content;

    @PropertyName("m")
    private String media;

    /**
     * When createdAt or updatedAt is null on write, Firestore stores the server's time in its
     * place; a value that is already set is written as it is.
     */
    @ServerTimestamp
    @PropertyName("ct")
    private Timestamp createdAt;

    @ServerTimestamp
    @PropertyName("ut")
    private Timestamp updatedAt;

    @PropertyName("ci")
    private String creatorId;

    @PropertyName("cn")
    private String creatorName;

    @PropertyName("age")
    private Integer creatorAge;

    @PropertyName("cg")
    private String creatorGender;

    @PropertyName("ca")
    private String creatorAvatar;

    @PropertyName("cc")
    private String creatorCountry;

    /**
     * A Story built by the no-arg constructor starts anonymous, with like and comment counts at
     * 0L, and keeps these values when the mapped document has no "a", "l" or "c" key.
     */
    @PropertyName("a")
    private boolean anonymous = true;

    @PropertyName("l")
    private Long like = 0L;

    @PropertyName("c")
    private Long comment = 0L;

    @PropertyName("r")
    private ArrayList<String> region;

    @PropertyName("tag")
    private ArrayList<String> tags;

    @PropertyName("adr")
    private double adultRating;

    /**
     * Boxed, so it stays null until it is set or read from a document with an "adt" key; the
     * parcel form cannot carry that null (see writeToParcel).
     */
    @PropertyName("adt")
    private Boolean isAdultContent;

    @PropertyName("afe")
    private boolean addFriendEnable;

    /**
     * Firestore's object mapping needs this public no-arg constructor to create the instance
     * before it fills fields through the setters.
     */
    public Story() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, dropping or moving a field in only
     * one of the two shifts every later read onto the wrong bytes.
     */
    public Story(Parcel parcel) {
        this();
        id = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
        media = parcel.readString();
        // Needs the Timestamp class loader to rebuild the nested Parcelable. A null timestamp reads back
        // as null.
        createdAt = parcel.readParcelable(Timestamp.class.getClassLoader());
        updatedAt = parcel.readParcelable(Timestamp.class.getClassLoader());
        creatorId = parcel.readString();
        creatorName = parcel.readString();
        // readValue keeps null because writeValue writes a type tag first, so a null age comes
        // back as null rather than 0; anything that is not an Integer also becomes null.
        Object age = parcel.readValue(Integer.class.getClassLoader());
        creatorAge = age instanceof Integer ? (Integer) age : null;
        creatorGender = parcel.readString();
        creatorAvatar = parcel.readString();
        anonymous = parcel.readByte() != 0;
        // like and comment use the same tagged form, so a null count comes back as null, not as
        // the 0L default.
        Object likeValue = parcel.readValue(Long.class.getClassLoader());
        like = likeValue instanceof Long ? (Long) likeValue : null;
        Object commentValue = parcel.readValue(Long.class.getClassLoader());
        comment = commentValue instanceof Long ? (Long) commentValue : null;
        // Each list is freshly created and then filled, so region and tags are never null after
        // unparcelling, even if they were null when written.
        region = new ArrayList<>();
        parcel.readStringList(region);
        tags = new ArrayList<>();
        parcel.readStringList(tags);
        addFriendEnable = parcel.readByte() != 0;
        creatorCountry = parcel.readString();
        // Only one byte is stored, so an isAdultContent that was null when written comes back as
        // false.
        isAdultContent = parcel.readByte() != 0;
        adultRating = parcel.readDouble();
    }

    @PropertyName("afe")
    public final boolean getAddFriendEnable() {
        return addFriendEnable;
    }

    /**
     * The getter and setAdultContent have unlike names but share the "adt" key through their
     * annotations.
     */
    @PropertyName("adt")
    public final Boolean isAdultContent() {
        return isAdultContent;
    }

    @PropertyName("adt")
    public final void setAdultContent(Boolean adultContent) {
        isAdultContent = adultContent;
    }

    @PropertyName("adr")
    public final double getAdultRating() {
        return adultRating;
    }

    @PropertyName("adr")
    public final void setAdultRating(double adultRating) {
        this.adultRating = adultRating;
    }

    @PropertyName("tag")
    public final ArrayList<String> getTags() {
        return tags;
    }

    @PropertyName("tag")
    public final void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    @PropertyName("r")
    public final ArrayList<String> getRegion() {
        return region;
    }

    @PropertyName("r")
    public final void setRegion(ArrayList<String> region) {
        this.region = region;
    }

    @DocumentId
    public final String getId() {
        return id;
    }

    @DocumentId
    public final void setId(String id) {
        this.id = id;
    }

    @PropertyName("t")
    public final String getTitle() {
        return title;
    }

    @PropertyName("t")
    public final void setTitle(String title) {
        this.title = title;
    }

    @PropertyName("b")
    public final String getContent() {
        return content;
    }

    @PropertyName("b")
    public final void setContent(String content) {
        this.content = content;
    }

    @PropertyName("m")
    public final String getMedia() {
        return media;
    }

    @PropertyName("m")
    public final void setMedia(String media) {
        this.media = media;
    }

    @PropertyName("ct")
    public final Timestamp getCreatedAt() {
        return createdAt;
    }

    @PropertyName("ct")
    public final void setCreatedAt(Timestamp createdAt) {
        this.createdAt = createdAt;
    }

    @PropertyName("ut")
    public final Timestamp getUpdatedAt() {
        return updatedAt;
    }

    @PropertyName("ut")
    public final void setUpdatedAt(Timestamp updatedAt) {
        this.updatedAt = updatedAt;
    }

    @PropertyName("ci")
    public final String getCreatorId() {
        return creatorId;
    }

    @PropertyName("ci")
    public final void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @PropertyName("cn")
    public final String getCreatorName() {
        return creatorName;
    }

    @PropertyName("cn")
    public final void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @PropertyName("age")
    public final Integer getCreatorAge() {
        return creatorAge;
    }

    @PropertyName("age")
    public final void setCreatorAge(Integer creatorAge) {
        this.creatorAge = creatorAge;
    }

    @PropertyName("cg")
    public final String getCreatorGender() {
        return creatorGender;
    }

    @PropertyName("cg")
    public final void setCreatorGender(String creatorGender) {
        this.creatorGender = creatorGender;
    }

    @PropertyName("ca")
    public final String getCreatorAvatar() {
        return creatorAvatar;
    }

    @PropertyName("ca")
    public final void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    @PropertyName("cc")
    public final String getCreatorCountry() {
        return creatorCountry;
    }

    @PropertyName("cc")
    public final void setCreatorCountry(String creatorCountry) {
        this.creatorCountry = creatorCountry;
    }

    @PropertyName("a")
    public final boolean getAnonymous() {
        return anonymous;
    }

    @PropertyName("a")
    public final void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @PropertyName("l")
    public final Long getLike() {
        return like;
    }

    @PropertyName("l")
    public final void setLike(Long like) {
        this.like = like;
    }

    @PropertyName("c")
    public final Long getComment() {
        return comment;
    }

    @PropertyName("c")
    public final void setComment(Long comment) {
        this.comment = comment;
    }

    @PropertyName("afe")
    public final void setAddFriendEnable(boolean addFriendEnable) {
        this.addFriendEnable = addFriendEnable;
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(media);
        parcel.writeParcelable(createdAt, flags);
        parcel.writeParcelable(updatedAt, flags);
        parcel.writeString(creatorId);
        parcel.writeString(creatorName);
        parcel.writeValue(creatorAge);
        parcel.writeString(creatorGender);
        parcel.writeString(creatorAvatar);
        parcel.writeByte(anonymous ? (byte) 1 : (byte) 0);
        parcel.writeValue(like);
        parcel.writeValue(comment);
        parcel.writeStringList(region);
        parcel.writeStringList(tags);
        parcel.writeByte(addFriendEnable ? (byte) 1 : (byte) 0);
        parcel.writeString(creatorCountry);
        // Boolean.TRUE.equals avoids unboxing a null isAdultContent, which would throw; null and
        // false both write 0.
        parcel.writeByte(Boolean.TRUE.equals(isAdultContent) ? (byte) 1 : (byte) 0);
        parcel.writeDouble(adultRating);
    }

    /**
     * Android finds the Parcelable factory by this static field's name, CREATOR; the private
     * constructor makes this the only instance.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<Story> {
        private CREATOR() {
        }

        @Override
        public Story createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new Story[size];
        }
    }
}
