package calrara;

import bytes.ByteArrayComparison;

import com.google.auto.value.AutoValue;

import model.EntryKey;

/**
 * Stores an encoded index entry. The fields are sorted in the following precedence:
 * - indexId
 * - kind
 * - firstSection
 * - secondSection
 */
@AutoValue
public abstract class IndexEntry implements Comparable {

  public abstract int getIndexId();

  public abstract byte[] getFirstBytes();

  public abstract byte[] getSecondBytes();

  public abstract EntryKey getKind();

  /**
   * Throws ClassCastException for anything other than an IndexEntry. The byte sections are reached
   * only when index id and kind are equal.
   */
  @Override
  public final int compareTo(Object o) {
    IndexEntry other = (IndexEntry) o;
    // compare indexId
    int cmp = Integer.compare(getIndexId(), other.getIndexId());
    if (cmp != 0) return cmp;

    // compare kind
    cmp = getKind().compareTo(other.getKind());
    if (cmp != 0) return cmp;

    // Compares the order-preserving encodings byte by byte, so key order follows value order.
    cmp = ByteArrayComparison.compare(getFirstBytes(), other.getFirstBytes());
    if (cmp != 0) return cmp;

    return ByteArrayComparison.compare(getSecondBytes(), other.getSecondBytes());
  }
}
