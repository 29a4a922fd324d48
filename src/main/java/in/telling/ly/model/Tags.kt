/*
 * Holds a tag's id and text, plus a selection flag that starts false.
 */
package `in`.telling.ly.model

import androidx.annotation.Keep

@Keep
public data class Tags (
        var id: String,
        var text: String,
        var isSelected: Boolean = false
)
