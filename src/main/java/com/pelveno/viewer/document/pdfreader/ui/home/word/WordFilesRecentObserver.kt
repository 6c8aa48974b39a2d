package com.pelveno.viewer.document.pdfreader.ui.home.word

import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode

/**
 * The Word page's recent list, shown while the home screen is in recent mode.
 */
class WordFilesRecentObserver(private val fragment: HomeWordFragment) : Observer<ArrayList<DataFileDto>> {
    override fun onChanged(value: ArrayList<DataFileDto>) {
        if (fragment.mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) {
            fragment.updateDataView(value)
        }
    }
}
