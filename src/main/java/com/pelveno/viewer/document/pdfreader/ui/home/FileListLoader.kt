package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.util.pMap

/**
 * Updates favorite flags in place across every type group; callers read listAll afterwards.
 */
internal suspend fun loadFileList(
    listAll: ArrayList<Pair<FileType, ArrayList<DataFileDto>>>,
    listFavorite: ArrayList<DataFileDto>
) {
    // Mark files of every type group as favorite when their path is in the favorite list
    listAll.map { pair ->
        pair.second.pMap { outer ->
            try {
                // A thrown exception keeps this file's previous flag.
                outer.isFavorite = listFavorite.firstOrNull { inner ->
                    outer.path == inner.path
                } != null
            } catch (_: Exception) {
            }
        }
    }
}
