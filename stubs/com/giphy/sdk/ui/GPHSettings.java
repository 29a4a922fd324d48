// Stand-in for the Giphy UI SDK (com.giphy.sdk.ui.GPHSettings): how the picker dialog is set up.
package com.giphy.sdk.ui;

import com.giphy.sdk.core.models.enums.RatingType;
import com.giphy.sdk.ui.themes.GPHTheme;
import com.giphy.sdk.ui.themes.GridType;

import java.io.Serializable;

public final class GPHSettings implements Serializable {
    private GridType gridType;
    private GPHTheme theme;
    private GPHContentType[] mediaTypeConfig = {GPHContentType.gif, GPHContentType.sticker, GPHContentType.text, GPHContentType.emoji};
    private RatingType rating = RatingType.pg13;
    private boolean showCheckeredBackground;
    private int stickerColumnCount = 3;
    private GPHContentType selectedContentType = GPHContentType.gif;

    public GPHSettings(GridType gridType, GPHTheme theme) {
        this.gridType = gridType;
        this.theme = theme;
    }

    public GridType getGridType() { return gridType; }

    public void setGridType(GridType gridType) { this.gridType = gridType; }

    public GPHTheme getTheme() { return theme; }

    public void setTheme(GPHTheme theme) { this.theme = theme; }

    public GPHContentType[] getMediaTypeConfig() { return mediaTypeConfig; }

    public void setMediaTypeConfig(GPHContentType[] mediaTypeConfig) { this.mediaTypeConfig = mediaTypeConfig; }

    public RatingType getRating() { return rating; }

    public void setRating(RatingType rating) { this.rating = rating; }

    public boolean getShowCheckeredBackground() { return showCheckeredBackground; }

    public void setShowCheckeredBackground(boolean showCheckeredBackground) { this.showCheckeredBackground = showCheckeredBackground; }

    public int getStickerColumnCount() { return stickerColumnCount; }

    public void setStickerColumnCount(int stickerColumnCount) { this.stickerColumnCount = stickerColumnCount; }

    public GPHContentType getSelectedContentType() { return selectedContentType; }

    public void setSelectedContentType(GPHContentType selectedContentType) { this.selectedContentType = selectedContentType; }
}
