package versioning;

import android.content.Context;

import eb.w_2;

/**
 * Factory that resolves a {@link LibraryVersion} from the container's {@link Context}
 * using a version resolver.
 */
public final class LibraryVersionComponent implements eb.f {

    public final String libraryName;
    public final LibraryVersionComponents.VersionResolver resolver;

    public LibraryVersionComponent(
            String libraryName,
            LibraryVersionComponents.VersionResolver resolver) {
        this.libraryName = libraryName;
        this.resolver = resolver;
    }

    @Override
    public final Object c(w_2 container) {
        // Context is fetched from the container on every call. A null resolved version throws
        // NullPointerException in the LibraryVersion constructor.
        String versionString = resolver.resolveVersion(container.a(Context.class));
        return new LibraryVersion(libraryName, versionString);
    }
}
