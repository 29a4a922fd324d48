/*
 * Firestore document model for a confession post that can also be passed between Android
 * components as a Parcelable. Firestore maps each field through the @PropertyName keys on its
 * accessors, fills the @ServerTimestamp fields with server time when they are null at write, and
 * never stores id. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order with matching types; CREATOR rebuilds instances through that constructor.
 */
package in.telling.ly.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.google.firebase.firestore.ServerTimestamp;

import java.util.ArrayList;

public final class Confession implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to unparcel; its class has a private
     * constructor, so this field holds the only instance.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @Exclude
    private String id;
    @PropertyName("t")
    private String title;
    @PropertyName("b")
    private String content;
    @PropertyName("m")
    private String media;
    /**
     * When null at write time, Firestore sets these to the server's time; a value set on the
     * client is written as given.
     */
    @PropertyName("ct")
    @ServerTimestamp
    private Timestamp createdAt;
    @PropertyName("ut")
    @ServerTimestamp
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
    /**
     * anonymous defaults to true, and like and comment to 0, so a new post counts as anonymous
     * with zero likes and comments until set.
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
    @PropertyName("afe")
    private boolean addFriendEnable;
    @PropertyName("cc")
    private String creatorCountry;
    /**
     * Boxed Boolean so it can be null when adt is absent; adultRating is a primitive and reads as
     * 0.0 in that case.
     */
    @PropertyName("adt")
    private Boolean isAdultContent;
    @PropertyName("adr")
    private double adultRating;

    public Confession() {
    }

    @PropertyName("a")
    public final boolean getAnonymous() {
        return anonymous;
    }

    @PropertyName("c")
    public final Long getComment() {
        return comment;
    }

    @PropertyName("b")
    public final String getContent() {
        return content;
    }

    @PropertyName("ct")
    public final Timestamp getCreatedAt() {
        return createdAt;
    }

    @PropertyName("age")
    public final Integer getCreatorAge() {
        return creatorAge;
    }

    @PropertyName("ca")
    public final String getCreatorAvatar() {
        return creatorAvatar;
    }

    @PropertyName("cg")
    public final String getCreatorGender() {
        return creatorGender;
    }

    @PropertyName("ci")
    public final String getCreatorId() {
        return creatorId;
    }

    @PropertyName("cn")
    public final String getCreatorName() {
        return creatorName;
    }

    @Exclude
    public final String getId() {
        return id;
    }

    @PropertyName("l")
    public final Long getLike() {
        return like;
    }

    @PropertyName("m")
    public final String getMedia() {
        return media;
    }

    @PropertyName("r")
    public final ArrayList<String> getRegion() {
        return region;
    }

    @PropertyName("tag")
    public final ArrayList<String> getTags() {
        return tags;
    }

    @PropertyName("t")
    public final String getTitle() {
        return title;
    }

    @PropertyName("ut")
    public final Timestamp getUpdatedAt() {
        return updatedAt;
    }

    @PropertyName("a")
    public final void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @PropertyName("c")
    public final void setComment(Long comment) {
        this.comment = comment;
    }

    @PropertyName("b")
    public final void setContent(String content) {
        this.content = content;
    }

    @PropertyName("ct")
    public final void setCreatedAt(Timestamp createdAt) {
        this.createdAt = createdAt;
    }

    @PropertyName("age")
    public final void setCreatorAge(Integer creatorAge) {
        this.creatorAge = creatorAge;
    }

    @PropertyName("ca")
    public final void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    @PropertyName("cg")
    public final void setCreatorGender(String creatorGender) {
        this.creatorGender = creatorGender;
    }

    @PropertyName("ci")
    public final void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @PropertyName("cn")
    public final void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @Exclude
    public final void setId(String id) {
        this.id = id;
    }

    @PropertyName("l")
    public final void setLike(Long like) {
        this.like = like;
    }

    @PropertyName("m")
    public final void setMedia(String media) {
        this.media = media;
    }

    @PropertyName("r")
    public final void setRegion(ArrayList<String> region) {
        this.region = region;
    }

    @PropertyName("tag")
    public final void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    @PropertyName("t")
    public final void setTitle(String title) {
        this.title = title;
    }

    @PropertyName("ut")
    public final void setUpdatedAt(Timestamp updatedAt) {
        this.updatedAt = updatedAt;
    }

    @PropertyName("afe")
    public final boolean getAddFriendEnable() {
        return addFriendEnable;
    }

    @PropertyName("afe")
    public final void setAddFriendEnable(boolean addFriendEnable) {
        this.addFriendEnable = addFriendEnable;
    }

    @PropertyName("cc")
    public final String getCreatorCountry() {
        return creatorCountry;
    }

    @PropertyName("cc")
    public final void setCreatorCountry(String creatorCountry) {
        this.creatorCountry = creatorCountry;
    }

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

    /**
     * 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(media);
        dest.writeParcelable(createdAt, flags);
        dest.writeParcelable(updatedAt, flags);
        dest.writeString(creatorId);
        dest.writeString(creatorName);
        // writeValue tags the value with its type, so a null age, like or comment is written and
        // read back as null.
        dest.writeValue(creatorAge);
        dest.writeString(creatorGender);
        dest.writeString(creatorAvatar);
        // Booleans go in as one byte, 1 for true and 0 for false, and are read back with != 0.
        dest.writeByte((byte) (anonymous ? 1 : 0));
        dest.writeValue(like);
        dest.writeValue(comment);
        // A null list is written as length -1; the constructor reads it into a fresh empty list,
        // so a null region or tags comes back empty.
        dest.writeStringList(region);
        dest.writeStringList(tags);
        dest.writeByte((byte) (addFriendEnable ? 1 : 0));
        dest.writeString(creatorCountry);
        // A null isAdultContent is written as 0, so after a round trip it reads back as false
        // rather than null.
        dest.writeByte((byte) (Boolean.TRUE.equals(isAdultContent) ? 1 : 0));
        dest.writeDouble(adultRating);
    }

    public Confession(Parcel parcel) {
        // Runs the field initialisers first, though every field is then overwritten from the
        // parcel in write order.
        this();
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.media = parcel.readString();
        // Timestamp is itself Parcelable; the loader of its class is passed so the parcel can
        // create it.
        this.createdAt = parcel.readParcelable(Timestamp.class.getClassLoader());
        this.updatedAt = parcel.readParcelable(Timestamp.class.getClassLoader());
        this.creatorId = parcel.readString();
        this.creatorName = parcel.readString();
        // The instanceof check turns a null or non-Integer value into null instead of throwing
        // ClassCastException.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.creatorAge = !(readValue instanceof Integer) ? null : (Integer) readValue;
        this.creatorGender = parcel.readString();
        this.creatorAvatar = parcel.readString();
        this.anonymous = parcel.readByte() != ((byte) 0);
        // Same guard for Long: like and comment become null unless a Long was read.
        Object readValue2 = parcel.readValue(Long.TYPE.getClassLoader());
        this.like = !(readValue2 instanceof Long) ? null : (Long) readValue2;
        Object readValue3 = parcel.readValue(Long.TYPE.getClassLoader());
        this.comment = !(readValue3 instanceof Long) ? null : (Long) readValue3;
        this.region = new ArrayList<>();
        parcel.readStringList(this.region);
        this.tags = new ArrayList<>();
        parcel.readStringList(this.tags);
        this.addFriendEnable = parcel.readByte() != 0;
        this.creatorCountry = parcel.readString();
        this.isAdultContent = parcel.readByte() != 0;
        this.adultRating = parcel.readDouble();
    }

    public static final class CREATOR implements Parcelable.Creator<Confession> {
        private CREATOR() {

        }

        @Override
        public Confession createFromParcel(Parcel parcel) {
            return new Confession(parcel);
        }

        @Override
        public Confession[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new Confession[size];
        }
    }
}
