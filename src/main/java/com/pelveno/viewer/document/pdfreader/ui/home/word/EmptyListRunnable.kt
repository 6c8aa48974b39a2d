package com.pelveno.viewer.document.pdfreader.ui.home.word

/**
 * Clears the Word page's rows.
 */
class EmptyListRunnable(private val fragment: HomeWordFragment) : Runnable {
    override fun run() {
        fragment.mAdapter.updateData(arrayListOf())
    }
}
