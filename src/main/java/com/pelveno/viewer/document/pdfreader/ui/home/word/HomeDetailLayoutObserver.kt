package com.pelveno.viewer.document.pdfreader.ui.home.word

import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.base.model.HomeDetailLayoutType

/**
 * Switches the Word page's list between the list and the grid layout.
 */
class HomeDetailLayoutObserver(private val fragment: HomeWordFragment) : Observer<HomeDetailLayoutType> {
    override fun onChanged(value: HomeDetailLayoutType) {
        fragment.mAdapter.changeLayoutType(value)
    }
}
