/*
 * Passes the path of each given file to commonFileDao.deleteList in one call, which is made even
 * for an empty list.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

suspend fun DataRepository.deleteListFile(list: ArrayList<DataFileDto>) {
    val files: ArrayList<String> = ArrayList()
    for (file in list) {
        files.add(file.path)
    }
    this.commonFileDao.deleteList(files)
}
