package com.pelveno.viewer.document.pdfreader.ui.home.word

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

/**
 * Shows the given files as the Word page's rows.
 */
class UpdateListRunnable(
    private val fragment: HomeWordFragment,
    private val list: ArrayList<DataFileDto>
) : Runnable {
    override fun run() {
        fragment.mAdapter.updateData(list)
    }
}
