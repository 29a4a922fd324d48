// Stand-in for RichLinkPreview (io.github.ponnamkarthik.richlinkpreview.RichPreview): reads the page
// at a URL (any scheme java.net.URL opens, e.g. http(s) or file) on a background thread, takes its
// title (og:title, else <title>), description (meta description, else og:description) and image
// (og:image, else link rel=image_src, resolved against the page URL) with jsoup, and reports them on
// the main thread.
package io.github.ponnamkarthik.richlinkpreview;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RichPreview {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIMEOUT_MILLIS = 30 * 1000;

    private final ResponseListener responseListener;
    private String url;

    public RichPreview(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void getPreview(String url) {
        this.url = url;
        final Handler mainThread = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                MetaData metaData = read(this.url);
                mainThread.post(() -> responseListener.onData(metaData));
            } catch (IOException | RuntimeException e) {
                mainThread.post(() -> responseListener.onError(e));
            }
        });
    }

    private static MetaData read(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        Document doc;
        try (InputStream in = connection.getInputStream()) {
            doc = Jsoup.parse(in, null, url);
        }
        MetaData metaData = new MetaData();
        String title = doc.select("meta[property=og:title]").attr("content");
        if (title.isEmpty()) title = doc.title();
        metaData.setTitle(title);
        String description = doc.select("meta[name=description]").attr("content");
        if (description.isEmpty()) description = doc.select("meta[name=Description]").attr("content");
        if (description.isEmpty()) description = doc.select("meta[property=og:description]").attr("content");
        metaData.setDescription(description);
        String image = doc.select("meta[property=og:image]").attr("abs:content");
        if (image.isEmpty()) image = doc.select("link[rel=image_src]").attr("abs:href");
        metaData.setImageurl(image);
        metaData.setUrl(url);
        return metaData;
    }
}
