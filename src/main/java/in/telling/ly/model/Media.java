/*
 * Mutable holder of a tag string, a prefix string and an integer count, all set by the constructor
 * and replaceable through setters.
 */
package in.telling.ly.model;

public final class Media {
    private String tag;
    private String prefix;
    private int count;

    /**
     * No argument is checked, so null strings and negative counts are stored as given.
     */
    public Media(String tag, String prefix, int count) {
        this.tag = tag;
        this.prefix = prefix;
        this.count = count;
    }

    public final String getTag() {
        return tag;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final int getCount() {
        return count;
    }

    public final void setTag(String str) {
        this.tag = str;
    }

    public final void setPrefix(String str) {
        this.prefix = str;
    }

    public final void setCount(int i) {
        this.count = i;
    }
}
