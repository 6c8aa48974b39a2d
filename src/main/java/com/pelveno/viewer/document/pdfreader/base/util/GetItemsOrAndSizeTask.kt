/*
 * Builds display text for file sizes from each DataFileDto's longSize. It can produce an item
 * count with a plural label, one file's readable size with its raw byte count, or a total over a
 * list as text or as a number. The list totals start one async job per file on Dispatchers.IO, add
 * each size into a shared AtomicLong, and wait for all of the jobs before reading the sum.
 * Exceptions are logged, and the value built up to that point is returned.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import android.text.format.Formatter

import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class GetItemsOrAndSizeTask constructor(val context: Context) {

    /**
     * For size 3 with isGreater true, this gives "3 ", the plural form for 3, a comma, then ">"
     * and the formatted size. For size 0 the number is left out and only the plural form is shown.
     * Any exception leaves the result empty.
     */
    private fun getText(size: Int, fileSize: Long, isGreater: Boolean): String {
        var text = ""
        try {
            text = if (size != 0) {
                "$size " + context.resources.getQuantityString(R.plurals.items, size)
            } else {
                context.resources.getQuantityString(R.plurals.items, size)
            } + ", " + (if (isGreater) ">" else "") + Formatter.formatFileSize(context, fileSize)
        } catch (e: Exception) {
            LoggerUtil.e("getText, $e")
        }
        return text
    }

    fun doInBackground(file: DataFileDto, callback: (size:String)->Unit): String {
        val fileSize: Long = file.longSize
        val strValue: String = Formatter.formatFileSize(context, fileSize)
        val strBytes: String =
            context.resources.getQuantityString(R.plurals.bytes, fileSize.toInt())
        return "$strValue ($fileSize $strBytes)"
    }

    fun getFileSize(file: DataFileDto): Long {
        return file.longSize
    }


    suspend fun getListFileSize(list: ArrayList<DataFileDto>, onDone: (String) -> Unit): String {
        var items = ""
        try {
            // coroutineScope returns only after every async child finishes. A failing child
            // cancels the others, and its exception reaches the catch below, which leaves items
            // empty.
            coroutineScope {
                // Sizes are added from several IO threads at once
                val totalFileSize = AtomicLong()
                list.map { pdfFile ->
                    async(Dispatchers.IO) {
                        val fileSize = pdfFile.longSize
                        totalFileSize.addAndGet(fileSize)
                    }
                }.awaitAll()

                // The resource's format gets the readable total first and then the raw byte count.
                // An empty list gives 0 for both.
                items = context.resources.getString(
                    R.string.txt_bytes_file_format,
                    Formatter.formatFileSize(
                        context,
                        totalFileSize.get()
                    ),
                    totalFileSize.get().toString(),
                )
            }
        } catch (e: Exception) {
            LoggerUtil.e("getListFileSize, $e")
        }
        return items
    }

    suspend fun getListFileSizeLong(list: ArrayList<DataFileDto>): Long {
        // Sizes are added from several IO threads at once
        val totalFileSize = AtomicLong()
        try {
            coroutineScope {
                list.map { pdfFile ->
                    async(Dispatchers.IO) {
                        totalFileSize.addAndGet(pdfFile.longSize)
                    }
                }.awaitAll()
                // The block's value is discarded. The total is read again after the try, so a
                // caught failure still returns whatever partial sum was reached.
                totalFileSize.get()
            }
        } catch (e: Exception) {
            LoggerUtil.e("getListFileSize, $e")
        }
        return totalFileSize.get()
    }

}
