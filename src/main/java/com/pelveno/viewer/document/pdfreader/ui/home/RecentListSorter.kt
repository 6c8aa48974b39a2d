/*
 * Marks which recent files are favorites by matching their paths against the favorite list, then
 * sorts them by the direction and key saved in shared preferences. The flags are set in place on
 * the entries of the given list before sorting. The preference keys and fallbacks are the same
 * ones the favorites loader uses.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.pMap

internal suspend fun sortRecentList(
    model: HomeViewModel,
    listAll: ArrayList<DataFileDto>,
    listFavorite: ArrayList<DataFileDto>
): ArrayList<DataFileDto> {
    // Mark each recent file as favorite when its path is in the favorite list
    listAll.pMap { outer ->
        try {
            // Each file searches the whole favorite list, so the cost grows as recent count times
            // favorite count; an exception leaves that file's flag unchanged.
            outer.isFavorite = listFavorite.firstOrNull { inner ->
                outer.path == inner.path
            } != null
        } catch (_: Exception) {
        }
    }

    // A missing preference defaults to descending; any other stored value means ascending.
    val sortType =
        CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_TYPE", HomeSortType.SORT_MAX_TO_MIN.value)

    val sortBy =
        CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_BY", SortByType.SORT_BY_NAME.ordinal)

    // The caller gets the repository's sorted result, not listAll itself.
    return model.dataRepository.sortFile(
        listAll,
        if (sortType == HomeSortType.SORT_MAX_TO_MIN.value) HomeSortType.SORT_MAX_TO_MIN else HomeSortType.SORT_MIN_TO_MAX,
        // Map the saved ordinal back to its sort option, falling back to name
        when (sortBy) {
            SortByType.SORT_BY_NAME.ordinal -> SortByType.SORT_BY_NAME
            SortByType.SORT_BY_DATE.ordinal -> SortByType.SORT_BY_DATE
            SortByType.SORT_BY_SIZE.ordinal -> SortByType.SORT_BY_SIZE
            SortByType.SORT_BY_TYPE.ordinal -> SortByType.SORT_BY_TYPE
            SortByType.SORT_BY_OTHER.ordinal -> SortByType.SORT_BY_OTHER
            else -> SortByType.SORT_BY_NAME
        }
    )
}
