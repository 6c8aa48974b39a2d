/*
 * Defers restoreLayout with the saved cell until the next global layout pass, and fires only once.
 */
package pdfreader.file.ui.editor

import android.view.ViewTreeObserver

//   ─── Pending layout restoration ─────────────────────────────────────────
class LayoutRestoreListener(val observer: ViewTreeObserver, val xls: PRViewXls,
                            val savedCell: String) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering before the restore means later layout passes never repeat it.
        observer.removeOnGlobalLayoutListener(this)
        xls.restoreLayout(savedCell)
    }
}
