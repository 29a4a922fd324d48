package versioning;

import android.content.Context;

import eb.n_2;

/**
 * Creates components that provide a library version.
 */
public final class LibraryVersionComponents {

    /**
     * Creates a component registered under {@link LibraryVersionInfo}
     * that provides a fixed version.
     *
     * @param libraryName the library name.
     * @param version the version of the library.
     */
    public static eb.c_2<?> createVersion(String libraryName, final String version) {
        // Built eagerly, so a null name or version throws here, when the component is created.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        eb.c_2.a_2 builder = eb.c_2.a(LibraryVersionInfo.class);
        builder.e = 1;
        builder.f = new eb.a_2(libraryVersion, 0);
        return builder.b();
    }

    /**
     * Creates a component registered under {@link LibraryVersionInfo}
     * whose version resolver depends on a {@link Context} instance.
     *
     * @param libraryName the library name.
     * @param resolver a version resolver that requires a {@link Context} instance.
     */
    public static eb.c_2<?> createContextVersion(
            String libraryName,
            final VersionResolver<Context> resolver) {
        // Context is named here and is also the type LibraryVersionComponent requests from the
        // container; keep the two in step.
        eb.c_2.a_2 builder = eb.c_2.a(LibraryVersionInfo.class);
        builder.e = 1;
        builder.a(n_2.c(Context.class));
        // The name is not checked until the component runs. A null name then throws inside
        // LibraryVersion.
        builder.f = new LibraryVersionComponent(libraryName, resolver);
        return builder.b();
    }

    /**
     * A resolver that provides a version name.
     *
     * @param <T> the instance type that this resolver depends on.
     */
    public interface VersionResolver<T> {

        /**
         * @param context A {@link Context} instance.
         * @return The version.
         */
        String resolveVersion(Context context);
    }
}
