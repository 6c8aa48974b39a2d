package com.pelveno.viewer.document.pdfreader.ui.home.word

import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode

/**
 * The Word page's document list, shown while the home screen is in document mode.
 */
class WordFilesListObserver(private val fragment: HomeWordFragment) : Observer<ArrayList<DataFileDto>> {
    override fun onChanged(value: ArrayList<DataFileDto>) {
        if (fragment.mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) {
            fragment.updateDataView(value)
        }
    }
}
