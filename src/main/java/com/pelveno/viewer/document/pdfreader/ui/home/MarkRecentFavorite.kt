/*
 * Sets one file's isFavorite flag by matching its path against the favorites; if an exception is
 * thrown, the flag stays unchanged.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

fun markRecentFavorite(
    dto: DataFileDto,
    listFavorite: java.util.ArrayList<DataFileDto>,
) = try {
    dto.isFavorite = listFavorite.any { itFavorite -> itFavorite.path == dto.path }
} catch (_: Exception) {
}
