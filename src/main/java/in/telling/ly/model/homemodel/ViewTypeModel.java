/*
 * Describes one grouping of data: its ViewType, an item count, a title, an int view code, optional
 * filter values (tag, user id, country, last time) and an ads flag. The constructor sets the first
 * four, and type stays fixed while every other field can change through its setter. writeToParcel
 * and the Parcel constructor carry the object through a Parcel in one fixed order, sending the
 * enum as its ordinal.
 */
package in.telling.ly.model.homemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;

public final class ViewTypeModel implements Parcelable {
    /**
     * Set only by the constructors and never changed; writeToParcel calls ordinal() on it, so it
     * must be non-null for the object to be parcelled.
     */
    private final ViewType type;

    private long dataCount;
    private String title;
    private int viewType;

    // extra fields
    private String tag;
    private String userId;
    private String country;
    /**
     * May be null; it is written and read as a nullable Parcelable, needing the Timestamp class
     * loader on the way back.
     */
    private Timestamp lastTime;

    private boolean isAdsEnable;

    public ViewTypeModel(ViewType type, long dataCount, String title, int viewType) {
        this.type = type;
        this.dataCount = dataCount;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * Java evaluates the this(...) arguments left to right, so these four reads match the first
     * four writes. The ordinal is looked up in ViewType.values(), so reordering or removing
     * constants changes what an already written parcel decodes to, and an index outside the array
     * throws.
     */
    public ViewTypeModel(Parcel parcel) {
        this(
                ViewType.values()[parcel.readInt()],
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt()
        );
        tag = parcel.readString();
        userId = parcel.readString();
        country = parcel.readString();
        lastTime = parcel.readParcelable(Timestamp.class.getClassLoader());
        isAdsEnable = parcel.readByte() != 0;
    }

    public final boolean isAdsEnable() {
        return isAdsEnable;
    }

    public final void setAdsEnable(boolean isAdsEnable) {
        this.isAdsEnable = isAdsEnable;
    }

    public final ViewType getType() {
        return type;
    }

    public final long getDataCount() {
        return dataCount;
    }

    public final void setDataCount(long dataCount) {
        this.dataCount = dataCount;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getViewType() {
        return viewType;
    }

    public final void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final Timestamp getLastTime() {
        return lastTime;
    }

    public final void setLastTime(Timestamp lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        ViewType type = this.type;
        long dataCount = this.dataCount;
        String title = this.title;
        int viewType = this.viewType;
        String tag = this.tag;
        String userId = this.userId;
        String country = this.country;
        Timestamp lastTime = this.lastTime;
        // Builds a readable dump of every field except isAdsEnable; only the title is wrapped in
        // quotes.
        return "ViewTypeModel(type=" + type + ", dataCount=" + dataCount + ", title='" + title + "', viewType=" + viewType + ", tag=" + tag + ", userId=" + userId + ", country=" + country + ", lastTime=" + lastTime + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Stores the enum as its position: TRENDING_DATA writes 2, and the reader maps 2 back
        // through values()[2].
        parcel.writeInt(type.ordinal());
        parcel.writeLong(dataCount);
        parcel.writeString(title);
        parcel.writeInt(viewType);
        parcel.writeString(tag);
        parcel.writeString(userId);
        parcel.writeString(country);
        parcel.writeParcelable(lastTime, flags);
        // The ads flag goes last as a single byte, 1 for true, matching the final read in the
        // Parcel constructor.
        parcel.writeByte(isAdsEnable ? (byte) 1 : (byte) 0);
    }

    /**
     * Android finds the Parcelable factory by this field's name; the private constructor keeps it
     * the only instance.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<ViewTypeModel> {
        private CREATOR() {
        }

        @Override
        public ViewTypeModel createFromParcel(Parcel in) {
            return new ViewTypeModel(in);
        }

        @Override
        public ViewTypeModel[] newArray(int size) {
            return new ViewTypeModel[size];
        }
    }

    // aliases (j1)
    /** The Kotlin property name (adsEnable) some screens use for isAdsEnable. */
    public final boolean getAdsEnable() {
        return isAdsEnable;
    }
}
