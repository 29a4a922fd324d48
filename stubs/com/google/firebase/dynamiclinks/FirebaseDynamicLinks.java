// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (not served; the service is shut
// down): short links are made in memory and carry the long link's `ref` parameter; a pending
// link is read back from the intent that opened the app.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseStubs;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;
    private final Map<String, Uri> links = new HashMap<>(); // short link -> deep link

    static {
        FirebaseStubs.onReset(() -> {
            synchronized (FirebaseDynamicLinks.class) {
                instance = null;
            }
        });
    }

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /**
     * Resolves only short links this process made, or a long link's link parameter, with no
     * network lookup as the real service makes.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        Uri deepLink;
        synchronized (this) {
            deepLink = links.get(data.buildUpon().clearQuery().build().toString());
        }
        if (deepLink == null && data.getQueryParameter("link") != null) deepLink = Uri.parse(data.getQueryParameter("link"));
        return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(deepLink));
    }

    /**
     * The returned short link keeps the long link's ref parameter, which the real service's short
     * links do not carry.
     */
    synchronized Uri shorten(String domainUriPrefix, Uri link, int suffix) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        java.util.Random random = new java.security.SecureRandom();
        String shortLink;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < (suffix == ShortDynamicLink.Suffix.SHORT ? 4 : 17); i++) code.append(chars.charAt(random.nextInt(chars.length())));
            shortLink = domainUriPrefix.replaceAll("/+$", "") + "/" + code;
        } while (links.containsKey(shortLink));
        links.put(shortLink, link);
        Uri.Builder out = Uri.parse(shortLink).buildUpon();
        String ref = link.getQueryParameter("ref");
        if (ref != null) out.appendQueryParameter("ref", ref);
        return out.build();
    }
}
