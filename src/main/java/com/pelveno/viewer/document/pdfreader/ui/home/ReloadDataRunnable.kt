package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode

/**
 * Reloads the list of the current display mode: documents are scanned again, recents and
 * favourites read again from the database. Their observers hide the loading view.
 */
class ReloadDataRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        val viewModel = fragment.mViewModel ?: return
        when (viewModel.mDisplayViewMode) {
            HomeDisplayViewMode.MODE_RECENT -> viewModel.getListRecent()
            HomeDisplayViewMode.MODE_FAVORITE -> viewModel.getListFavorite()
            else -> fragment.context?.let { viewModel.loadFileList(it) }
        }
    }
}
