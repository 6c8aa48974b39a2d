/*
 * Re-sorts the home list that mDisplayViewMode selects and saves the chosen order. The sort order
 * and sort key go to shared preferences first. The matching LiveData list is then sorted on the IO
 * dispatcher and replaced on the main thread, and currentSortType is updated last.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import androidx.lifecycle.viewModelScope
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun HomeViewModel.sortNormalTask(isChangeSortType: Boolean, sortType: HomeSortType, sortBy: SortByType) {
    viewModelScope.launch {
        var newSortType = sortType
        // With the flag set, the direction flips: SORT_MAX_TO_MIN becomes SORT_MIN_TO_MAX, and any
        // other value becomes SORT_MAX_TO_MIN.
        if (isChangeSortType) {
            newSortType =
                if (newSortType == HomeSortType.SORT_MAX_TO_MIN) HomeSortType.SORT_MIN_TO_MAX else HomeSortType.SORT_MAX_TO_MIN
        }

        // The order is stored by its value field, but the key on the next line is stored by enum
        // ordinal.
        CommonSharedPreferences.getInstance().putInt("PRE_KEY_SORT_TYPE", newSortType.value)
        CommonSharedPreferences.getInstance().putInt("PRE_KEY_SORT_BY", sortBy.ordinal)
        when (mDisplayViewMode) {
            HomeDisplayViewMode.MODE_DOCUMENT -> {
                // Each FileType group is sorted on its own, and the groups keep their order. A
                // null list becomes an empty one.
                val items = mFilesList.value
                val tmpList = ArrayList<Pair<FileType, ArrayList<DataFileDto>>>()
                withContext(Dispatchers.IO) {
                    items?.forEach {
                        val listPdf = ArrayList<DataFileDto>()
                        listPdf.addAll(dataRepository.sortFile(it.second, newSortType, sortBy))
                        tmpList.add(Pair(it.first, listPdf))
                    }
                }

                // A new list is assigned, not the old one changed, so observers get a fresh
                // instance.
                mFilesList.value = tmpList
            }
            HomeDisplayViewMode.MODE_RECENT -> {
                val listRecent = mRecentList.value
                val tmpList = ArrayList<DataFileDto>()
                withContext(Dispatchers.IO) {
                    tmpList.addAll(dataRepository.sortFile(listRecent, newSortType, sortBy))
                }

                mRecentList.value = tmpList
            }
            HomeDisplayViewMode.MODE_FAVORITE -> {
                val listFavorite = mFavoriteList.value
                val tmpList = ArrayList<DataFileDto>()
                withContext(Dispatchers.IO) {
                    tmpList.addAll(dataRepository.sortFile(listFavorite, newSortType, sortBy))
                }

                mFavoriteList.value = tmpList
            }
            else -> {}
        }
        // For modes other than these three, only the preferences and this field change.
        currentSortType = newSortType
    }
}
