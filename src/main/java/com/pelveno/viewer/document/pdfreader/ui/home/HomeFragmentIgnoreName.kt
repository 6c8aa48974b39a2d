/*
 * Name callback that accepts a new name and ignores it.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

object HomeFragmentIgnoreName : (String) -> Unit {

    override fun invoke(newName: String) {
        // Intentionally does nothing.
    }

}
