/*
 * Renders a row of up to six reaction icons plus a total label for one LikeCommentCount. The
 * constructor inflates the layout once into binding, and the aliases forward to updateCounts,
 * which does all the work. An icon is shown only when its own count is positive, in a fixed order,
 * and each shown icon after the first is pulled 6 dp left so the icons overlap. The container
 * hides for a null count or a total of zero or less.
 */
package `in`.telling.ly.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.content.CommonUtils
import app.databinding.BaseReactionsBinding
import `in`.telling.ly.R
import `in`.telling.ly.model.LikeCommentCount

@SuppressLint("SetTextI18n")
class ReactionCountView (
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Assigned once in init, before any caller can reach updateCounts; every icon and label change
     * goes through it.
     */
    lateinit var binding: BaseReactionsBinding

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, the inflated layout is added as a child of this LinearLayout, so
        // no addView call is needed.
        binding = DataBindingUtil.inflate(inflater, R.layout.reaction_count_view_layout, this, true)
    }



    @SuppressLint("SetTextI18n")
    // The names callers use for updateCounts.
    fun bind(count: LikeCommentCount?) = updateCounts(count)
    fun updateCount(count: LikeCommentCount?) = updateCounts(count)
    fun setCount(count: LikeCommentCount?) = updateCounts(count)

    fun updateCounts(count: LikeCommentCount?) {
        // Becomes true once an icon is shown; later icons read it to decide whether they are first
        // in the row (margin 0) or overlap the one before (margin -6 dp).
        var anyCountsAdded = false
        if (count != null) {
            // The first icon never gets a margin change because no icon can sit before it.
            if(count.ic_l > 0){
                anyCountsAdded = true
                binding.reactViewOne.visibility = View.VISIBLE
            }else{
                binding.reactViewOne.visibility = View.GONE
            }
            if(count.ic_d > 0){
                // The cast throws ClassCastException unless the layout places this icon inside a
                // RelativeLayout.
                val r2Params = binding.reactViewTwo.layoutParams as RelativeLayout.LayoutParams
                if(anyCountsAdded){
                    r2Params.marginStart = CommonUtils.Helpers.dpToPx(context,-6)
                }else{
                    // Layout params persist across calls, so a -6 dp margin left by an earlier
                    // update must be reset when this icon is now first.
                    r2Params.marginStart = CommonUtils.Helpers.dpToPx(context,0)
                }
                anyCountsAdded = true
                binding.reactViewTwo.visibility = View.VISIBLE
            }else{
                binding.reactViewTwo.visibility = View.GONE
            }
            if(count.ic_h > 0){
                val r3Params = binding.reactViewThree.layoutParams as RelativeLayout.LayoutParams
                if(anyCountsAdded){
                    r3Params.marginStart = CommonUtils.Helpers.dpToPx(context,-6)
                }else{
                    r3Params.marginStart = CommonUtils.Helpers.dpToPx(context,0)
                }
                anyCountsAdded = true
                binding.reactViewThree.visibility = View.VISIBLE
            }else{
                binding.reactViewThree.visibility = View.GONE
            }
            if(count.ic_sup > 0){
                val r4Params = binding.reactViewFour.layoutParams as RelativeLayout.LayoutParams
                if(anyCountsAdded){
                    r4Params.marginStart = CommonUtils.Helpers.dpToPx(context,-6)
                }else{
                    r4Params.marginStart = CommonUtils.Helpers.dpToPx(context,0)
                }
                anyCountsAdded = true
                binding.reactViewFour.visibility = View.VISIBLE
            }else{
                binding.reactViewFour.visibility = View.GONE
            }
            if(count.ic_s > 0){
                val r5Params = binding.reactViewFive.layoutParams as RelativeLayout.LayoutParams
                if(anyCountsAdded){
                    r5Params.marginStart = CommonUtils.Helpers.dpToPx(context,-6)
                }else{
                    r5Params.marginStart = CommonUtils.Helpers.dpToPx(context,0)
                }
                anyCountsAdded = true
                binding.reactViewFive.visibility = View.VISIBLE
            }else{
                binding.reactViewFive.visibility = View.GONE
            }
            // Last icon, so anyCountsAdded is not updated. Example: ic_l=0, ic_d=0, ic_a=4 gives
            // reactViewSix margin 0; with ic_l=1 as well it gets -6 dp.
            if(count.ic_a > 0){
                val r6Params = binding.reactViewSix.layoutParams as RelativeLayout.LayoutParams
                if(anyCountsAdded){
                    r6Params.marginStart = CommonUtils.Helpers.dpToPx(context,-6)
                }else{
                    r6Params.marginStart = CommonUtils.Helpers.dpToPx(context,0)
                }
                binding.reactViewSix.visibility = View.VISIBLE
            }else{
                binding.reactViewSix.visibility = View.GONE
            }
            // Example: counts 2, 0, 3, 0, 0, 0 give totalCount 5, so the container is shown.
            val totalCount = count.ic_l + count.ic_d + count.ic_h + count.ic_sup + count.ic_s + count.ic_a

            if(totalCount > 0){
                // The formatted total always gets a trailing "+".
                val countText = CommonUtils.Helpers.formatCount(totalCount) + "+"

                binding.count.text = countText
                binding.container.visibility = View.VISIBLE
            }else{
                binding.container.visibility = View.GONE
            }

        } else {
            // Only the container is hidden here; the icons keep whatever visibility the previous
            // update gave them.
            binding.container.visibility = View.GONE
        }
    }
}
