/*
 * Walks the RFC 2253 string of an X500Principal with a cursor. readAttributeType reads a type and
 * leaves position at the start of its value, and readEscapedChar turns a backslash escape into one
 * char, using readHexPair for hex bytes. All three share position and the chars array. The
 * constructor fills only dn and length, so chars must hold at least length characters before any
 * read. Every error throws IllegalStateException carrying the whole DN.
 */
package app.security.dn;

import javax.security.auth.x500.X500Principal;

public final class DnParser {
    public char[] chars;
    public final String dn;
    public final int length;
    /**
     * nameStart and nameEnd bound the attribute type found by readAttributeType, with nameEnd
     * exclusive.
     */
    public int nameEnd;
    public int nameStart;
    /**
     * Shared cursor into chars: readEscapedChar leaves it on the last character of the escape, and
     * readAttributeType leaves it on the first non-space after '='.
     */
    public int position;
    public int valueStart;

    public DnParser(X500Principal x500Principal) {
        String name = x500Principal.getName("RFC2253");
        this.dn = name;
        this.length = name.length();
    }

    /** Decodes the two hex digits starting at {@code pos} into a byte value. */
    public int readHexPair(int pos) {
        // Both digits must lie before length, and position is not moved. Either case is accepted,
        // so "4A" and "4a" both give 4*16+10 = 74.
        int next = pos + 1;
        if (next >= this.length) {
            throw new IllegalStateException(android.support.v4.media.a_2.g("Malformed DN: ").append(this.dn).toString());
        }
        char[] chars = this.chars;
        char high = chars[pos];
        char base = '0';
        if (high < '0' || high > '9') {
            char letterBase = 'a';
            if (high < 'a' || high > 'f') {
                letterBase = 'A';
                if (high < 'A' || high > 'F') {
                    throw new IllegalStateException(android.support.v4.media.a_2.g("Malformed DN: ").append(this.dn).toString());
                }
            }
            high = (char) ((high - letterBase) + 10);
        } else {
            high = (char) (high - base);
        }
        char low = chars[next];
        if (low < '0' || low > '9') {
            if (low < 'a' || low > 'f') {
                base = 'A';
                if (low < 'A' || low > 'F') {
                    throw new IllegalStateException(android.support.v4.media.a_2.g("Malformed DN: ").append(this.dn).toString());
                }
            } else {
                base = 'a';
            }
            low = (char) ((low - base) + 10);
        } else {
            low = (char) (low - base);
        }
        return (high << 4) + low;
    }

    /**
     * Expects position on a backslash, moves past it and returns the escaped character. Each
     * special character listed below comes back as itself; anything else must be a hex pair, read
     * as a UTF-8 byte.
     */
    public char readEscapedChar() {
        int pos = this.position + 1;
        this.position = pos;
        // A trailing backslash has nothing to escape.
        if (pos == this.length) {
            throw new IllegalStateException(android.support.v4.media.a_2.g("Unexpected end of DN: ").append(this.dn).toString());
        }
        char ch = this.chars[pos];
        if (ch == ' ' || ch == '%' || ch == '\\' || ch == '_' || ch == '\"' || ch == '#') {
            return ch;
        }
        switch (ch) {
            case ';':
            case '<':
            case '=':
            case '>':
                return ch;
            default:
                switch (ch) {
                    case '*':
                    case '+':
                    case ',':
                        return ch;
                    default:
                        // Hex-escaped byte, possibly the lead byte of a UTF-8 sequence
                        int value = readHexPair(pos);
                        // position now sits on the second hex digit.
                        this.position++;
                        char result = '?';
                        if (value >= 128) {
                            // Bytes 128 to 191 can only continue a sequence and bytes above 247
                            // lead none, so both decode to '?'.
                            if (value < 192 || value > 247) {
                                return result;
                            }
                            int extraBytes = 1;
                            // The lead byte sets how many continuation bytes follow and how many
                            // of its own bits carry data: 192 to 223 gives one byte and 5 bits,
                            // 224 to 239 two and 4, 240 to 247 three and 3.
                            if (value <= 223) {
                                value &= 31;
                            } else {
                                if (value <= 239) {
                                    extraBytes = 2;
                                    value &= 15;
                                } else {
                                    extraBytes = 3;
                                    value &= 7;
                                }
                            }
                            for (int n = 0; n < extraBytes; n++) {
                                int next = this.position + 1;
                                this.position = next;
                                // Each continuation must be another backslash escape; a missing
                                // one ends the sequence with '?'.
                                if (next == this.length || this.chars[next] != '\\') {
                                    return result;
                                }
                                int hexStart = next + 1;
                                this.position = hexStart;
                                int continuation = readHexPair(hexStart);
                                this.position++;
                                if ((continuation & 192) != 128) {
                                    return result;
                                }
                                // Example "\C3\A9": 0xC3 = 195 keeps 3, 0xA9 = 169 is a valid
                                // continuation adding 41, so (3 << 6) + 41 = 233, which is 'é'.
                                value = (value << 6) + (continuation & 63);
                            }
                        }
                        result = (char) value;
                        return result;
                }
        }
    }

    /**
     * Returns null when only spaces remain. Otherwise it returns the type with any
     * case-insensitive "OID." prefix removed and leaves position on the first non-space after '='.
     */
    public final String readAttributeType() {
        int pos;
        char ch;
        int start;
        while (true) {
            start = this.position;
            if (start >= this.length || this.chars[start] != ' ') {
                break;
            }
            this.position = start + 1;
        }
        if (start == this.length) {
            return null;
        }
        this.nameStart = start;
        // The first character is taken into the type without being checked.
        this.position = start + 1;
        while (true) {
            pos = this.position;
            if (pos >= this.length || (ch = this.chars[pos]) == '=' || ch == ' ') {
                break;
            }
            this.position = pos + 1;
        }
        // A type with no '=' after it throws.
        if (pos >= this.length) {
            throw new IllegalStateException(android.support.v4.media.a_2.g("Unexpected end of DN: ").append(this.dn).toString());
        }
        this.nameEnd = pos;
        // Spaces between the type and '=' are allowed, but anything else there throws.
        if (this.chars[pos] == ' ') {
            int next;
            while (true) {
                next = this.position;
                if (next >= this.length || (ch = this.chars[next]) == '=' || ch != ' ') {
                    break;
                }
                this.position = next + 1;
            }
            if (next == this.length || this.chars[next] != '=') {
                throw new IllegalStateException(android.support.v4.media.a_2.g("Unexpected end of DN: ").append(this.dn).toString());
            }
        }
        this.position++;
        while (true) {
            int next = this.position;
            if (next >= this.length || this.chars[next] != ' ') {
                break;
            }
            this.position = next + 1;
        }
        int end = this.nameEnd;
        int start2 = this.nameStart;
        // Strip an "OID." prefix from the attribute type
        if (end - start2 > 4) {
            char[] chars = this.chars;
            if (chars[start2 + 3] == '.') {
                char first = chars[start2];
                if (first == 'O' || first == 'o') {
                    char second = chars[start2 + 1];
                    if (second == 'I' || second == 'i') {
                        char third = chars[start2 + 2];
                        if (third == 'D' || third == 'd') {
                            this.nameStart = start2 + 4;
                        }
                    }
                }
            }
        }
        return new String(this.chars, this.nameStart, end - this.nameStart);
    }
}
