/*
 * Writes values into one shared byte buffer so that comparing the bytes lexicographically gives
 * the values' own order. writerFor hands out one of two writers over that buffer. The descending
 * writer inverts each byte that the ascending writer would produce, which reverses the order. Both
 * writers append to the same buffer, so a caller can switch direction value by value and still
 * build one key.
 */
package calrara;

import java.math.RoundingMode;

import message.ByteSequence;

/**
 * A util class that allows encoding values in a way that preserves natural sort ordering when bytes
 * are compared using lexicographical comparison.
 */
public final class OrderedEncoder {
  public final calrara.CommentFragment buffer = new calrara.CommentFragment();

  public final AscendingWriter ascendingWriter = new OrderedEncoder.AscendingWriter();
  public final DescendingWriter descendingWriter = new OrderedEncoder.DescendingWriter();

  /** Returns a writer that will encode with the specified order. */
  public final androidx.activity.result.c_2 writerFor(int order) {
    // 0 stands for a missing order
    if (order == 0) {
      throw new NullPointerException();
    }
    // Order 2 selects the descending writer, and any other nonzero value falls through to the
    // ascending one.
    if (order == 2) {
      return descendingWriter;
    }
    return ascendingWriter;
  }

  public final class AscendingWriter extends androidx.activity.result.c_2 {

    @Override
    public final void n0(long value) {
      buffer.writeLong(value);
    }

    @Override
    public final void k0(double value) {
      // Flip the sign bit of positive values and all bits of negative ones so the bytes sort like the numbers.
      long bits = Double.doubleToLongBits(value);
      // Example: 1.0 has bits 0x3FF0000000000000 and becomes 0xBFF0000000000000, while -1.0 has
      // bits 0xBFF0000000000000 and becomes 0x400FFFFFFFFFFFFF. Read as unsigned, -1.0 now
      // compares below 1.0.
      long ordered = bits ^ (bits < 0L ? -1L : Long.MIN_VALUE);
      // Counts the bytes left once leading zero bytes are dropped, rounding the significant bit
      // count up to whole bytes; both examples above come to 8 bytes.
      int length = RoundingDivider.divide(64 - Long.numberOfLeadingZeros(ordered), 8, RoundingMode.UP);
      buffer.ensureAvailable(length + 1);
      // Writing the length first makes shorter encodings, which hold smaller unsigned values, sort
      // before longer ones; values of equal length then compare byte by byte.
      buffer.data[buffer.position++] = (byte) length;
      int start = buffer.position;
      for (int i = start + length - 1; i >= start; i--) {
        buffer.data[i] = (byte) (ordered & 0xffL);
        ordered >>>= 8;
      }
      buffer.position = start + length;
    }

    @Override
    public final void o0(String value) {
      int utf16Len = value.length();
      for (int i = 0; i < utf16Len; i++) {
        char ch = value.charAt(i);
        if (ch < 0x80) {
          buffer.writeByteAscending((byte) ch);
        } else if (ch < 0x800) {
          // This is the lead byte of the two-byte form. The cast keeps only the low 8 bits, so
          // 0x3c0 acts as 0xC0; for 'é' (0xE9) this writes 0xC3 and then 0xA9.
          buffer.writeByteAscending((byte) ((ch >>> 6) | 0x3c0));
          buffer.writeByteAscending((byte) ((ch & 0x3f) | 0x80));
        } else if (ch >= '\ud800' && '\udfff' >= ch) {
          // surrogate pair
          int codepoint = Character.codePointAt(value, i);
          // codePointAt joins the high and low surrogates into one code point, and this extra step
          // skips the low half already consumed.
          i++;
          buffer.writeByteAscending((byte) ((codepoint >>> 18) | 0xf0));
          buffer.writeByteAscending((byte) (((codepoint >>> 12) & 0x3f) | 0x80));
          buffer.writeByteAscending((byte) (((codepoint >>> 6) & 0x3f) | 0x80));
          buffer.writeByteAscending((byte) ((codepoint & 0x3f) | 0x80));
        } else {
          // In the three-byte form the cast turns 0x1e0 into 0xE0, so '€' (0x20AC) comes out as
          // 0xE2, 0x82, 0xAC.
          buffer.writeByteAscending((byte) ((ch >>> 12) | 0x1e0));
          buffer.writeByteAscending((byte) (((ch >>> 6) & 0x3f) | 0x80));
          buffer.writeByteAscending((byte) ((ch & 0x3f) | 0x80));
        }
      }
      // The marker pair ends the string so the following value's bytes stay separate; markers go
      // through their own write method, apart from content bytes.
      buffer.writeMarkerAscending((byte) 0);
      buffer.writeMarkerAscending((byte) 1);
    }

    @Override
    public final void j0(ByteSequence value) {
      for (int i = 0; i < value.size(); i++) {
        buffer.writeByteAscending(value.byteAt(i));
      }
      buffer.writeMarkerAscending((byte) 0);
      buffer.writeMarkerAscending((byte) 1);
    }

    @Override
    public final void l0() {
      buffer.writeMarkerAscending((byte) -1);
      buffer.writeMarkerAscending((byte) -1);
    }
  }

  public final class DescendingWriter extends androidx.activity.result.c_2 {
    @Override
    public final void n0(long value) {
      // Bitwise inversion reverses order: 1 becomes -2 and 2 becomes -3, so the larger input
      // writes the smaller value.
      buffer.writeLong(~value);
    }

    @Override
    public final void k0(double value) {
      // Same as the ascending form, with every written byte inverted.
      long bits = Double.doubleToLongBits(value);
      long ordered = bits ^ (bits < 0L ? -1L : Long.MIN_VALUE);
      int length = RoundingDivider.divide(64 - Long.numberOfLeadingZeros(ordered), 8, RoundingMode.UP);
      buffer.ensureAvailable(length + 1);
      // The length byte is inverted too, so longer encodings now sort before shorter ones.
      buffer.data[buffer.position++] = (byte) ~length;
      int start = buffer.position;
      for (int i = start + length - 1; i >= start; i--) {
        buffer.data[i] = (byte) ~(ordered & 0xffL);
        ordered >>>= 8;
      }
      buffer.position = start + length;
    }

    @Override
    public final void o0(String value) {
      int utf16Len = value.length();
      for (int i = 0; i < utf16Len; i++) {
        char ch = value.charAt(i);
        if (ch < 0x80) {
          buffer.writeByteDescending((byte) ch);
        } else if (ch < 0x800) {
          buffer.writeByteDescending((byte) ((ch >>> 6) | 0x3c0));
          buffer.writeByteDescending((byte) ((ch & 0x3f) | 0x80));
        } else if (ch >= '\ud800' && '\udfff' >= ch) {
          // surrogate pair
          int codepoint = Character.codePointAt(value, i);
          i++;
          buffer.writeByteDescending((byte) ((codepoint >>> 18) | 0xf0));
          buffer.writeByteDescending((byte) (((codepoint >>> 12) & 0x3f) | 0x80));
          buffer.writeByteDescending((byte) (((codepoint >>> 6) & 0x3f) | 0x80));
          buffer.writeByteDescending((byte) ((codepoint & 0x3f) | 0x80));
        } else {
          buffer.writeByteDescending((byte) ((ch >>> 12) | 0x1e0));
          buffer.writeByteDescending((byte) (((ch >>> 6) & 0x3f) | 0x80));
          buffer.writeByteDescending((byte) ((ch & 0x3f) | 0x80));
        }
      }
      buffer.writeMarkerDescending((byte) 0);
      buffer.writeMarkerDescending((byte) 1);
    }

    @Override
    public final void j0(ByteSequence value) {
      for (int i = 0; i < value.size(); i++) {
        buffer.writeByteDescending(value.byteAt(i));
      }
      buffer.writeMarkerDescending((byte) 0);
      buffer.writeMarkerDescending((byte) 1);
    }

    @Override
    public final void l0() {
      buffer.writeMarkerDescending((byte) -1);
      buffer.writeMarkerDescending((byte) -1);
    }
  }
}
