package in.telling.ly.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

import com.google.firebase.firestore.ServerTimestamp;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;

import com.google.firebase.Timestamp;

/**
 * Post record whose fields are mapped by short keys such as "t" and "ci". The field, getter and
 * setter each carry the same key, so a key change must be made in all three places.
 */
public final class Meme implements Parcelable {
    /**
     * id has no key and is excluded from that mapping, yet it is still the first value written to
     * the parcel.
     */
    @Exclude
    private String id;
    @PropertyName("t")
    private String topic;
    @PropertyName("src")
    private String src;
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
     * A new Meme is anonymous and has zero likes and comments until these are set.
     */
    @PropertyName("a")
    private boolean anonymous = true;
    @PropertyName("l")
    private Long like = 0l;
    @PropertyName("c")
    private Long comment = 0l;
    @PropertyName("r")
    private ArrayList<String> region;
    @PropertyName("tag")
    private ArrayList<String> tags;
    @PropertyName("afe")
    private boolean addFriendEnable;
    @PropertyName("cc")
    private String creatorCountry;

    public Meme() {
    }
    
    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field in one
     * method and not the other shifts every later value.
     */
    public Meme(Parcel parcel) {
        this.id = parcel.readString();
        this.topic = parcel.readString();
        this.src = parcel.readString();
        this.createdAt = parcel.readParcelable(Timestamp.class.getClassLoader());
        this.updatedAt = parcel.readParcelable(Timestamp.class.getClassLoader());
        this.creatorId = parcel.readString();
        this.creatorName = parcel.readString();
        // A null written by writeValue reads back as null, and anything that is not an Integer
        // also becomes null, so creatorAge may be null after unparcelling.
        Object age = parcel.readValue(int.class.getClassLoader());
        this.creatorAge = age instanceof Integer ? (Integer) age : null;
        this.creatorGender = parcel.readString();
        this.creatorAvatar = parcel.readString();
        // Booleans travel as one byte, 1 for true and 0 for false. Any non-zero byte reads as
        // true.
        this.anonymous = parcel.readByte() != 0;
        Object likeValue = parcel.readValue(long.class.getClassLoader());
        // like and comment can come back null if null was written, even though new objects start
        // them at 0.
        this.like = likeValue instanceof Long ? (Long) likeValue : null;
        Object commentValue = parcel.readValue(long.class.getClassLoader());
        this.comment = commentValue instanceof Long ? (Long) commentValue : null;
        // A fresh list is always made before reading, so region and tags are never null after
        // unparcelling.
        this.region = new ArrayList<>();
        parcel.readStringList(this.region);
        this.tags = new ArrayList<>();
        parcel.readStringList(this.tags);
        this.addFriendEnable = parcel.readByte() != 0;
        this.creatorCountry = parcel.readString();
    }

    @Exclude
    public final String getId() {
        return this.id;
    }

    @PropertyName("t")
    public final String getTopic() {
        return this.topic;
    }

    @PropertyName("src")
    public final String getSrc() {
        return this.src;
    }

    @PropertyName("ct")
    public final Timestamp getCreatedAt() {
        return this.createdAt;
    }

    @PropertyName("ut")
    public final Timestamp getUpdatedAt() {
        return this.updatedAt;
    }

    @PropertyName("ci")
    public final String getCreatorId() {
        return this.creatorId;
    }

    @PropertyName("cn")
    public final String getCreatorName() {
        return this.creatorName;
    }

    @PropertyName("age")
    public final Integer getCreatorAge() {
        return this.creatorAge;
    }

    @PropertyName("cg")
    public final String getCreatorGender() {
        return this.creatorGender;
    }

    @PropertyName("ca")
    public final String getCreatorAvatar() {
        return this.creatorAvatar;
    }

    @PropertyName("a")
    public final boolean getAnonymous() {
        return this.anonymous;
    }

    @PropertyName("l")
    public final Long getLike() {
        return this.like;
    }

    @PropertyName("c")
    public final Long getComment() {
        return this.comment;
    }

    @PropertyName("r")
    public final ArrayList<String> getRegion() {
        return this.region;
    }

    @PropertyName("tag")
    public final ArrayList<String> getTags() {
        return this.tags;
    }

    @PropertyName("afe")
    public final boolean getAddFriendEnable() {
        return this.addFriendEnable;
    }

    @PropertyName("cc")
    public final String getCreatorCountry() {
        return this.creatorCountry;
    }

    @Exclude
    public final void setId(String str) {
        this.id = str;
    }

    @PropertyName("t")
    public final void setTopic(String str) {
        this.topic = str;
    }

    @PropertyName("src")
    public final void setSrc(String str) {
        this.src = str;
    }

    @PropertyName("ct")
    public final void setCreatedAt(Timestamp dateTime) {
        this.createdAt = dateTime;
    }

    @PropertyName("ut")
    public final void setUpdatedAt(Timestamp dateTime) {
        this.updatedAt = dateTime;
    }

    @PropertyName("ci")
    public final void setCreatorId(String str) {
        this.creatorId = str;
    }

    @PropertyName("cn")
    public final void setCreatorName(String str) {
        this.creatorName = str;
    }

    @PropertyName("age")
    public final void setCreatorAge(Integer num) {
        this.creatorAge = num;
    }

    @PropertyName("cg")
    public final void setCreatorGender(String str) {
        this.creatorGender = str;
    }

    @PropertyName("ca")
    public final void setCreatorAvatar(String str) {
        this.creatorAvatar = str;
    }

    @PropertyName("a")
    public final void setAnonymous(boolean z) {
        this.anonymous = z;
    }

    @PropertyName("l")
    public final void setLike(Long l) {
        this.like = l;
    }

    @PropertyName("c")
    public final void setComment(Long l) {
        this.comment = l;
    }

    @PropertyName("r")
    public final void setRegion(ArrayList<String> arrayList) {
        this.region = arrayList;
    }

    @PropertyName("tag")
    public final void setTags(ArrayList<String> arrayList) {
        this.tags = arrayList;
    }

    @PropertyName("afe")
    public final void setAddFriendEnable(boolean z) {
        this.addFriendEnable = z;
    }

    @PropertyName("cc")
    public final void setCreatorCountry(String str) {
        this.creatorCountry = str;
    }

    /**
     * Parcelable needs a static field named CREATOR. It is built once with a null argument that is
     * never read.
     */
    public static final class CREATOR implements Parcelable.Creator<Meme> {
        @Override
        public Meme createFromParcel(Parcel parcel) {
            return new Meme(parcel);
        }

        @Override
        public Meme[] newArray(int size) {
            return new Meme[size];
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel format read by Meme(Parcel).
        parcel.writeString(this.id);
        parcel.writeString(this.topic);
        parcel.writeString(this.src);
        parcel.writeParcelable(this.createdAt, flags);
        parcel.writeParcelable(this.updatedAt, flags);
        parcel.writeString(this.creatorId);
        parcel.writeString(this.creatorName);
        parcel.writeValue(this.creatorAge);
        parcel.writeString(this.creatorGender);
        parcel.writeString(this.creatorAvatar);
        parcel.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        parcel.writeValue(this.like);
        parcel.writeValue(this.comment);
        parcel.writeStringList(this.region);
        parcel.writeStringList(this.tags);
        parcel.writeByte(addFriendEnable ? (byte) 1 : (byte) 0);
        parcel.writeString(this.creatorCountry);
    }
    
    public static final CREATOR CREATOR = new CREATOR(null);
}
