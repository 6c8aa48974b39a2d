/*
 * setItemMenuRes builds the row with one vertical child per menu item, holding an ImageView at
 * index 0 and a TextView at index 1, each weighted to an equal share of the width. Every style
 * setter stores its value and calls refreshItems, which restyles all children from those fields
 * and selectedIndex, so setters may run before or after the menu is set. A tap goes through
 * select, which updates selectedIndex, restyles and then calls the listener.
 */
package com.pelveno.viewer.document.pdfreader.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.MenuRes

/**
 * The home screen's bottom bar: one item per entry of a menu resource, an icon over its title.
 * The selected item shows its icon from the "selected" menu in the active tint, on the indicator
 * colour; a line runs along the top. Tapping another item selects it and reports its index.
 */
class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var menu: Menu? = null
    /**
     * Icons for the active item; when this is null, the icon from menu is used.
     */
    private var menuSelected: Menu? = null
    private var itemTextColor = Color.BLACK
    private var itemIconTint = Color.GRAY
    private var itemIconTintActive = Color.BLACK
    /**
     * For this and itemIconSize, zero keeps the platform default because refreshItems applies only
     * positive values.
     */
    private var itemTextSize = 0f
    private var itemIconSize = 0f
    private var barIndicatorColor = Color.TRANSPARENT
    /**
     * The stroke width equals one density unit, so the top line is one dp thick.
     */
    private val lineTopPaint = Paint().apply { strokeWidth = resources.displayMetrics.density }
    private var onItemSelected: ((Int) -> Unit)? = null
    /**
     * Starts at 0, so the first item is active, and rebuilding the menu keeps the index.
     */
    private var selectedIndex = 0

    init {
        orientation = HORIZONTAL
        // LinearLayout skips onDraw when it has no background unless this flag is cleared; without
        // it the top line would not be drawn.
        setWillNotDraw(false)
    }

    fun setItemMenuRes(@MenuRes menuRes: Int) {
        menu = inflateMenu(menuRes)
        buildItems()
    }

    fun setItemMenuResSelected(@MenuRes menuRes: Int) {
        menuSelected = inflateMenu(menuRes)
        refreshItems()
    }

    fun setItemTextColor(color: Int) {
        itemTextColor = color
        refreshItems()
    }

    fun setItemIconTintActive(color: Int) {
        itemIconTintActive = color
        refreshItems()
    }

    fun setItemIconTint(color: Int) {
        itemIconTint = color
        refreshItems()
    }

    /** Text size in pixels. */
    fun setItemTextSize(size: Float) {
        itemTextSize = size
        refreshItems()
    }

    /** Icon size in pixels. */
    fun setItemIconSize(size: Float) {
        itemIconSize = size
        refreshItems()
    }

    fun setBarIndicatorColor(color: Int) {
        barIndicatorColor = color
        refreshItems()
    }

    fun setLineTopColor(color: Int) {
        lineTopPaint.color = color
        invalidate()
    }

    fun setOnItemSelected(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    /**
     * PopupMenu only provides an empty Menu to inflate into and is never shown.
     */
    private fun inflateMenu(menuRes: Int): Menu =
        PopupMenu(context, this).menu.also { MenuInflater(context).inflate(menuRes, it) }

    private fun buildItems() {
        // Old items are removed first, so a second call replaces the items rather than appending
        // them; a null menu leaves the bar empty.
        removeAllViews()
        val items = menu ?: return
        for (index in 0 until items.size()) {
            val item = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                addView(ImageView(context))
                addView(TextView(context).apply {
                    text = items.getItem(index).title
                    gravity = Gravity.CENTER
                })
                setOnClickListener { select(index) }
            }
            addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        refreshItems()
    }

    private fun select(index: Int) {
        // Tapping the active item again neither restyles the bar nor notifies the listener.
        if (index == selectedIndex) {
            return
        }
        selectedIndex = index
        refreshItems()
        onItemSelected?.invoke(index)
    }

    private fun refreshItems() {
        for (index in 0 until childCount) {
            val active = index == selectedIndex
            // These casts rely on the child layout built by buildItems.
            val item = getChildAt(index) as LinearLayout
            val icon = item.getChildAt(0) as ImageView
            val title = item.getChildAt(1) as TextView
            val source = if (active) menuSelected ?: menu else menu
            // With a selected menu of 3 items and an active index of 3, takeIf yields null and the
            // item shows no icon; there is no fallback to menu in that case.
            icon.setImageDrawable(source?.takeIf { index < it.size() }?.getItem(index)?.icon)
            icon.setColorFilter(if (active) itemIconTintActive else itemIconTint)
            if (itemIconSize > 0f) {
                icon.layoutParams = LayoutParams(itemIconSize.toInt(), itemIconSize.toInt())
            }
            // Inactive titles take the icon tint, not itemTextColor.
            title.setTextColor(if (active) itemTextColor else itemIconTint)
            if (itemTextSize > 0f) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)
            }
            item.setBackgroundColor(if (active) barIndicatorColor else Color.TRANSPARENT)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The line runs at y 0 across the full width and is painted before dispatchDraw draws the
        // children.
        canvas.drawLine(0f, 0f, width.toFloat(), 0f, lineTopPaint)
    }
}
