// Stand-in for the Giphy UI SDK's recents store (com.giphy.sdk.ui.GiphyRecents): kept in the app's
// shared preferences.
package com.giphy.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class GiphyRecents {
    private final SharedPreferences preferences;

    public GiphyRecents(Context context) {
        this.preferences = context.getSharedPreferences("giphy_recents_file", Context.MODE_PRIVATE);
    }
}
