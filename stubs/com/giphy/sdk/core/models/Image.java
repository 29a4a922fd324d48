// Stand-in for the Giphy core SDK (com.giphy.sdk.core.models.Image): one rendition of a media.
package com.giphy.sdk.core.models;

public class Image {
    private String gifUrl;

    public String getGifUrl() { return gifUrl; }

    public void setGifUrl(String gifUrl) { this.gifUrl = gifUrl; }
}
