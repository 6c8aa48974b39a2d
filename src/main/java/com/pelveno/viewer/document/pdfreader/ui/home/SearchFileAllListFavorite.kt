/*
 * Copies all favorites from the repository and sets their favorite property. Unlike the other
 * favorite loaders here, it assigns no icon.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

fun searchFileAllListFavorite(model: HomeViewModel): ArrayList<DataFileDto> {
    val listFavorite = arrayListOf<DataFileDto>()
    listFavorite.addAll(model.dataRepository.getAllFavoriteNormal())
    listFavorite.forEach {
        it.favorite = true
    }
    return listFavorite
}
