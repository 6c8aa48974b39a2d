/*
 * Waits one layout pass, removes itself, and only for a DocExcelView scrolls the selected cell
 * above the keyboard.
 */
package pdfreader.file.ui.editor

import android.view.ViewTreeObserver

//    ── Show Keyboard Scroll Listener ──────────────────
class ShowKeyboardScrollListener(val observer: ViewTreeObserver,
                                 val docView: DocView?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        observer.removeOnGlobalLayoutListener(this)
        (docView as? DocExcelView)?.scrollSelectedCellAboveKeyboard()
    }
}
