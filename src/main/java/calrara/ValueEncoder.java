/*
 * Turns a stored value into a run of index writes: a type tag, then the value's payload. Strings,
 * bytes, arrays and maps end with a completion tag. Arrays and maps recurse through encodeValue
 * for each element, so a nested value becomes one flat sequence on the same writer. The writer
 * decides the byte layout and direction, and this class only picks the order of calls.
 */
package calrara;

import androidx.appcompat.widget.a0_2;

import enums.EnumOrdinals;

import geo.GeoPointValue;

import java.util.Map;

import message.TimePoint;

import model.ReferencePath;
import model.SegmentedPath;
import model.SentinelValues;

import values.StoredArrayValue;
import values.StoredMapValue;
import values.StoredValue;

public final class ValueEncoder {
  /**
   * Every encoding starts with one of these tags, so values of different types sort by tag before
   * any payload is compared.
   */
  private static final int INDEX_TYPE_NULL = 5;
  private static final int INDEX_TYPE_BOOLEAN = 10;
  private static final int INDEX_TYPE_NAN = 13;
  private static final int INDEX_TYPE_NUMBER = 15;
  private static final int INDEX_TYPE_TIMESTAMP = 20;
  private static final int INDEX_TYPE_STRING = 25;
  private static final int INDEX_TYPE_BYTES = 30;
  private static final int INDEX_TYPE_REFERENCE = 37;
  private static final int INDEX_TYPE_GEOPOINT = 45;
  private static final int INDEX_TYPE_ARRAY = 50;
  private static final int INDEX_TYPE_MAP = 55;
  private static final int INDEX_TYPE_PATH_SEGMENT_ID = 60;
  private static final int COMPLETE = 2;

  /**
   * Encode the given value for an index. The index key can be considered a concatenation of all
   * encoded values, so the segments encoded here need to be self-delimiting.
   */
  public static void encodeValue(StoredValue value, androidx.activity.result.c_2 index) {
    // Branches on the number ordinalOf returns for the value type; cases 0 to 10 are handled, and
    // any other number throws below.
    switch (EnumOrdinals.ordinalOf(value.getValueType())) {
      case 0:
        index.n0(INDEX_TYPE_NULL);
        break;
      case 1:
        index.n0(INDEX_TYPE_BOOLEAN);
        // false writes 0 and true writes 1, so false sorts first.
        index.n0(value.getBooleanValue() ? 1 : 0);
        break;
      case 2:
        index.n0(INDEX_TYPE_NUMBER);
        // Integers share the number tag and the k0 double write with doubles, so 3 and 3.0 produce
        // the same bytes.
        index.k0(value.getIntegerValue());
        break;
      case 3:
        // NaN sorts before all other numbers
        double doubleValue = value.getDoubleValue();
        if (Double.isNaN(doubleValue)) {
          index.n0(INDEX_TYPE_NAN);
          break;
        }

        index.n0(INDEX_TYPE_NUMBER);

        // Build a comparable key from the double representation.
        // This double-based indexing gives us ~53 bits of precision for integers.
        if (doubleValue == -0.0) {
          // -0.0 must be >= 0 and <= +0.0, we choose +0.0 here.
          index.k0(0.0);
        } else {
          index.k0(doubleValue);
        }
        break;
      case 4:
        TimePoint timestamp = value.getTimestampValue();
        index.n0(INDEX_TYPE_TIMESTAMP);
        // Seconds are written before nanos, so nanos only decide between equal seconds.
        index.n0(timestamp.getSeconds());
        index.n0(timestamp.getNanos());
        break;
      case 5:
        String strValue = value.getStringValue();
        index.n0(INDEX_TYPE_STRING);
        index.o0(strValue);
        // The completion tag after the text closes this value within the combined key.
        index.n0(COMPLETE);
        break;
      case 6:
        index.n0(INDEX_TYPE_BYTES);
        index.j0(value.getBytesValue());
        index.n0(COMPLETE);
        break;
      case 7:
        String baseVal = value.getReferenceValue();
        index.n0(INDEX_TYPE_REFERENCE);
        SegmentedPath paths = ReferencePath.fromString(baseVal);
        // The first five segments of the reference are skipped.
        for (int i = 5; i < paths.length(); i++) {
          String path = paths.getSegment(i);
          // Each remaining segment gets its own tag before its text, so the segments stay
          // delimited.
          index.n0(INDEX_TYPE_PATH_SEGMENT_ID);
          index.o0(path);
        }
        break;
      case 8:
        GeoPointValue geo = value.getGeoPointValue();
        index.n0(INDEX_TYPE_GEOPOINT);
        // Latitude is written first, so it decides the order before longitude.
        index.k0(geo.getLatitude());
        index.k0(geo.getLongitude());
        break;
      case 9:
        StoredArrayValue array = value.getArrayValue();
        index.n0(INDEX_TYPE_ARRAY);
        for (StoredValue item : array.getValues()) {
          encodeValue(item, index);
        }
        index.n0(COMPLETE);
        break;
      case 10:
        StoredMapValue map = value.getMapValue();
        // A map whose __type__ field equals the sentinel writes only Integer.MAX_VALUE, which is
        // above every other tag here, and none of its fields.
        if (SentinelValues.MAX_VALUE_TYPE.equals(map.getFields().get("__type__"))) {
          index.n0(Integer.MAX_VALUE);
          break;
        }
        index.n0(INDEX_TYPE_MAP);
        // Entries go out in the map's iteration order, each as a string-tagged key followed by its
        // encoded value.
        for (Map.Entry<String, StoredValue> entry : map.getFields().entrySet()) {
          String key = entry.getKey();
          StoredValue mapVal = entry.getValue();
          index.n0(INDEX_TYPE_STRING);
          index.o0(key);
          encodeValue(mapVal, index);
        }
        index.n0(COMPLETE);
        break;
      default:
        throw new IllegalArgumentException(
            android.support.v4.media.a_2.g("unknown index value type ")
                .append(a0_2.u(value.getValueType())).toString());
    }
  }
}
