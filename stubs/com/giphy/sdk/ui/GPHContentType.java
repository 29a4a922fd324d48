// Stand-in for the Giphy UI SDK (com.giphy.sdk.ui.GPHContentType): the kinds of content the picker
// offers, in the SDK's order (callers match on ordinal).
package com.giphy.sdk.ui;

public enum GPHContentType {
    gif,
    sticker,
    text,
    emoji
}
