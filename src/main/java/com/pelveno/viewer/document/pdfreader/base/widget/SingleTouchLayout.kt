package com.pelveno.viewer.document.pdfreader.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Root of the base screen layout. It hands a touch to one child only, so two buttons can't be
 * pressed at once by two fingers.
 */
class SingleTouchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        isMotionEventSplittingEnabled = false
    }
}
