/*
 * Keeps the caller's full text in fullText and shows a shortened copy that ends in an ellipsis.
 * Changes to text, maxLines, size or padding only set isStale, and the next onDraw calls resetText
 * to recompute. resetText measures with StaticLayout, cuts at the last allowed line, trims until
 * text plus ellipsis fits, and reshapes the trailing punctuation. It writes the result back under
 * programmaticChange so that onTextChanged does not overwrite fullText, then notifies listeners if
 * the ellipsized state flipped.
 */
package com.pelveno.viewer.document.pdfreader.base.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pelveno.viewer.document.pdfreader.R
import java.util.Objects
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * A TextView which ellipsizes its content at the end of the last allowed line, or at the end
 * of the last entirely visible line when the line count is unlimited.
 *
 * Since the position of the ellipsis character is dependent on the widths of each glyph,
 * there may be extra spacing between the newly shortened final line and the ellipsis.
 *
 * All registered [EllipsizeListener]s are notified whenever the ellipsized state changes.
 */
class CustomEllipsizeTextView : AppCompatTextView {
    private var maxLines = 0
    private var endPunctuationPattern: Pattern? = null
    private var fullText: CharSequence? = null
    var isEllipsized = false
        private set
    private var isStale = false
    private var programmaticChange = false
    private var mLineSpacingMultiplier = 1.0f

    private var lineAdditionalVerticalPadding = 0.0f
    private val ellipsizeListeners = ArrayList<EllipsizeListener>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Turns off the platform ellipsis so that only resetText shortens the text; the
        // setEllipsize override below ignores later calls.
        super.setEllipsize(null)
        var attributeSetArray =
            context.obtainStyledAttributes(attrs, intArrayOf(R.attr.maxLines))
        setMaxLines(2)
        attributeSetArray.recycle()
        setEndPunctuationPattern(DEFAULT_END_PUNCTUATION)
    }

    override fun setMaxLines(maxLines: Int) {
        // The limit is also kept locally so it can be read back and compared with Int.MAX_VALUE;
        // changing it marks the text for recomputation on the next draw.
        super.setMaxLines(maxLines)
        this.maxLines = maxLines
        isStale = true
    }

    override fun getMaxLines(): Int {
        return maxLines
    }

    fun setEndPunctuationPattern(endPunctuationPattern: Pattern?) {
        this.endPunctuationPattern = endPunctuationPattern
    }

    fun addEllipsizeListener(listener: EllipsizeListener) {
        Objects.requireNonNull(listener)
        ellipsizeListeners.add(listener)
    }

    fun removeEllipsizeListener(listener: EllipsizeListener) {
        ellipsizeListeners.remove(listener)
    }
    override fun setLineSpacing(add: Float, mult: Float) {
        this.lineAdditionalVerticalPadding = add
        this.mLineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    override fun setEllipsize(where: TextUtils.TruncateAt) {
        /* intentional no-op */
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Text set by resetText is skipped here, so fullText keeps the caller's unshortened text.
        if (!programmaticChange) {
            fullText = text
            isStale = true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the unlimited-lines mode depends on the view's height, so a size change forces a
        // recompute just in that mode.
        if (ellipsizingLastFullyVisibleLine()) {
            isStale = true
        }
    }

    public override fun onDraw(canvas: Canvas) {
        if (isStale) {
            resetText()
        }
        super.onDraw(canvas)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        if (ellipsizingLastFullyVisibleLine()) {
            isStale = true
        }
    }

    /**
     * Lays text out at the content width with the view's own line spacing, so the line counts
     * match what will be drawn.
     */
    private fun createWorkingLayout(workingText: CharSequence?): Layout {
        return StaticLayout(
            workingText, paint, width - paddingLeft -
                    paddingRight, Layout.Alignment.ALIGN_NORMAL,
            mLineSpacingMultiplier, lineAdditionalVerticalPadding, false
        )
    }

    /**
     * Measures one line's height from an empty layout and divides the content height by it. For
     * example, 100 px of content with 24 px lines gives 4, because integer division drops the
     * partial line.
     */
    private val fullyVisibleLinesCount: Int
        private get() {
            val tempLayout = createWorkingLayout("")
            val lineHeight = tempLayout.getLineBottom(0)
            val viewHeight = this.height
            val paddingTop = this.paddingTop
            val paddingBottom = this.paddingBottom
            val availableHeight = viewHeight - paddingTop - paddingBottom
            return availableHeight / lineHeight
        }
    private val linesCount: Int
        private get() = if (ellipsizingLastFullyVisibleLine()) {
            val fullyVisibleLinesCount = this.fullyVisibleLinesCount
            if (fullyVisibleLinesCount == -1) 1 else fullyVisibleLinesCount
        } else {
            maxLines
        }

    fun ellipsizingLastFullyVisibleLine(): Boolean {
        // Int.MAX_VALUE is TextView's unlimited maxLines value; in that mode the view height
        // decides how many lines fit.
        return maxLines == Int.MAX_VALUE
    }

    private fun resetText() {
        var workingText = fullText
        var ellipsized = false
        val layout = createWorkingLayout(workingText)
        val linesCount = linesCount
        // Only text that lays out to more lines than allowed is shortened; otherwise fullText is
        // written back unchanged.
        if (layout.lineCount > linesCount) {
            // Keeps everything up to the end of the last allowed line; for example, with 2 lines
            // it keeps the text up to getLineEnd(1).
            workingText = fullText?.subSequence(
                0,
                layout.getLineEnd(linesCount - 1)
            )
            // Adding the ellipsis can push the text onto an extra line, so each pass drops the
            // last three characters. For example, 10 characters become 7. The loop stops once it
            // fits, or once the text is shorter than 3 characters.
            while (createWorkingLayout("$workingText…").lineCount > linesCount) {
                val lastSpace = "$workingText".lastIndex - 2
                if (lastSpace < 0) {
                    break
                }
                workingText = workingText?.subSequence(0, lastSpace)
            }
            val ssb: SpannableStringBuilder
            // Spanned text keeps its spans, and the matched trailing run is replaced by the
            // ellipsis in place. Plain text instead has that run removed and the ellipsis
            // appended.
            if (workingText is Spannable) {
                ssb = SpannableStringBuilder(workingText)
                var matcher: Matcher? = null
                if (endPunctuationPattern?.also {
                        matcher = it.matcher(workingText)
                    } != null && matcher!!.find()) {
                    ssb.replace(matcher!!.start(), workingText!!.length, "…")
                }
                workingText = ssb
            } else {
                var matcher: Matcher? = null
                if (endPunctuationPattern?.also {
                        matcher = it.matcher(
                            workingText ?: ""
                        )
                    } != null) {
                    workingText = matcher!!.replaceFirst("")
                }
                workingText = "$workingText…"
            }
            ellipsized = true
        }
        // finally lowers programmaticChange even if setting the text throws, so later user edits
        // still update fullText.
        if (workingText != text) {
            programmaticChange = true
            try {
                text = workingText
            } finally {
                programmaticChange = false
            }
        }
        isStale = false
        // Listeners hear only transitions between the ellipsized and not-ellipsized states, not
        // every recompute.
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized
            for (listener in ellipsizeListeners) {
                listener.ellipsizeStateChanged(ellipsized)
            }
        }
    }

    interface EllipsizeListener {
        fun ellipsizeStateChanged(ellipsized: Boolean)
    }
    companion object {
        /**
         * Matches the possibly empty run of periods, commas, ellipses, semicolons, colons and
         * whitespace at the end. For example, "end, " loses ", " before the ellipsis is added.
         */
        private val DEFAULT_END_PUNCTUATION =
            Pattern.compile("[.,…;:\\s]*$", Pattern.DOTALL)
        private const val ELLIPSIS = "\u2026"
    }
}
