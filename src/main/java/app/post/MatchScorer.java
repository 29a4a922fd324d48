package app.post;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import in.telling.ly.R;

/**
 * The editor's adult-content score (EditorActivity.mlLabeling; written from PostSubmitCoroutine, its
 * only caller). Scans the title and content for the bundled words (raw bad_words, [{word, weight,
 * mask}], the list the comment screens scan) as whole words, ignoring case; the score is the mean
 * weight of the words found, 0 when none is found.
 */
public final class MatchScorer {
    public final Context context;
    public HashMap<String, Double> weights;

    public MatchScorer(Context context) {
        this.context = context;
    }

    public double computeMatchScore(String title, String content) {
        String text = (title + " " + content).toLowerCase(Locale.ROOT);
        double sum = 0.0;
        int found = 0;
        for (Map.Entry<String, Double> entry : loadWeights().entrySet()) {
            Matcher matcher = Pattern.compile("\\b" + Pattern.quote(entry.getKey().toLowerCase(Locale.ROOT)) + "\\b").matcher(text);
            while (matcher.find()) {
                sum += entry.getValue();
                found++;
            }
        }
        return found == 0 ? 0.0 : sum / found;
    }

    private synchronized HashMap<String, Double> loadWeights() {
        if (weights == null) {
            HashMap<String, Double> table = new HashMap<>();
            try (InputStream stream = context.getResources().openRawResource(R.raw.bad_words);
                 Scanner scanner = new Scanner(stream, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                JSONArray array = new JSONArray(scanner.hasNext() ? scanner.next() : "[]");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    if (entry.has("word")) {
                        table.put(entry.getString("word"), entry.getDouble("weight"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("bad_words", e);
            }
            weights = table;
        }
        return weights;
    }
}
