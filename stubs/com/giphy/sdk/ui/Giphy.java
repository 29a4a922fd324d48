// Stand-in for the Giphy UI SDK's setup object (com.giphy.sdk.ui.Giphy): keeps the API key and the
// recents store; no Giphy server is ever asked.
package com.giphy.sdk.ui;

import android.content.Context;

public final class Giphy {
    public static final Giphy INSTANCE = new Giphy();

    private String apiKey;
    private GiphyRecents recents;

    private Giphy() {
    }

    public void configure(Context context, String apiKey) {
        configure(context, apiKey, false);
    }

    public void configure(Context context, String apiKey, boolean verificationMode) {
        this.apiKey = apiKey;
        this.recents = new GiphyRecents(context.getApplicationContext());
    }

    public String getApiKey() {
        return apiKey;
    }

    public GiphyRecents getRecents() {
        return recents;
    }
}
