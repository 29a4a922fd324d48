/*
 * Holds the single sendTo target of a request; @Keep stops code shrinking from removing or
 * renaming it.
 */
package `in`.telling.ly.model

import androidx.annotation.Keep

@Keep
public data class Requested (
        var sendTo: String
)
