/*
 * One click listener type serving three targets: the toolbar handler of PRViewXls, dismissing the
 * lost-internet dialog, or the NUIDocView handler.
 */
package pdfreader.file.ui.editor

import android.view.View
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogLostInternet

/**
 * Private, so each public constructor pairs its target with the matching id and the casts in
 * onClick hold.
 */
class SharedClickListener private constructor(val target: Any, val id: Int) : View.OnClickListener {
    constructor(internet: DialogLostInternet) : this(internet, 1)
    constructor(view: NUIDocView) : this(view, 2)
    constructor(xls: PRViewXls) : this(xls, 0)

    override fun onClick(v: View) {
        when (id) {
            0 -> PRViewXls.onToolbarButtonClick(target as PRViewXls, v)
            1 -> (target as DialogLostInternet).dismissAllowingStateLoss()
            else -> NUIDocView.onDocViewClick(target as NUIDocView, v)
        }
    }
}
