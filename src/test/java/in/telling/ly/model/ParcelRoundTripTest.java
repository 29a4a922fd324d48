/*
 * Checks that Confession and Story survive a Parcel round trip by filling every setter, writing
 * through writeToParcel, reading back through CREATOR, and comparing each getter. The shared
 * roundTrip helper also fails if the reader leaves bytes unread, which catches a read sequence
 * shorter than the write sequence. Fixed timestamps and lists are shared by both tests so the two
 * models are checked with the same values.
 */
package in.telling.ly.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Confession and Story are handed between screens as Parcels: what writeToParcel writes, CREATOR
 * must read back field for field. Every field gets a value unlike its default, and the parcel
 * must be used up exactly. Plain models need no app, so a plain Application runs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelRoundTripTest {

    /**
     * A non-zero nanosecond part checks that both halves of the Timestamp cross the parcel, not
     * just the seconds.
     */
    private static final Timestamp CREATED = new Timestamp(1_700_000_000L, 123_000_000);
    /**
     * Differs from CREATED so a swap of createdAt and updatedAt in the read order would fail the
     * asserts.
     */
    private static final Timestamp UPDATED = new Timestamp(1_700_000_500L, 0);
    /**
     * Two entries, so a read that dropped or reordered list items would not compare equal.
     */
    private static final ArrayList<String> REGION = new ArrayList<>(Arrays.asList("IN", "US"));
    private static final ArrayList<String> TAGS = new ArrayList<>(Arrays.asList("love", "work"));

    /**
     * Generic over the Creator, so each test gets its model type back without a cast.
     */
    private static <T> T roundTrip(Parcelable source, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            source.writeToParcel(parcel, 0);
            // Rewinds to the start; without it the Creator would begin reading at the end of what
            // was just written.
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            // Zero remaining bytes means the Creator consumed exactly what writeToParcel produced;
            // a shorter read order leaves bytes and fails here.
            assertEquals("bytes left unread", 0, parcel.dataAvail());
            return copy;
        } finally {
            // Recycled in finally so the pooled Parcel is returned even when an assertion above
            // throws.
            parcel.recycle();
        }
    }

    @Test
    public void confessionKeepsEveryField() {
        Confession c = new Confession();
        c.setId("C1");
        c.setTitle("title");
        c.setContent("content");
        c.setMedia("media/1.jpg");
        c.setCreatedAt(CREATED);
        c.setUpdatedAt(UPDATED);
        c.setCreatorId("uid-7");
        c.setCreatorName("Asha");
        c.setCreatorAge(27);
        c.setCreatorGender("F");
        c.setCreatorAvatar("a3.png");
        c.setAnonymous(false);
        c.setLike(12L);
        c.setComment(3L);
        c.setRegion(REGION);
        c.setTags(TAGS);
        c.setAddFriendEnable(true);
        c.setCreatorCountry("IN");
        c.setAdultContent(true);
        c.setAdultRating(0.75);

        Confession r = roundTrip(c, Confession.CREATOR);

        assertEquals("C1", r.getId());
        assertEquals("title", r.getTitle());
        assertEquals("content", r.getContent());
        assertEquals("media/1.jpg", r.getMedia());
        assertEquals(CREATED, r.getCreatedAt());
        assertEquals(UPDATED, r.getUpdatedAt());
        assertEquals("uid-7", r.getCreatorId());
        assertEquals("Asha", r.getCreatorName());
        // The getter returns a boxed Integer, so the expected value is boxed too for assertEquals
        // to compare objects.
        assertEquals(Integer.valueOf(27), r.getCreatorAge());
        assertEquals("F", r.getCreatorGender());
        assertEquals("a3.png", r.getCreatorAvatar());
        assertFalse(r.getAnonymous());
        assertEquals(Long.valueOf(12L), r.getLike());
        assertEquals(Long.valueOf(3L), r.getComment());
        assertEquals(REGION, r.getRegion());
        assertEquals(TAGS, r.getTags());
        // The boxed result is compared with a primitive true, which assertEquals boxes before
        // comparing.
        assertEquals(true, r.getAddFriendEnable());
        assertEquals("IN", r.getCreatorCountry());
        assertEquals(Boolean.TRUE, r.isAdultContent());
        // A delta of 0.0 requires the exact double back, which holds when the value is written and
        // read as a double unchanged.
        assertEquals(0.75, r.getAdultRating(), 0.0);
    }

    @Test
    public void storyKeepsEveryField() {
        Story s = new Story();
        s.setId("S1");
        s.setTitle("title");
        s.setContent("content");
        s.setMedia("media/2.jpg");
        s.setCreatedAt(CREATED);
        s.setUpdatedAt(UPDATED);
        s.setCreatorId("uid-8");
        s.setCreatorName("Ravi");
        s.setCreatorAge(31);
        s.setCreatorGender("M");
        s.setCreatorAvatar("a5.png");
        s.setCreatorCountry("US");
        s.setAnonymous(false);
        s.setLike(40L);
        s.setComment(9L);
        s.setRegion(REGION);
        s.setTags(TAGS);
        s.setAdultRating(0.25);
        s.setAdultContent(true);
        s.setAddFriendEnable(true);

        // The same roundTrip helper, so Story is held to the same no-bytes-left rule as
        // Confession.
        Story r = roundTrip(s, Story.CREATOR);

        assertEquals("S1", r.getId());
        assertEquals("title", r.getTitle());
        assertEquals("content", r.getContent());
        assertEquals("media/2.jpg", r.getMedia());
        assertEquals(CREATED, r.getCreatedAt());
        assertEquals(UPDATED, r.getUpdatedAt());
        assertEquals("uid-8", r.getCreatorId());
        assertEquals("Ravi", r.getCreatorName());
        // Boxed expectations again match the getters' Integer and Long return types.
        assertEquals(Integer.valueOf(31), r.getCreatorAge());
        assertEquals("M", r.getCreatorGender());
        assertEquals("a5.png", r.getCreatorAvatar());
        assertEquals("US", r.getCreatorCountry());
        assertFalse(r.getAnonymous());
        assertEquals(Long.valueOf(40L), r.getLike());
        assertEquals(Long.valueOf(9L), r.getComment());
        assertEquals(REGION, r.getRegion());
        assertEquals(TAGS, r.getTags());
        // Exact comparison with no tolerance, as for Confession's rating.
        assertEquals(0.25, r.getAdultRating(), 0.0);
        assertEquals(Boolean.TRUE, r.isAdultContent());
        assertEquals(true, r.getAddFriendEnable());
    }
}
