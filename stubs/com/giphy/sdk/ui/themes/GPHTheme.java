// Stand-in for the Giphy UI SDK (com.giphy.sdk.ui.themes.GPHTheme).
package com.giphy.sdk.ui.themes;

public enum GPHTheme {
    Dark,
    Light
}
