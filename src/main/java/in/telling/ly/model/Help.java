package in.telling.ly.model;

/**
 * One entry of the help section: a key (the question or term) and its value (the answer). Read
 * from the help JSON by HelpWordsLoader / HelpWordsCoroutine and shown by HelpAdapter.
 */
public final class Help {
    private final String key;
    private final String value;

    public Help(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
