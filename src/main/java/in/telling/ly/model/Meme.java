/*
 * Describes one posted meme: its topic, image source, creator details, anonymity flag, like and
 * comment totals, region and tag lists, and timestamps. Each stored property carries a short key
 * through FieldName on the field and on both accessors, with the date fields also marked
 * DateAdapter and id marked Excluded, so each key string must stay identical in all three places.
 * The class is also Parcelable: writeToParcel and the Parcel constructor handle the same fields in
 * the same order, and CREATOR rebuilds instances from a Parcel.
 */
package in.telling.ly.model;

import android.os.Parcel;
import android.os.Parcelable;

import ih.ConfessionHostFragment;

import java.util.ArrayList;

import rc.DateAdapter;
import rc.Excluded;
import rc.FieldName;

import va.DateTime;

public final class Meme implements Parcelable {
    @Excluded
    private String id;
    @FieldName("t")
    private String topic;
    @FieldName("src")
    private String src;
    @FieldName("ct")
    @DateAdapter
    private DateTime createdAt;
    @FieldName("ut")
    @DateAdapter
    private DateTime updatedAt;
    @FieldName("ci")
    private String creatorId;
    @FieldName("cn")
    private String creatorName;
    @FieldName("age")
    private Integer creatorAge;
    @FieldName("cg")
    private String creatorGender;
    @FieldName("ca")
    private String creatorAvatar;
    /**
     * A Meme built with the no-argument constructor starts anonymous, with like and comment at
     * zero; the Parcel constructor overwrites these with whatever was written.
     */
    @FieldName("a")
    private boolean anonymous = true;
    @FieldName("l")
    private Long like = 0l;
    @FieldName("c")
    private Long comment = 0l;
    @FieldName("r")
    private ArrayList<String> region;
    @FieldName("tag")
    private ArrayList<String> tags;
    @FieldName("afe")
    private boolean addFriendEnable;
    @FieldName("cc")
    private String creatorCountry;

    public Meme() {
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting or moving one read
     * shifts every later value and corrupts the result.
     */
    public Meme(Parcel parcel) {
        this.id = parcel.readString();
        this.topic = parcel.readString();
        this.src = parcel.readString();
        this.createdAt = parcel.readParcelable(DateTime.class.getClassLoader());
        this.updatedAt = parcel.readParcelable(DateTime.class.getClassLoader());
        this.creatorId = parcel.readString();
        this.creatorName = parcel.readString();
        // writeValue stores a type tag with the value, so a null age written earlier comes back as
        // null here, and the instanceof check turns anything that is not an Integer into null
        // instead of throwing.
        Object age = parcel.readValue(int.class.getClassLoader());
        this.creatorAge = age instanceof Integer ? (Integer) age : null;
        this.creatorGender = parcel.readString();
        this.creatorAvatar = parcel.readString();
        // Booleans travel as one byte, 1 or 0, as writeToParcel writes them; any non-zero byte
        // reads as true.
        this.anonymous = parcel.readByte() != 0;
        // Same boxed pattern as the age: like and comment may come back null even though the
        // no-argument constructor starts them at 0, so callers of getLike and getComment must
        // allow for null.
        Object likeValue = parcel.readValue(long.class.getClassLoader());
        this.like = likeValue instanceof Long ? (Long) likeValue : null;
        Object commentValue = parcel.readValue(long.class.getClassLoader());
        this.comment = commentValue instanceof Long ? (Long) commentValue : null;
        // Fresh lists are allocated before readStringList fills them, so region and tags are
        // non-null after unparceling.
        this.region = new ArrayList<>();
        parcel.readStringList(this.region);
        this.tags = new ArrayList<>();
        parcel.readStringList(this.tags);
        this.addFriendEnable = parcel.readByte() != 0;
        this.creatorCountry = parcel.readString();
    }

    @Excluded
    public final String getId() {
        return this.id;
    }

    @FieldName("t")
    public final String getTopic() {
        return this.topic;
    }

    @FieldName("src")
    public final String getSrc() {
        return this.src;
    }

    @FieldName("ct")
    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    @FieldName("ut")
    public final DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    @FieldName("ci")
    public final String getCreatorId() {
        return this.creatorId;
    }

    @FieldName("cn")
    public final String getCreatorName() {
        return this.creatorName;
    }

    @FieldName("age")
    public final Integer getCreatorAge() {
        return this.creatorAge;
    }

    @FieldName("cg")
    public final String getCreatorGender() {
        return this.creatorGender;
    }

    @FieldName("ca")
    public final String getCreatorAvatar() {
        return this.creatorAvatar;
    }

    @FieldName("a")
    public final boolean getAnonymous() {
        return this.anonymous;
    }

    @FieldName("l")
    public final Long getLike() {
        return this.like;
    }

    @FieldName("c")
    public final Long getComment() {
        return this.comment;
    }

    @FieldName("r")
    public final ArrayList<String> getRegion() {
        return this.region;
    }

    @FieldName("tag")
    public final ArrayList<String> getTags() {
        return this.tags;
    }

    @FieldName("afe")
    public final boolean getAddFriendEnable() {
        return this.addFriendEnable;
    }

    @FieldName("cc")
    public final String getCreatorCountry() {
        return this.creatorCountry;
    }

    @Excluded
    public final void setId(String str) {
        this.id = str;
    }

    @FieldName("t")
    public final void setTopic(String str) {
        this.topic = str;
    }

    @FieldName("src")
    public final void setSrc(String str) {
        this.src = str;
    }

    @FieldName("ct")
    public final void setCreatedAt(DateTime dateTime) {
        this.createdAt = dateTime;
    }

    @FieldName("ut")
    public final void setUpdatedAt(DateTime dateTime) {
        this.updatedAt = dateTime;
    }

    @FieldName("ci")
    public final void setCreatorId(String str) {
        this.creatorId = str;
    }

    @FieldName("cn")
    public final void setCreatorName(String str) {
        this.creatorName = str;
    }

    @FieldName("age")
    public final void setCreatorAge(Integer num) {
        this.creatorAge = num;
    }

    @FieldName("cg")
    public final void setCreatorGender(String str) {
        this.creatorGender = str;
    }

    @FieldName("ca")
    public final void setCreatorAvatar(String str) {
        this.creatorAvatar = str;
    }

    @FieldName("a")
    public final void setAnonymous(boolean z) {
        this.anonymous = z;
    }

    @FieldName("l")
    public final void setLike(Long l) {
        this.like = l;
    }

    @FieldName("c")
    public final void setComment(Long l) {
        this.comment = l;
    }

    @FieldName("r")
    public final void setRegion(ArrayList<String> arrayList) {
        this.region = arrayList;
    }

    @FieldName("tag")
    public final void setTags(ArrayList<String> arrayList) {
        this.tags = arrayList;
    }

    @FieldName("afe")
    public final void setAddFriendEnable(boolean z) {
        this.addFriendEnable = z;
    }

    @FieldName("cc")
    public final void setCreatorCountry(String str) {
        this.creatorCountry = str;
    }

    /**
     * The Parcelable mechanism finds this through the static field named CREATOR below;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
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

        /**
         * The argument is not used; the static CREATOR field passes null.
         */
        public CREATOR(ConfessionHostFragment defaultConstructorMarker) {
        }
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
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
