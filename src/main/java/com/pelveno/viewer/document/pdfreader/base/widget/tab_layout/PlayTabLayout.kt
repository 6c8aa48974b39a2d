package com.pelveno.viewer.document.pdfreader.base.widget.tab_layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pelveno.viewer.document.pdfreader.base.widget.tab_layout.core.TouchableTabLayout

/**
 * The home tab strip: a [TouchableTabLayout] on a band that takes the colour of the chosen tab.
 * When a tab is chosen (touched, or its page shown) the band's colour moves to that tab's colour,
 * and the colour it ends on is handed to the callback of [setMOnAnimationColorEnd].
 */
class PlayTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TouchableTabLayout.TabClickListener {

    val tabLayout: TouchableTabLayout = TouchableTabLayout(context)

    private var colorResIds = IntArray(0)
    private var mOnAnimationColorEnd: ((Int) -> Unit)? = null
    private var targetColor: Int? = null
    private var colorAnimator: ValueAnimator? = null

    init {
        // Set before the pager is joined: the tab layout hands the listener to its page callback then.
        tabLayout.tabClickListener = this
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Colour resource ids, one per tab in tab order. */
    fun setColors(colors: IntArray) {
        colorResIds = colors
        showColorOf(tabLayout.selectedTabPosition.coerceAtLeast(0))
    }

    fun setMOnAnimationColorEnd(listener: (Int) -> Unit) {
        mOnAnimationColorEnd = listener
    }

    override fun onTabClicked(position: Int, isSelected: Boolean, event: MotionEvent?, isPageChanged: Boolean) {
        showColorOf(position)
    }

    private fun showColorOf(position: Int) {
        val resId = colorResIds.getOrNull(position) ?: return
        val end = ContextCompat.getColor(context, resId)
        if (end == targetColor) {
            return
        }
        targetColor = end
        val start = (background as? ColorDrawable)?.color ?: end
        colorAnimator?.cancel()
        colorAnimator = ValueAnimator.ofArgb(start, end).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A colour overtaken by a newer choice is not reported.
                    if (targetColor == end) {
                        mOnAnimationColorEnd?.invoke(end)
                    }
                }
            })
            start()
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 300L
    }
}
