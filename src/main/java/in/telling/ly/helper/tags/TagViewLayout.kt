/*
 * Lays out a list of Tags as rounded chips in centred horizontal rows stacked vertically, starting
 * a new row when a chip would overflow the shared width mWidth. The constructor reads styling from
 * XML attributes and registers a LayoutReadyListener. layoutTags renders nothing until ready is
 * true; after that it discards every child and rebuilds the rows. Each chip's background, text
 * colour and state icon follow tag.isSelected, and a TagClickListener is attached unless readOnly
 * is set. addViewAnimated puts each chip into the current row and pops it in with a staggered
 * scale animation.
 */
package `in`.telling.ly.helper.tags

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.tags.ui.LayoutReadyListener
import app.tags.ui.OnTagSelectedListener
import app.tags.ui.TagClickListener
import `in`.telling.ly.R
import `in`.telling.ly.model.Tags
import app.content.CommonUtils

class TagViewLayout : LinearLayout {
    private val inflater: LayoutInflater
    /**
     * Assigning a new list does not redraw by itself; layoutTags must run afterwards.
     */
    var tags: List<Tags> = ArrayList()
    @JvmField
    var selectedIds: HashMap<String, Any>? = HashMap()
    @JvmField var defaultColumns = 3
    /**
     * The default is in dp and is converted to pixels in the constructor. Half of it goes above
     * and below each chip, and the full value goes left of every chip after the first in a row.
     */
    var tagMargin = 10
    private var tagPaddingLeft = 8
    private var tagPaddingRight = 8
    private var tagPaddingTop = 5
    private var tagPaddingBottom = 5
    @JvmField var unselectedIconRes = R.drawable.ic_add_tags
    @JvmField var selectedIconRes = R.drawable.ic_unchecked
    private var normalColor = ContextCompat.getColor(context, R.color.colorAccent)
    private var selectedColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
    private var textColor = ContextCompat.getColor(context, R.color.day_night_text_color)
    /**
     * Unlike the margin and paddings, this fallback is passed to getDimension as pixels without dp
     * conversion.
     */
    private var cornerRadius = 10
    /**
     * Fixed at construction. When true, chips get no click listener and their state icon is
     * hidden.
     */
    val readOnly: Boolean
    @JvmField
    var onTagSelectListener: OnTagSelectedListener? = null
    @JvmField
    var ready = false
    @JvmField
    var lastRowIndex = 0
    /**
     * The row that addViewAnimated appends to. layoutTags resets it to null so the first chip
     * opens a fresh row.
     */
    private var currentRow: LinearLayout? = null
    /**
     * Builds a new params object on every access. For example, with tagMargin 10 it yields top and
     * bottom margins of 5.
     */
    private val itemLayoutParams: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin += tagMargin / 2
            topMargin += tagMargin / 2
        }

    /**
     * Opens a new full-width, centred horizontal row when none exists or newRow is set. The chip
     * then scales from 0 to 1 over 200 ms after a delay of 600 + 30·i ms, so tag 5 starts at 750
     * ms.
     */
    fun addViewAnimated(i: Int, view: View, layoutParams: LinearLayout.LayoutParams, newRow: Boolean) {
        if (currentRow == null || newRow) {
            currentRow = LinearLayout(context).apply {
                gravity = Gravity.CENTER
            }
            currentRow?.orientation = HORIZONTAL
            currentRow?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(currentRow)
        }
        // currentRow is non-null here because the branch above creates it when it is missing.
        currentRow!!.addView(view, layoutParams)
        view.scaleY = 0f
        view.scaleX = 0f
        view.animate().scaleY(1f).scaleX(1f).setDuration(200).setInterpolator(DecelerateInterpolator()).setListener(null).setStartDelay(i * 30L + 600L).start()
    }

    fun layoutTags() {
        if (!ready) return
        removeAllViews()
        currentRow = null
        // totalWidth tracks the pixels already used in the current row, starting from the
        // horizontal padding.
        var totalWidth = paddingLeft.toFloat() + paddingRight.toFloat()
        val layoutParams = itemLayoutParams
        var rowStart = 0
        for (i in tags.indices) {
            val tag = tags[i]
            if (selectedIds?.containsKey(tag.id) == true) tag.isSelected = true
            val convertView = inflater.inflate(R.layout.tag_view_layout, this, false)
            convertView.background = selectorFor(tag)
            if (!readOnly) convertView.setOnClickListener(TagClickListener(this, tag, convertView, i))
            val textView = convertView.findViewById<TextView>(R.id.tag_name)
            textView.text = tag.text
            textView.setPadding(tagPaddingLeft, tagPaddingTop, tagPaddingRight, tagPaddingBottom)
            if (tag.isSelected) textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            else textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            // This is the text width plus both horizontal paddings. A fixed 26 dp allowance for
            // the rest of the chip is added below.
            val textLength = textView.paint.measureText(tag.text) + tagPaddingLeft + tagPaddingRight
            val imageView = convertView.findViewById<ImageView>(R.id.tag_state)
            imageView.setBackgroundResource(if (tag.isSelected) selectedIconRes else unselectedIconRes)
            imageView.setPadding(0, tagPaddingTop, tagPaddingRight, tagPaddingBottom)
            if (readOnly) imageView.visibility = GONE
            // Start a new row when the tag no longer fits into the current one
            if (mWidth <= totalWidth + (textLength + CommonUtils.dpToPx(context, 26))
                    + CommonUtils.dpToPx(context, 3)) {
                totalWidth = paddingLeft.toFloat() + paddingRight.toFloat()
                addViewAnimated(i, convertView, layoutParams, true)
                // Recording the row's first index keeps that chip free of a left margin.
                rowStart = i
            } else {
                // rowStart begins at 0, so the very first chip also skips the margin.
                if (i != rowStart) {
                    layoutParams.leftMargin = tagMargin
                    totalWidth += tagMargin.toFloat()
                }
                addViewAnimated(i, convertView, layoutParams, false)
            }
            // Runs for both branches, so a new row's width already includes its first chip.
            totalWidth += textLength + CommonUtils.dpToPx(context, 26)
        }
    }

    /**
     * Attributes are read by position in R.styleable.TagViewLayout. Each fallback is the field's
     * current default, with the margin and paddings converted from dp first.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagViewLayout)
        tagMargin = typedArray.getDimension(4, CommonUtils.dpToPx(context, tagMargin).toFloat()).toInt()
        tagPaddingLeft = typedArray.getDimension(9, CommonUtils.dpToPx(context, tagPaddingLeft).toFloat()).toInt()
        tagPaddingRight = typedArray.getDimension(10, CommonUtils.dpToPx(context, tagPaddingRight).toFloat()).toInt()
        tagPaddingTop = typedArray.getDimension(11, CommonUtils.dpToPx(context, tagPaddingTop).toFloat()).toInt()
        tagPaddingBottom = typedArray.getDimension(8, CommonUtils.dpToPx(context, tagPaddingBottom).toFloat()).toInt()
        unselectedIconRes = typedArray.getResourceId(0, unselectedIconRes)
        selectedIconRes = typedArray.getResourceId(1, selectedIconRes)
        normalColor = typedArray.getColor(2, normalColor)
        selectedColor = typedArray.getColor(3, selectedColor)
        cornerRadius = typedArray.getDimension(5, cornerRadius.toFloat()).toInt()
        textColor = typedArray.getColor(6, textColor)
        readOnly = typedArray.getBoolean(7, false)
        typedArray.recycle()
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The listener is told about every global layout pass of this view tree.
        viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this))
    }
    /**
     * Pressed state shows selectedColor and the default shows normalColor. The empty state set
     * matches everything, so it must be added last or the pressed state would never be chosen.
     */
    private val selectorNormal: StateListDrawable
        get() {
            val listDrawable = StateListDrawable()
            GradientDrawable().also {
                it.setColor(selectedColor)
                it.cornerRadius = cornerRadius.toFloat()
                listDrawable.addState(intArrayOf(android.R.attr.state_pressed), it)
            }
            GradientDrawable().also {
                it.setColor(normalColor)
                it.cornerRadius = cornerRadius.toFloat()
                listDrawable.addState(IntArray(0), it)
            }
            return listDrawable
        }

    /**
     * The inverse of selectorNormal, so a selected chip flips to normalColor while pressed.
     */
    private val selectorSelected: StateListDrawable
        get() {
            val listDrawable = StateListDrawable()
            GradientDrawable().also {
                it.setColor(normalColor)
                it.cornerRadius = cornerRadius.toFloat()
                listDrawable.addState(intArrayOf(android.R.attr.state_pressed), it)
            }
            GradientDrawable().also {
                it.setColor(selectedColor)
                it.cornerRadius = cornerRadius.toFloat()
                listDrawable.addState(IntArray(0), it)
            }
            return listDrawable
        }

    fun selectorFor(tag: Tags): StateListDrawable {
        return if (tag.isSelected) selectorSelected else selectorNormal
    }

    /**
     * Only the first size change recorded while mWidth is 0 sets it. After that, later resizes and
     * other instances keep that width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (mWidth == 0) mWidth = w
    }

    companion object {
        @JvmStatic
        var mWidth = 0
    }
}
