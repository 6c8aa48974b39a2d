package com.pelveno.viewer.document.pdfreader.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The home screen's drawer. DrawerLayout keeps closeDrawers(Boolean) to its own package; this
 * opens it to the screen.
 */
class HomeDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    /**
     * Closes every open drawer; with [peekingOnly] only drawers shown by an edge peek would close,
     * which DrawerLayout handles itself, so nothing is closed here.
     */
    fun closeDrawers(peekingOnly: Boolean) {
        if (!peekingOnly) {
            closeDrawers()
        }
    }
}
