/*
 * Quote record with id, author, content and a DateAdapter-marked creation time, passed between
 * Android components as a Parcelable. writeToParcel writes the three strings and then the
 * DateTime, and the Parcel constructor reads them back in that same order, so a new field must be
 * added at the same position in both. CREATOR rebuilds instances through that constructor.
 */
package in.telling.ly.model;

import android.os.Parcel;
import android.os.Parcelable;

import ih.ConfessionHostFragment;

import rc.DateAdapter;

import va.DateTime;

public final class Quotes implements Parcelable {
    private String id;
    private String author;
    private String content;
    @DateAdapter

    private DateTime createdAt;

    public final String getId() {
        return this.id;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getContent() {
        return this.content;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setAuthor(String str) {
        this.author = str;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setCreatedAt(DateTime dateTime) {
        this.createdAt = dateTime;
    }

    public static final class CREATOR implements Parcelable.Creator<Quotes> {
        @Override
        public Quotes createFromParcel(Parcel parcel) {
            return new Quotes(parcel);
        }

        @Override
        public Quotes[] newArray(int size) {
            return new Quotes[size];
        }

        /**
         * The argument is ignored; the static CREATOR field passes null.
         */
        public CREATOR(ConfessionHostFragment defaultConstructorMarker) {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.author);
        parcel.writeString(this.content);
        parcel.writeParcelable(this.createdAt, flags);

    }

    public Quotes() {
    }

    public Quotes(Parcel parcel) {
        this.id = parcel.readString();
        this.author = parcel.readString();
        this.content = parcel.readString();
        // DateTime's class loader is passed so the stored DateTime parcelable can be resolved; a
        // null written earlier reads back as null.
        this.createdAt = parcel.readParcelable(DateTime.class.getClassLoader());
    }
    
    public static final CREATOR CREATOR = new CREATOR(null);
}
