/*
 * Observes either the home detail layout type or the recent-files list for HomeFragment, choosing
 * by classId. With 0 it updates the header's right icon. With any other value it passes the recent
 * list to the shared view model and hides loading.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeDetailLayoutType

class LayoutTypeOrRecentObserver(
    private val fragment: HomeFragment,
    private val classId: Int
) : Observer<Any?> {

    override fun onChanged(detailLayoutType: Any?) {
        when (classId) {
            0 -> {
                detailLayoutType as HomeDetailLayoutType
                // The icon shows the layout the user can switch to: the list layout shows the grid
                // icon, and the grid layout shows the list icon. The white variants are used
                // except on the All tab in light mode.
                if (detailLayoutType == HomeDetailLayoutType.LIST_LAYOUT) {
                    fragment.mBinding?.homeFragmentHeaderView?.setIconRightAction(
                        if (fragment.mIsAllTab && !fragment.mIsDarkMode) R.drawable.ic_grid else R.drawable.ic_grid_white
                    )
                } else {
                    fragment.mBinding?.homeFragmentHeaderView?.setIconRightAction(
                        if (fragment.mIsAllTab && !fragment.mIsDarkMode) R.drawable.ic_list else R.drawable.ic_list_white
                    )
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val recentFile = detailLayoutType as ArrayList<DataFileDto>
                fragment.mShareDataViewModel.loadListRecent(recentFile)
                fragment.hideLoading()
            }
        }
    }
}
