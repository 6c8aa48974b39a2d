/*
 * No-argument callback that ignores every call made to it.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

object HomeFragmentFileOptionNoop : () -> Unit {

    override fun invoke() {
        // Intentionally does nothing.
    }

}
