// Stand-in for FirebaseUI Firestore's paging LoadingState (its served jar needs the real
// firebase-firestore, which is not served).
package com.firebase.ui.firestore.paging;

public enum LoadingState { LOADING_INITIAL, LOADING_MORE, LOADED, FINISHED, ERROR }
