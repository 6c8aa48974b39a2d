/*
 * Applies a chosen sort order. It shows loading and asks the view model to sort by the chosen
 * field and home sort type, passing false as the first flag.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.SortByType

class HomeFragmentSortClick(
    private val fragment: HomeFragment
) : (SortByType, HomeSortType) -> Unit {

    override fun invoke(sortByType: SortByType, homeSortType: HomeSortType) {
        fragment.showLoadingContainer(true)
        fragment.mViewModel?.sortNormal(false, homeSortType, sortByType)
    }

}
