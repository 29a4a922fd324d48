/*
 * Maps a feeling document between Firestore and Android Parcels. Every field and accessor carries
 * a short Firestore key through @PropertyName. writeToParcel and the Parcel constructor walk the
 * fields in one fixed order that both must keep. Nullable boxed values go through type-tagged
 * writeValue calls, while booleans are reduced to single bytes. Null timestamps are set by the
 * server when saved, and the id is taken from the document path instead of being stored.
 */
package in.telling.ly.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.PropertyName;
import com.google.firebase.firestore.ServerTimestamp;

import com.google.firebase.Timestamp;

/**
 * Structure of a feeling document
 */
public final class Feeling implements Parcelable {

	/**
	 * Android finds this public static field by its name, CREATOR, to rebuild Feeling objects and
	 * arrays from a Parcel.
	 */
	public static final CREATOR CREATOR = new CREATOR();

	/**
	 * Set from the document id when Firestore maps a snapshot; it is not written into the
	 * document's fields.
	 */
	@DocumentId
	private String id;

	@PropertyName("t")
	private String topic;

	/**
	 * Stays null on a new object so that Firestore stores the server's time on save; a value that
	 * is already set is written as it is.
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

	/**
	 * A new feeling starts anonymous; only setAnonymous(false) turns this off.
	 */
	@PropertyName("a")
	private boolean anonymous = true;

	/**
	 * Both counters begin at zero on a new object, yet being boxed they can still become null from
	 * stored data or from a parcel.
	 */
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
	 * May hold null here, but it is parceled as one byte, so null returns as false after
	 * unparceling.
	 */
	@PropertyName("adt")
	private Boolean isAdultContent;

	@PropertyName("adr")
	private double adultRating;


	/**
	 * Firestore needs this no-arg constructor to build an instance before it fills the fields.
	 */
	public Feeling() {
	}

	/**
	 * Reads follow exactly the write order in writeToParcel; inserting a field in only one of the
	 * two misaligns every read after it.
	 */
	public Feeling(Parcel parcel) {
		this();
		id = parcel.readString();
		topic = parcel.readString();
		createdAt = parcel.readParcelable(Timestamp.class.getClassLoader());
		updatedAt = parcel.readParcelable(Timestamp.class.getClassLoader());
		creatorId = parcel.readString();
		creatorName = parcel.readString();
		{
			// The type tag written by writeValue lets a null age come back as null; any value that
			// is not an Integer is also turned into null.
			Object object = parcel.readValue(int.class.getClassLoader());
			if (object instanceof Integer) {
				creatorAge = (Integer) object;
			} else {
				creatorAge = null;
			}
		}
		creatorGender = parcel.readString();
		creatorAvatar = parcel.readString();
		anonymous = parcel.readByte() != 0;
		{
			// Reads the like counter the same way, so 3L written gives 3L back and null gives
			// null.
			Object object = parcel.readValue(long.class.getClassLoader());
			if (object instanceof Long) {
				like = (Long) object;
			} else {
				like = null;
			}
		}
		{
			Object object = parcel.readValue(long.class.getClassLoader());
			if (object instanceof Long) {
				comment = (Long) object;
			} else {
				comment = null;
			}
		}
		// Each list is allocated before readStringList fills it, so region and tags always hold
		// list objects after unparceling.
		region = new ArrayList<>();
		parcel.readStringList(region);
		tags = new ArrayList<>();
		parcel.readStringList(tags);
		addFriendEnable = parcel.readByte() != 0;
		creatorCountry = parcel.readString();
		// Only one byte is read here, so the boxed flag comes back as TRUE or FALSE, never null.
		isAdultContent = parcel.readByte() != 0;
		adultRating = parcel.readDouble();
	}

	@Override
	public int describeContents() {
		// Returning 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(topic);
		dest.writeParcelable(createdAt, flags);
		dest.writeParcelable(updatedAt, flags);
		dest.writeString(creatorId);
		dest.writeString(creatorName);
		dest.writeValue(creatorAge);
		dest.writeString(creatorGender);
		dest.writeString(creatorAvatar);
		dest.writeByte((byte) (anonymous ? 1 : 0));
		dest.writeValue(like);
		dest.writeValue(comment);
		dest.writeStringList(region);
		dest.writeStringList(tags);
		dest.writeByte((byte) (addFriendEnable ? 1 : 0));
		dest.writeString(creatorCountry);
		// Both null and false become 0, matching the single byte read in the constructor.
		dest.writeByte((byte) (Boolean.TRUE.equals(isAdultContent) ? 1 : 0));
		dest.writeDouble(adultRating);
	}

	public static final class CREATOR implements Parcelable.Creator<Feeling> {
		@Override
		public Feeling createFromParcel(Parcel parcel) {
			return new Feeling(parcel);
		}

		@Override
		public Feeling[] newArray(int size) {
			return new Feeling[size];
		}

		/**
		 * Private, so the static CREATOR field is the only instance.
		 */
		private CREATOR() {
		}
	}

	@PropertyName("ut")
	public Timestamp getUpdatedAt() {
		return updatedAt;
	}

	@PropertyName("ut")
	public void setUpdatedAt(Timestamp updatedAt) {
		this.updatedAt = updatedAt;
	}

	@PropertyName("age")
	public Integer getCreatorAge() {
		return creatorAge;
	}

	@PropertyName("age")
	public void setCreatorAge(Integer creatorAge) {
		this.creatorAge = creatorAge;
	}

	@PropertyName("cn")
	public String getCreatorName() {
		return creatorName;
	}

	@PropertyName("cn")
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	@PropertyName("ca")
	public String getCreatorAvatar() {
		return creatorAvatar;
	}

	@PropertyName("ca")
	public void setCreatorAvatar(String creatorAvatar) {
		this.creatorAvatar = creatorAvatar;
	}

	@PropertyName("ci")
	public String getCreatorId() {
		return creatorId;
	}

	@PropertyName("ci")
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	@PropertyName("t")
	public String getTopic() {
		return topic;
	}

	@PropertyName("t")
	public void setTopic(String topic) {
		this.topic = topic;
	}

	@DocumentId
	public String getId() {
		return id;
	}

	@DocumentId
	public void setId(String id) {
		this.id = id;
	}

	@PropertyName("ct")
	public Timestamp getCreatedAt() {
		return createdAt;
	}

	@PropertyName("ct")
	public void setCreatedAt(Timestamp createdAt) {
		this.createdAt = createdAt;
	}

	@PropertyName("c")
	public Long getComment() {
		return comment;
	}

	@PropertyName("c")
	public void setComment(Long comment) {
		this.comment = comment;
	}

	@PropertyName("r")
	public ArrayList<String> getRegion() {
		return region;
	}

	@PropertyName("r")
	public void setRegion(ArrayList<String> region) {
		this.region = region;
	}

	@PropertyName("a")
	public boolean getAnonymous() {
		return anonymous;
	}

	@PropertyName("a")
	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	@PropertyName("cg")
	public String getCreatorGender() {
		return creatorGender;
	}

	@PropertyName("cg")
	public void setCreatorGender(String creatorGender) {
		this.creatorGender = creatorGender;
	}

	@PropertyName("l")
	public Long getLike() {
		return like;
	}

	@PropertyName("l")
	public void setLike(Long like) {
		this.like = like;
	}

	@PropertyName("tag")
	public ArrayList<String> getTags() {
		return tags;
	}

	@PropertyName("tag")
	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	@PropertyName("afe")
	public boolean getAddFriendEnable() {
		return addFriendEnable;
	}

	@PropertyName("afe")
	public void setAddFriendEnable(boolean addFriendEnable) {
		this.addFriendEnable = addFriendEnable;
	}

	@PropertyName("cc")
	public String getCreatorCountry() {
		return creatorCountry;
	}

	@PropertyName("cc")
	public void setCreatorCountry(String creatorCountry) {
		this.creatorCountry = creatorCountry;
	}

	/**
	 * Returns the boxed value as stored, so it can be null and must be checked before unboxing.
	 */
	@PropertyName("adt")
	public Boolean isAdultContent() {
		return isAdultContent;
	}

	@PropertyName("adt")
	public void setAdultContent(Boolean isAdultContent) {
		this.isAdultContent = isAdultContent;
	}

	@PropertyName("adr")
	public double getAdultRating() {
		return adultRating;
	}

	@PropertyName("adr")
	public void setAdultRating(double adultRating) {
		this.adultRating = adultRating;
	}
}
