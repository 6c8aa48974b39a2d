package com.pelveno.viewer.document.pdfreader.ui.home.word

import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode

/**
 * The Word page's favourite list, shown while the home screen is in favourite mode.
 */
class WordFilesFavoriteObserver(private val fragment: HomeWordFragment) : Observer<ArrayList<DataFileDto>> {
    override fun onChanged(value: ArrayList<DataFileDto>) {
        if (fragment.mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
            fragment.updateDataView(value)
        }
    }
}
