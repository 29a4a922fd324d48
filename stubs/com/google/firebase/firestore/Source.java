// Stand-in for Cloud Firestore's Source (firebase-firestore is not served); the in-memory backend
// is both server and cache, so every source reads the same documents.
package com.google.firebase.firestore;

public enum Source { DEFAULT, SERVER, CACHE }
