/*
 * Plain holder for a bookmark's title, type, content, media, tag and reference id, with a
 * no-argument constructor, getter/setter pairs and no mapping annotations.
 */
package in.telling.ly.model;

public final class Bookmark {
    private String title;
    private String type;
    private String content;
    private String media;
    private String tag;
    /**
     * refId alone starts as an empty string; the other fields stay null until set.
     */
    private String refId = "";

    public Bookmark() {
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return content;
    }

    public final String getMedia() {
        return media;
    }

    public final String getTag() {
        return tag;
    }

    public final String getRefId() {
        return refId;
    }

    public final String getType() {
        return type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setMedia(String media) {
        this.media = media;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setRefId(String refId) {
        this.refId = refId;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
