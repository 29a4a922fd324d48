/*
 * Reopens the confession detail screen. It starts a fresh ConfessionDetailActivity carrying the
 * subtitle's tag and the confession, then finishes the current instance.
 */
package app.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import `in`.telling.ly.model.Confession
import `in`.telling.ly.module.ui.detail.ConfessionDetailActivity
import app.databinding.CardItemBinding

class ConfessionRestartClickListener(
    private val activity: ConfessionDetailActivity,
    private val confession: Confession,
    private val binding: CardItemBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The subtitle's tag must already hold a String; a null or non-String tag makes this cast
        // throw.
        val tag = binding.subtitleText.tag as String
        Intent(activity, ConfessionDetailActivity::class.java).apply {
            putExtras(
                Bundle().apply {
                    putString("_KEY", tag)
                    putParcelable("_MODEL", confession)
                }
            )
        }.also {
            activity.startActivity(it)
            // Finishing after the start leaves the new instance in place of the old one.
            activity.finish()
        }
    }
}
