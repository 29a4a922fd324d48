// Stand-in for Firebase Auth's UserProfileChangeRequest (firebase-auth is not served).
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    final Uri photoUri;
    final boolean photoUriSet;

    private UserProfileChangeRequest(Uri photoUri, boolean photoUriSet) {
        this.photoUri = photoUri;
        this.photoUriSet = photoUriSet;
    }

    /**
     * Sets only a photo URI; the real builder also takes a display name.
     */
    public static class Builder {
        private Uri photoUri;
        private boolean photoUriSet;

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            this.photoUriSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(photoUri, photoUriSet);
        }
    }
}
