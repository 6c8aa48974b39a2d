/*
 * Searches the files through LoadFilesList.searchFile and returns the same FileType-grouped shape
 * as the full scan. It is not a suspend function, so it runs on the caller's thread.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.Context
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.util.LoadFilesList

fun searchFileAllListAll(context: Context, searchString: String): ArrayList<Pair<FileType, ArrayList<DataFileDto>>> {
    return LoadFilesList(context).searchFile(searchString)
}
