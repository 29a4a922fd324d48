package in.telling.ly.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import rc.h_2;
import rc.o_2;
import rc.t_2;

import va.m_2;

/**
 * Parcelable model. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, or every later field is read from the wrong bytes.
 */
public final class Story implements Parcelable {
    @h_2
    private String id;

    @o_2("t")
    private String title;

    @o_2("b")
    private String content;

    @o_2("m")
    private String media;

    @t_2
    @o_2("ct")
    private m_2 createdAt;

    @t_2
    @o_2("ut")
    private m_2 updatedAt;

    @o_2("ci")
    private String creatorId;

    @o_2("cn")
    private String creatorName;

    @o_2("age")
    private Integer creatorAge;

    @o_2("cg")
    private String creatorGender;

    @o_2("ca")
    private String creatorAvatar;

    @o_2("cc")
    private String creatorCountry;

    /**
     * This default only applies to the no-argument constructor. The Parcel constructor overwrites
     * it from the stream.
     */
    @o_2("a")
    private boolean anonymous = true;

    /**
     * Starts at 0 but can still hold null, since setLike accepts null and a parcelled null reads
     * back as null.
     */
    @o_2("l")
    private Long like = 0L;

    @o_2("c")
    private Long comment = 0L;

    @o_2("r")
    private ArrayList<String> region;

    @o_2("tag")
    private ArrayList<String> tags;

    @o_2("adr")
    private double adultRating;

    @o_2("adt")
    private Boolean isAdultContent;

    @o_2("afe")
    private boolean addFriendEnable;

    public Story() {
    }

    /**
     * Reads in write order, which differs from declaration order: creatorCountry comes after
     * addFriendEnable, and the adult flag before the rating.
     */
    public Story(Parcel parcel) {
        this();
        id = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
        media = parcel.readString();
        // Needs the m_2 class loader to rebuild the nested Parcelable. A null timestamp reads back
        // as null.
        createdAt = parcel.readParcelable(m_2.class.getClassLoader());
        updatedAt = parcel.readParcelable(m_2.class.getClassLoader());
        creatorId = parcel.readString();
        creatorName = parcel.readString();
        // Age, like and comment go through writeValue/readValue so a null survives the round trip.
        // The instanceof check turns any other value type into null instead of throwing.
        Object age = parcel.readValue(Integer.class.getClassLoader());
        creatorAge = age instanceof Integer ? (Integer) age : null;
        creatorGender = parcel.readString();
        creatorAvatar = parcel.readString();
        anonymous = parcel.readByte() != 0;
        Object likeValue = parcel.readValue(Long.class.getClassLoader());
        like = likeValue instanceof Long ? (Long) likeValue : null;
        Object commentValue = parcel.readValue(Long.class.getClassLoader());
        comment = commentValue instanceof Long ? (Long) commentValue : null;
        // The list is allocated before reading, so region and tags always come back non-null.
        region = new ArrayList<>();
        parcel.readStringList(region);
        tags = new ArrayList<>();
        parcel.readStringList(tags);
        addFriendEnable = parcel.readByte() != 0;
        creatorCountry = parcel.readString();
        // A null isAdultContent is written as 0, so after a round trip it reads as false, never
        // null.
        isAdultContent = parcel.readByte() != 0;
        adultRating = parcel.readDouble();
    }

    @o_2("afe")
    public final boolean getAddFriendEnable() {
        return addFriendEnable;
    }

    @o_2("adt")
    public final Boolean isAdultContent() {
        return isAdultContent;
    }

    @o_2("adt")
    public final void setAdultContent(Boolean adultContent) {
        isAdultContent = adultContent;
    }

    @o_2("adr")
    public final double getAdultRating() {
        return adultRating;
    }

    @o_2("adr")
    public final void setAdultRating(double adultRating) {
        this.adultRating = adultRating;
    }

    @o_2("tag")
    public final ArrayList<String> getTags() {
        return tags;
    }

    @o_2("tag")
    public final void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    @o_2("r")
    public final ArrayList<String> getRegion() {
        return region;
    }

    @o_2("r")
    public final void setRegion(ArrayList<String> region) {
        this.region = region;
    }

    @h_2
    public final String getId() {
        return id;
    }

    @h_2
    public final void setId(String id) {
        this.id = id;
    }

    @o_2("t")
    public final String getTitle() {
        return title;
    }

    @o_2("t")
    public final void setTitle(String title) {
        this.title = title;
    }

    @o_2("b")
    public final String getContent() {
        return content;
    }

    @o_2("b")
    public final void setContent(String content) {
        this.content = content;
    }

    @o_2("m")
    public final String getMedia() {
        return media;
    }

    @o_2("m")
    public final void setMedia(String media) {
        this.media = media;
    }

    @o_2("ct")
    public final m_2 getCreatedAt() {
        return createdAt;
    }

    @o_2("ct")
    public final void setCreatedAt(m_2 createdAt) {
        this.createdAt = createdAt;
    }

    @o_2("ut")
    public final m_2 getUpdatedAt() {
        return updatedAt;
    }

    @o_2("ut")
    public final void setUpdatedAt(m_2 updatedAt) {
        this.updatedAt = updatedAt;
    }

    @o_2("ci")
    public final String getCreatorId() {
        return creatorId;
    }

    @o_2("ci")
    public final void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @o_2("cn")
    public final String getCreatorName() {
        return creatorName;
    }

    @o_2("cn")
    public final void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @o_2("age")
    public final Integer getCreatorAge() {
        return creatorAge;
    }

    @o_2("age")
    public final void setCreatorAge(Integer creatorAge) {
        this.creatorAge = creatorAge;
    }

    @o_2("cg")
    public final String getCreatorGender() {
        return creatorGender;
    }

    @o_2("cg")
    public final void setCreatorGender(String creatorGender) {
        this.creatorGender = creatorGender;
    }

    @o_2("ca")
    public final String getCreatorAvatar() {
        return creatorAvatar;
    }

    @o_2("ca")
    public final void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    @o_2("cc")
    public final String getCreatorCountry() {
        return creatorCountry;
    }

    @o_2("cc")
    public final void setCreatorCountry(String creatorCountry) {
        this.creatorCountry = creatorCountry;
    }

    @o_2("a")
    public final boolean getAnonymous() {
        return anonymous;
    }

    @o_2("a")
    public final void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @o_2("l")
    public final Long getLike() {
        return like;
    }

    @o_2("l")
    public final void setLike(Long like) {
        this.like = like;
    }

    @o_2("c")
    public final Long getComment() {
        return comment;
    }

    @o_2("c")
    public final void setComment(Long comment) {
        this.comment = comment;
    }

    @o_2("afe")
    public final void setAddFriendEnable(boolean addFriendEnable) {
        this.addFriendEnable = addFriendEnable;
    }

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
        // Null and false both become 0 here, so the reader cannot tell them apart.
        parcel.writeByte(Boolean.TRUE.equals(isAdultContent) ? (byte) 1 : (byte) 0);
        parcel.writeDouble(adultRating);
    }

    /**
     * Android finds the creator through this public static field named CREATOR, so renaming it
     * breaks unparcelling.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<Story> {
        private CREATOR() {
        }

        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    }
}
