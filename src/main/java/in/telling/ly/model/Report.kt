/*
 * Holds one report record: a user id, a name, a numeric time and an optional c string that
 * defaults to empty.
 */
package `in`.telling.ly.model

import androidx.annotation.Keep

@Keep
public data class Report (
        var userId: String,
        var name: String,
        var time: Long,
        var c: String = ""
) {
    override fun toString(): String {
        return "Report(userId=$userId, name=$name, time=$time, c=$c)"
    }
}
