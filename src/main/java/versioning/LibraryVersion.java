/*
 * Value object holding two required strings, a library name and a version. Both are checked at
 * construction. Equality is decided through the LibraryVersionInfo accessors, so any
 * implementation with equal strings counts as equal.
 */
package versioning;

/**
 * Immutable {@link LibraryVersionInfo} holding a library name and its version.
 */
public final class LibraryVersion extends LibraryVersionInfo {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Nulls are rejected here so that equals and hashCode can call methods on both fields
        // without checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String libraryName() {
        return libraryName;
    }

    @Override
    public final String version() {
        return version;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName + ", "
                + "version=" + version
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The match goes through the accessors, not the fields, so a different LibraryVersionInfo
        // subtype can be equal to this one.
        if (o instanceof LibraryVersionInfo) {
            LibraryVersionInfo that = (LibraryVersionInfo) o;
            return (this.libraryName.equals(that.libraryName()))
                    && (this.version.equals(that.version()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts at 1, then each field is mixed in by multiplying by 1000003 and XORing
        // that field's hash. The name goes in first, then the version, so swapping the two strings
        // gives a different hash.
        int h = 1;
        h *= 1000003;
        h ^= libraryName.hashCode();
        h *= 1000003;
        h ^= version.hashCode();
        return h;
    }

}
