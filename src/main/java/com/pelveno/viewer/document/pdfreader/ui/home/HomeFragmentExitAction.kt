/*
 * Shows the exit confirmation dialog. Choosing exit there finishes the activity that hosts the
 * fragment.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.ui.dialogs.ExitAppDialog

class HomeFragmentExitAction(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        val dialog = ExitAppDialog()
        dialog.actionExit = {
            fragment.activity?.finish()
        }
        dialog.show(fragment.activity?.supportFragmentManager)
    }

}
