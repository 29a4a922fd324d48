package linkpreview;

import android.os.AsyncTask;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the page at {@link #url} and fills a {@link LinkMeta} from its title and its meta tags
 * (Open Graph first, then the plain description), off the main thread through {@link FetchTask}.
 * The result goes to the listener on the main thread. {@code key} names the row the preview is for.
 */
public class MetaFetcher {
    static final int MAX_CHARS = 256 * 1024;
    static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    static final Pattern ATTR = Pattern.compile("([a-zA-Z:_-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
    static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    public final String key;
    public final MetaListener listener;
    public String url;
    public final LinkMeta meta = new LinkMeta();

    public MetaFetcher(String key, MetaListener listener) {
        this.key = key;
        this.listener = listener;
    }

    /** Fills {@link #meta} from the HTML of a page found at pageUrl. */
    public static void parse(String html, String pageUrl, LinkMeta meta) {
        meta.url = pageUrl;
        Matcher t = TITLE.matcher(html);
        if (t.find()) meta.title = t.group(1).trim();
        String description = "";
        Matcher m = META.matcher(html);
        while (m.find()) {
            String name = "", content = "";
            Matcher a = ATTR.matcher(m.group());
            while (a.find()) {
                String value = a.group(3) != null ? a.group(3) : a.group(4);
                String attr = a.group(1).toLowerCase();
                if (attr.equals("property") || attr.equals("name")) name = value.toLowerCase();
                else if (attr.equals("content")) content = value.trim();
            }
            if (name.equals("og:title") && !content.isEmpty()) meta.title = content;
            else if (name.equals("og:description") && !content.isEmpty()) meta.description = content;
            else if (name.equals("description")) description = content;
            else if (name.equals("og:image") && !content.isEmpty()) meta.imageUrl = resolve(pageUrl, content);
            else if (name.equals("og:site_name")) meta.siteName = content;
        }
        if (meta.description.isEmpty()) meta.description = description;
    }

    static String resolve(String base, String link) {
        try {
            return new URL(new URL(base), link).toString();
        } catch (Exception e) {
            return link;
        }
    }

    public class FetchTask extends AsyncTask<Void, Void, Exception> {
        @Override
        protected Exception doInBackground(Void... voids) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setInstanceFollowRedirects(true);
                StringBuilder html = new StringBuilder();
                try (InputStream in = connection.getInputStream(); Reader reader = new InputStreamReader(in, "UTF-8")) {
                    char[] buffer = new char[8192];
                    int n;
                    while (html.length() < MAX_CHARS && (n = reader.read(buffer)) > 0) html.append(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                parse(html.toString(), connection.getURL().toString(), meta);
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception error) {
            if (listener == null) return;
            if (error != null) listener.onError(error);
            else listener.onData(meta);
        }
    }
}
