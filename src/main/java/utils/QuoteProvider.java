package utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The app's one source of short random texts for empty and loading screens. Callers name it
 * QuoteProvider.Picker.pick() (sign-in); the same helper is also called LoadingTips,
 * LoadingMessages, EmptyMessages.Text, ContentHolder.Provider and ContentDefaults.QuoteProvider.
 * The first commit does not keep the texts, so these are plain placeholders.
 */
public final class QuoteProvider {
    public static final ArrayList<String> quotes = new ArrayList<>(Arrays.asList(
            "Every story deserves to be heard.",
            "Say what you feel. Nobody knows it is you.",
            "You are not alone in this.",
            "Kind words cost nothing.",
            "Take a breath. Then share."));

    private QuoteProvider() {
    }

    public static final class Picker {
        private static final Random random = new Random();

        private Picker() {
        }

        /** One of the quotes, picked at random. */
        public static String pick() {
            return quotes.get(random.nextInt(quotes.size()));
        }

        /** pick() under the names the detail screens call it by (as LoadingMessages, LoadingTips). */
        public static String getRandomMessage() {
            return pick();
        }

        public static String nextTip() {
            return pick();
        }
    }
}
