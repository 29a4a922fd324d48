// Stand-in for the Giphy core SDK (com.giphy.sdk.core.models.enums.RatingType).
package com.giphy.sdk.core.models.enums;

public enum RatingType {
    pg13,
    unrated
}
