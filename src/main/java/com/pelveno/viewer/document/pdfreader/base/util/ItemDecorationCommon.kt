/*
 * Draws the base_divider drawable under RecyclerView children after they are drawn, so the line
 * sits on top. It spans the width between the left and right padding. A null context loads no
 * drawable, so nothing visible is drawn.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelveno.viewer.document.pdfreader.R

class ItemDecorationCommon(context: Context?) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    init {
        context?.let {
            divider = ContextCompat.getDrawable(it, R.drawable.base_divider)
        }
    }

    private fun drawBetween(parent: RecyclerView, c: Canvas) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // With more than one child, the last child attached to the view gets no divider, so 5
        // children give 4 dividers. A single child still gets one.
        val childCount = if (parent.childCount > 1) {
            parent.childCount - 1
        } else {
            parent.childCount
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height, or 0 when the drawable is null.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        drawBetween(parent, c)
    }
}
