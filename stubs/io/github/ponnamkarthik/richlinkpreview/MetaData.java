// Stand-in for RichLinkPreview (io.github.ponnamkarthik.richlinkpreview.MetaData): what a page says
// about itself (its URL, title, description and image).
package io.github.ponnamkarthik.richlinkpreview;

public class MetaData {
    private String url = "";
    private String imageurl = "";
    private String title = "";
    private String description = "";

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getImageurl() { return imageurl; }

    public void setImageurl(String imageurl) { this.imageurl = imageurl; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }
}
