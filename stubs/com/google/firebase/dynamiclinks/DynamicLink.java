// Stand-in for Firebase Dynamic Links' DynamicLink and its builders (not served).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.text.TextUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Builders gather a link and a domain and make a short link in memory through
 * FirebaseDynamicLinks. The Android, analytics and social parameters are accepted but dropped
 * here, whereas Firebase Dynamic Links writes them into the link it serves.
 */
public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private final FirebaseDynamicLinks links;
        private Uri link;
        private String domainUriPrefix;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            return this;
        }

        /**
         * Completes at once with a short link made locally, where the real service shortened the
         * link over the network.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            if (TextUtils.isEmpty(domainUriPrefix)) throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            if (link == null) return Tasks.forException(new IllegalArgumentException("Missing link. Set with setLink()."));
            Uri shortLink = links.shorten(domainUriPrefix, link, suffix);
            return Tasks.forResult(() -> shortLink);
        }
    }

    /** The app that opens the link; the stand-in only checks that the package is named. */
    public static final class AndroidParameters {
        private AndroidParameters() {
        }

        public static final class Builder {
            public Builder(String packageName) {
                if (TextUtils.isEmpty(packageName)) throw new IllegalArgumentException("packageName cannot be null or empty");
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    /** Campaign tags; kept by the real service for analytics, which the stand-in has none of. */
    public static final class GoogleAnalyticsParameters {
        private GoogleAnalyticsParameters() {
        }

        public static final class Builder {
            public Builder setSource(String source) {
                return this;
            }

            public Builder setMedium(String medium) {
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters();
            }
        }
    }

    /** Preview title, description and image; the stand-in shows no link previews. */
    public static final class SocialMetaTagParameters {
        private SocialMetaTagParameters() {
        }

        public static final class Builder {
            public Builder setTitle(String title) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters();
            }
        }
    }
}
