// Stand-in for the Giphy UI SDK (com.giphy.sdk.ui.themes.GridType).
package com.giphy.sdk.ui.themes;

public enum GridType {
    waterfall
}
