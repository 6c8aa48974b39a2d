/*
 * Routes a click to one of two PRViewXls static handlers, chosen by the id fixed at construction.
 */
package pdfreader.file.ui.editor

import android.view.View

class EditorClickListener(val target: PRViewXls, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> PRViewXls.onEditorButtonClick(target, v)
            else -> PRViewXls.onEditorMenuClick(target, v)
        }
    }
}
