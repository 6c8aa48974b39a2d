/*
 * Sends sheet bar clicks to the button handler when id is 0, and otherwise to the menu handler.
 */
package pdfreader.file.ui.editor

import android.view.View

class SheetBarClickListener(val target: PRViewXls, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) { when (id) { 0 -> PRViewXls.onSheetBarButtonClick(this.target, view) else -> PRViewXls.onSheetBarMenuClick(this.target, view) } }
}
