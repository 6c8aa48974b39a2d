package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.util.pMap

/**
 * Sets the favorite flag on each passed file itself, matched by path; empty favorites clears every
 * flag.
 */
suspend fun HomeViewModel.searchRecentFiles(
    list: ArrayList<DataFileDto>, favorites: ArrayList<DataFileDto>
) = list.pMap { file ->
    // Mark the recent file as favorite when it also appears in the favorites list
    markRecentFavorite(file, favorites)
    file
}
