/*
 * Collects the repository's favorite entries into a new list and marks each as favorite, with no
 * icons and no sorting.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

internal fun loadRecentFavorites(model: HomeViewModel): ArrayList<DataFileDto> {
    val target = arrayListOf<DataFileDto>()
    target.addAll(model.dataRepository.getAllFavoriteNormal())
    target.forEach { it.isFavorite = true }
    return target
}
