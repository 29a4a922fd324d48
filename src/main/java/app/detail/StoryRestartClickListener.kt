/*
 * Reopens the story detail screen. It starts a fresh StoryDetailActivity carrying the subtitle's
 * tag and the story, then finishes the current instance.
 */
package app.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import `in`.telling.ly.model.Story
import `in`.telling.ly.module.ui.detail.StoryDetailActivity
import app.databinding.CardItemBinding

class StoryRestartClickListener(
    private val activity: StoryDetailActivity,
    private val story: Story,
    private val binding: CardItemBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The subtitle's tag must already hold a String; a null or non-String tag makes this cast
        // throw.
        val tag = binding.subtitleText.tag as String
        Intent(activity, StoryDetailActivity::class.java).apply {
            putExtras(
                Bundle().apply {
                    putString("_KEY", tag)
                    putParcelable("_MODEL", story)
                }
            )
        }.also {
            activity.startActivity(it)
            // Finishing after the start leaves the new instance in place of the old one.
            activity.finish()
        }
    }
}
