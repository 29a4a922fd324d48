// Stand-in for the Giphy core SDK (com.giphy.sdk.core.models.Images): a media's renditions.
package com.giphy.sdk.core.models;

/**
 * Holds only five renditions. The Giphy SDK's Images also carries others, such as fixed-width and
 * fixed-height ones.
 */
public class Images {
    private Image original;
    private Image downsized;
    private Image downsizedSmall;
    private Image downsizedMedium;
    private Image downsizedLarge;

    public Image getOriginal() { return original; }

    public void setOriginal(Image original) { this.original = original; }

    public Image getDownsized() { return downsized; }

    public void setDownsized(Image downsized) { this.downsized = downsized; }

    public Image getDownsizedSmall() { return downsizedSmall; }

    public void setDownsizedSmall(Image downsizedSmall) { this.downsizedSmall = downsizedSmall; }

    public Image getDownsizedMedium() { return downsizedMedium; }

    public void setDownsizedMedium(Image downsizedMedium) { this.downsizedMedium = downsizedMedium; }

    public Image getDownsizedLarge() { return downsizedLarge; }

    public void setDownsizedLarge(Image downsizedLarge) { this.downsizedLarge = downsizedLarge; }
}
