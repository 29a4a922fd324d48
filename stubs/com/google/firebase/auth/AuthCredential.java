// Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served); only the e-mail
// provider is used, so it carries an e-mail and a password.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
