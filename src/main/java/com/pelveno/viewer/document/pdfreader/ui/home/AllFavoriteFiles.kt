/*
 * Copies the repository's favorites into a new list and sets favorite to true on every entry, so
 * callers can rely on the flag.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

suspend fun HomeViewModel.allFavoriteFiles(): ArrayList<DataFileDto> {
    val favoriteList = ArrayList<DataFileDto>()
    favoriteList.addAll(dataRepository.getAllFavoriteNormal())
    for (file in favoriteList) {
        file.favorite = true
    }
    return favoriteList
}
