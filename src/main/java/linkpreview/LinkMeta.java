package linkpreview;

/**
 * What a link preview shows about one web page: its address, title, description and picture.
 * Fields are never null (empty when the page does not say), since RichLinkView compares them to "".
 * Written from its callers (RichLinkView); also stored as JSON with a comment or message.
 */
public class LinkMeta {
    public String url = "";
    public String imageUrl = "";
    public String title = "";
    public String description = "";
    public String siteName = "";
}
