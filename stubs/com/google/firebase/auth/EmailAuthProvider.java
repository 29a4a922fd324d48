// Stand-in for Firebase Auth's EmailAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

public class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return new AuthCredential(email, password);
    }
}
