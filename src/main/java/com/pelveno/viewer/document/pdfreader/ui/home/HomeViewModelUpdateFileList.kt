package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

// Marks this file as favorite when a file with the same path is in listFavorite.
fun DataFileDto.updateFavorite(listFavorite: ArrayList<DataFileDto>) {
    // An exception leaves favorite unchanged instead of reaching the caller.
    try {
        this.isFavorite = listFavorite.firstOrNull { item -> item.path == this.path } != null
    } catch (e: Exception) {
    }
}
