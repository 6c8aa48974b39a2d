/*
 * After one layout pass, tells the doc view whether the keyboard is shown, runs and clears any
 * pending runnable on xls, then forces a layout.
 */
package pdfreader.file.ui.editor

import android.view.ViewTreeObserver

//  ── Show Keyboard Layout Listener ──────────────────────────────────────────
class ShowKeyboardLayoutListener(val observer: ViewTreeObserver,
                                 val docView: DocView?, val show: Boolean, val xls: PRViewXls) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        observer.removeOnGlobalLayoutListener(this)
        docView?.onShowKeyboard(show)
        xls.mShowHideKeyboardRunnable?.let {
            it.run()
            xls.mShowHideKeyboardRunnable = null
        }
        xls.layoutNow()
    }
}
