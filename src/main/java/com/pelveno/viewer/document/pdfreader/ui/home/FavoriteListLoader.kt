/*
 * Builds the home screen's favorites list. It collects the repository's favorite entries into a
 * new list, marks each one as favorite and gives it an icon for its file type. It then sorts the
 * list using the direction and key saved in shared preferences. A saved key it does not recognise
 * falls back to sorting by name.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences

internal fun loadFavoriteList(model: HomeViewModel): ArrayList<DataFileDto> {
    val target = arrayListOf<DataFileDto>()
    target.addAll(model.dataRepository.getAllFavoriteNormal())

    // map is used only for its side effects: each entry is changed in place and the mapped result
    // is thrown away.
    target.map {
        it.isFavorite = true
        it.iconData = IconDataParcelable(
            0,
            FileConstant.getInstance().loadMimeIcon(it.fileType)
        )
    }

    // A missing preference gives descending order; any stored value other than SORT_MAX_TO_MIN's
    // value means ascending.
    val sortType =
        CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_TYPE", HomeSortType.SORT_MAX_TO_MIN.value)

    // The key is stored as an enum ordinal, so reordering SortByType would change what saved
    // values mean.
    val sortBy =
        CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_BY", SortByType.SORT_BY_NAME.ordinal)

    return model.dataRepository.sortFile(
        target,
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
