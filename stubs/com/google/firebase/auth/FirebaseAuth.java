// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served): a plain sign-in
// service keeping accounts in memory. It refuses a malformed or taken e-mail, a password shorter
// than six characters and a wrong password, as the real service does.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseStubs;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private static final SecureRandom random = new SecureRandom();
    /**
     * Accounts live only in this map, so they vanish when FirebaseStubs resets and a new instance
     * is made; the real service keeps them on its servers.
     */
    private final Map<String, FirebaseUser> accounts = new HashMap<>(); // by e-mail
    private FirebaseUser currentUser;

    static {
        FirebaseStubs.onReset(() -> {
            synchronized (FirebaseAuth.class) {
                instance = null;
            }
        });
    }

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /**
     * The app argument is ignored and every caller shares one instance, unlike the real method,
     * which gives each FirebaseApp its own.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        Exception refused = refuseNewAccount(email, password);
        if (refused != null) return Tasks.forException(refused);
        FirebaseUser user = new FirebaseUser(this, newUid(), false);
        user.email = email;
        user.password = password;
        accounts.put(email.toLowerCase(), user);
        // Returns a task that is already complete, where the real call finishes later, after a
        // network round trip.
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        FirebaseUser user = accounts.get(email.toLowerCase());
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        }
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser != null && currentUser.isAnonymous()) return signedIn(currentUser);
        return signedIn(new FirebaseUser(this, newUid(), true));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** FirebaseUser.linkWithCredential: an anonymous user keeps its uid and gains the e-mail account. */
    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        if (!user.isAnonymous()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."));
        }
        Exception refused = refuseNewAccount(credential.email, credential.password);
        if (refused != null) return Tasks.forException(refused);
        user.email = credential.email;
        user.password = credential.password;
        user.anonymous = false;
        accounts.put(credential.email.toLowerCase(), user);
        return signedIn(user);
    }

    private Exception refuseNewAccount(String email, String password) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (accounts.containsKey(email.toLowerCase())) {
            return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        if (password.length() < 6) {
            return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        return null;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    private static String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(chars.charAt(random.nextInt(chars.length())));
        return uid.toString();
    }

    private static void checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }
}
