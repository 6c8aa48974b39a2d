/*
 * Builds the home screen's full file list by delegating to LoadFilesList.scanFile, which returns
 * files grouped and paired with their FileType.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.Context
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.util.LoadFilesList

suspend fun loadFileListListAll(context: Context): ArrayList<Pair<FileType, ArrayList<DataFileDto>>> {
    return LoadFilesList(context).scanFile()
}
