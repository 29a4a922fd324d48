// Stand-in for the Giphy analytics SDK (com.giphy.sdk.analytics.models.enums.EventType): kinds of
// analytics event (no event is ever sent here).
package com.giphy.sdk.analytics.models.enums;

public enum EventType {
    SEEN,
    CLICK,
    SENT
}
