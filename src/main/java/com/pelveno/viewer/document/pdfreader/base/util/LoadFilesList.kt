/*
 * Finds document files through the MediaStore files table, turns each row into a DataFileDto and
 * returns them grouped by type and sorted by the user's stored sort preferences. scanFile and
 * searchFile are the entry points, and each runs a private query method (listDocs or
 * searchDocsFile). That method resolves the content URI from getUrlUri, requests a media scan,
 * queries by file-extension patterns and builds each row through createListParcelables. The entry
 * point then sorts every group in place with SortListFiles. The Context is held weakly, so once it
 * is collected the query returns null and the entry points return an empty list.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Date

open class LoadFilesList(context: Context) {
    /**
     * Held weakly so this loader does not keep a Context alive; once it is cleared, listDocs and
     * searchDocsFile return null.
     */
    private val context: WeakReference<Context?> = WeakReference(context)

    init {
        // The returned value is not used
        CommonSharedPreferences.getInstance().getBoolean("PREFERENCE_KEY_SHOW_HIDDEN_FILE", false)
    }

    private fun checkFile(dateThreshold: Date, sourceFile: File, showAllFile: Boolean): Boolean {
        return (dateThreshold.compareTo(Date(sourceFile.lastModified())) != 1 && !sourceFile.isDirectory)
                && (FileConstant.instance.getTypeOfFile(sourceFile.path) != FileType.TYPE_OTHER.ordinal)
                && (showAllFile || !sourceFile.isHidden)
    }

    /**
     * Returns six (type, files) pairs in a fixed order: TYPE_ALL first, then PDF, WORD, EXCEL, PPT
     * and OTHER. Every accepted file goes into the TYPE_ALL list and into exactly one of the other
     * five. It returns null when the Context is gone, when there is no volume URI or when anything
     * throws. It returns an empty list with no pairs when the resolver yields a null cursor.
     */
    private fun listDocs(): ArrayList<Pair<FileType, ArrayList<DataFileDto>>>? {
        val allFiles = ArrayList<DataFileDto>()
        val pdfs = ArrayList<DataFileDto>()
        val words = ArrayList<DataFileDto>()
        val excels = ArrayList<DataFileDto>()
        val powerPoints = ArrayList<DataFileDto>()
        val others = ArrayList<DataFileDto>()


        try {
            val context = this.context.get() ?: return null
            val uri = getUrlUri() ?: return null
            // Requests a scan of the URI's path with a wildcard MIME type; the call is
            // asynchronous and has no callback, so the query below does not wait for it.
            MediaScannerConnection.scanFile(
                context, arrayOf(uri.path), arrayOf("*/*"), null
            )
            // Column order matters: the loop reads SIZE by index 1 and _ID by index 2, so
            // reordering this array breaks those reads.
            val projection = arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE,
                MediaStore.Files.FileColumns._ID
            )

            // Each pattern binds, in order, to one "like ?" in selection. There are 33 patterns
            // and 33 placeholders, so adding an extension needs one more placeholder as well. A
            // row matches when its file path ends with any of these patterns.
            val selectionArgs = arrayOf(
                "%.pdf",
                "%.doc",
                "%.docx",
                "%.txt",
                "%.rtf",
                "%.odt",
                "%.html",
                "%.xml",
                "%.text/x-asm",
                "%.def",
                "%.in",
                "%.rc",
                "%.list",
                "%.log",
                "%.pl",
                "%.prop",
                "%.properties",
                "%.msg",
                "%.odt",
                "%.pages",
                "%.wpd",
                "%.wps",
                "%.xlsx",
                "%.xls",
                "%.xml",
                "%.ppt",
                "%.pptx",
                "%.xps",
                "%.xhtml",
                "%.epub",
                "%.js",
                "%.json",
                "%.md"
            )
            val selection = "${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ?"

            // Collections.sort in scanFile and searchFile is stable, so this newest-first order
            // survives among items the comparator ranks equal.
            context.contentResolver?.query(
                uri, projection, selection, selectionArgs, "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            ).use { cursor ->
                if (cursor == null) return ArrayList()
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        // A null _ID becomes 0, giving a content URI ending in /0 rather than
                        // skipping the row.
                        val id = if (cursor.isNull(2)) null else cursor.getLong(2)
                        val uri = Uri.withAppendedPath(uri, "" + (id ?: 0L))
                        val size = cursor.getLong(1)
                        val columnData = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        // Zero-size rows are skipped, and so are rows whose path is not found on
                        // disk.
                        if (uri != null && size > 0) {
                            val file = File(columnData)
                            if (file.exists()) {
                                val dataFileDto = createListParcelables(file, uri)
                                allFiles.add(dataFileDto)
                                // fileType is an Int ordinal of FileType, so it is matched against
                                // ordinals; any other value, including TYPE_OTHER, lands in
                                // others.
                                when (dataFileDto.fileType) {
                                    FileType.TYPE_PDF.ordinal -> {
                                        pdfs.add(dataFileDto)
                                    }

                                    FileType.TYPE_WORD.ordinal -> {
                                        words.add(dataFileDto)
                                    }

                                    FileType.TYPE_EXCEL.ordinal -> {
                                        excels.add(dataFileDto)
                                    }

                                    FileType.TYPE_PPT.ordinal -> {
                                        powerPoints.add(dataFileDto)
                                    }

                                    else -> {
                                        others.add(dataFileDto)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return arrayListOf(
                Pair(FileType.TYPE_ALL, allFiles),
                Pair(FileType.TYPE_PDF, pdfs),
                Pair(FileType.TYPE_WORD, words),
                Pair(FileType.TYPE_EXCEL, excels),
                Pair(FileType.TYPE_PPT, powerPoints),
                Pair(FileType.TYPE_OTHER, others)
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same flow and result shape as listDocs, with an optional file-name filter. DISPLAY_NAME is
     * added to the projection as the fourth column, so indexes 1 and 2 still hold SIZE and _ID.
     */
    private fun searchDocsFile(query: String): ArrayList<Pair<FileType, ArrayList<DataFileDto>>>? {
        val allFiles = ArrayList<DataFileDto>()
        val pdfs = ArrayList<DataFileDto>()
        val words = ArrayList<DataFileDto>()
        val excels = ArrayList<DataFileDto>()
        val powerPoints = ArrayList<DataFileDto>()
        val others = ArrayList<DataFileDto>()

        try {
            val context = this.context.get() ?: return null
            val uri = getUrlUri() ?: return null
            MediaScannerConnection.scanFile(context, arrayOf(uri.path), arrayOf("*/*"), null)
            val projection = arrayOf(
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME
            )
            // A blank query adds no filter. Otherwise, for the query "tax", the selection ends
            // with ") and DISPLAY_NAME LIKE ?" and "%tax%" is appended as the 34th argument. A %
            // or _ typed in the query acts as a LIKE wildcard.
            val queryFile = if (query.isBlank()) "" else " and ${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?"
            val queryValue = if (query.isBlank()) null else "%${query}%"
            // The parentheses keep the 33 extension ORs together, so the AND with the name filter
            // applies to all of them and not only to the last one.
            val selection = "(${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? " +
                    "or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ? or ${MediaStore.MediaColumns.DATA} like ?" +
                    ")$queryFile"

            val selectionArgs = arrayListOf<String>(
                "%.pdf",
                "%.doc",
                "%.docx",
                "%.txt",
                "%.rtf",
                "%.odt",
                "%.html",
                "%.xml",
                "%.text/x-asm",
                "%.def",
                "%.in",
                "%.rc",
                "%.list",
                "%.log",
                "%.pl",
                "%.prop",
                "%.properties",
                "%.msg",
                "%.odt",
                "%.pages",
                "%.wpd",
                "%.wps",
                "%.xlsx",
                "%.xls",
                "%.xml",
                "%.ppt",
                "%.pptx",
                "%.xps",
                "%.xhtml",
                "%.epub",
                "%.js",
                "%.json",
                "%.md"
            )
            // Must be appended after the 33 extension patterns, because its placeholder comes last
            // in selection.
            queryValue?.let { selectionArgs.add(it) }

            context.contentResolver?.query(
                uri, projection, selection, selectionArgs.toTypedArray(), "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            ).use { cursor ->
                if (cursor == null) return ArrayList()
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val id = if (cursor.isNull(2)) null else cursor.getLong(2)
                        val uri = Uri.withAppendedPath(uri, "" + (id ?: 0L))
                        val size = cursor.getLong(1)
                        val columnData = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        if (uri != null && size > 0) {
                            val file = File(columnData)
                            if (file.exists()) {
                                val dataFileDto = createListParcelables(file, uri)
                                allFiles.add(dataFileDto)
                                when (dataFileDto.fileType) {
                                    FileType.TYPE_PDF.ordinal -> {
                                        pdfs.add(dataFileDto)
                                    }

                                    FileType.TYPE_WORD.ordinal -> {
                                        words.add(dataFileDto)
                                    }

                                    FileType.TYPE_EXCEL.ordinal -> {
                                        excels.add(dataFileDto)
                                    }

                                    FileType.TYPE_PPT.ordinal -> {
                                        powerPoints.add(dataFileDto)
                                    }

                                    else -> {
                                        others.add(dataFileDto)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return arrayListOf(
                Pair(FileType.TYPE_ALL, allFiles),
                Pair(FileType.TYPE_PDF, pdfs),
                Pair(FileType.TYPE_WORD, words),
                Pair(FileType.TYPE_EXCEL, excels),
                Pair(FileType.TYPE_PPT, powerPoints),
                Pair(FileType.TYPE_OTHER, others)
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * If length() throws NumberFormatException during formatting, size stays 0 and lengthFile
     * stays empty. date takes lastModified, and dateModification is it formatted.
     */
    fun createListParcelables(baseFile: File, uri: Uri): DataFileDto {
        var size = 0L
        var lengthFile = ""
        if (baseFile.length() != -1L) {
            try {
                size = baseFile.length()
                lengthFile = UtilsApp.formatStorage(UtilsApp.convertStorageSize(size))
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
        }

        // The type code comes from the path alone; the same Int decides the group in the query
        // methods and picks the icon below.
        val fileTypes = FileConstant.instance.getTypeOfFile(baseFile.path)
        return DataFileDto(
            path = baseFile.path,
            name = baseFile.name,
            fileType = fileTypes,
            sizeString = lengthFile,
            longSize = size,
            date = baseFile.lastModified(),
            dateModification = UtilsApp.formatDate(baseFile.lastModified()),
            uriString = uri.toString(),
            isHidden = baseFile.isHidden,
            iconData = IconDataParcelable(0, FileConstant.instance.loadMimeIcon(fileTypes))
        )
    }


    /**
     * Chooses the MediaStore files URI to query. Before Android 10 (Q) it is always the "external"
     * URI. From Q on, it still uses "external" if the primary external volume is listed, otherwise
     * the first listed volume name. With no volumes it returns null, which makes the query methods
     * return null. It uses ReaderApp's context rather than the weak one, and it is open so
     * subclasses can supply another URI.
     */
    open fun getUrlUri(): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return MediaStore.Files.getContentUri("external")
        }
        val volumeNames = MediaStore.getExternalVolumeNames(ReaderApp.context())
        return when {
            volumeNames.contains(MediaStore.VOLUME_EXTERNAL_PRIMARY) -> MediaStore.Files.getContentUri("external")
            volumeNames.isNotEmpty() -> MediaStore.Files.getContentUri(volumeNames.iterator().next())
            else -> null
        }
    }

    /**
     * Loads all matching documents and sorts each group in place by the stored preferences; a null
     * from listDocs becomes an empty list. The query runs on the caller's thread or dispatcher,
     * since nothing here switches context.
     */
    suspend fun scanFile(): ArrayList<Pair<FileType, ArrayList<DataFileDto>>> {
        val originalArrayList: ArrayList<Pair<FileType, ArrayList<DataFileDto>>> = listDocs() ?: ArrayList()
        // Defaults are SORT_MAX_TO_MIN and SORT_BY_NAME.
        val sortListType: Int = CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_TYPE", HomeSortType.SORT_MAX_TO_MIN.value)
        val sortBy: Int = CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_BY", SortByType.SORT_BY_NAME.ordinal)
        // PRE_KEY_SORT_BY stores a SortByType ordinal, and a stored value that matches none of the
        // five, such as -1, falls back to SORT_BY_NAME. PRE_KEY_SORT_TYPE is passed to
        // SortListFiles unchanged.
        val sortByType = when (sortBy) {
            SortByType.SORT_BY_NAME.ordinal -> SortByType.SORT_BY_NAME
            SortByType.SORT_BY_DATE.ordinal -> SortByType.SORT_BY_DATE
            SortByType.SORT_BY_SIZE.ordinal -> SortByType.SORT_BY_SIZE
            SortByType.SORT_BY_TYPE.ordinal -> SortByType.SORT_BY_TYPE
            SortByType.SORT_BY_OTHER.ordinal -> SortByType.SORT_BY_OTHER
            else -> SortByType.SORT_BY_NAME
        }
        // Each group's list is sorted separately. TYPE_ALL and the per-type lists share
        // DataFileDto objects but are distinct lists, so sorting one does not reorder another.
        for (it in originalArrayList) {
            Collections.sort(
                it.second, SortListFiles(sortByType, sortListType)
            )
        }
        return originalArrayList
    }

    /**
     * Same sorting as scanFile, applied to the searchDocsFile results; it is a plain function, so
     * the query runs on whatever thread calls it.
     */
    fun searchFile(query: String): ArrayList<Pair<FileType, ArrayList<DataFileDto>>> {
        val originalArrayList: ArrayList<Pair<FileType, ArrayList<DataFileDto>>> = searchDocsFile(query) ?: ArrayList()
        val sortListType: Int = CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_TYPE", HomeSortType.SORT_MAX_TO_MIN.value)
        val sortBy: Int = CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_BY", SortByType.SORT_BY_NAME.ordinal)

        val sortByType = when (sortBy) {
            SortByType.SORT_BY_NAME.ordinal -> SortByType.SORT_BY_NAME
            SortByType.SORT_BY_DATE.ordinal -> SortByType.SORT_BY_DATE
            SortByType.SORT_BY_SIZE.ordinal -> SortByType.SORT_BY_SIZE
            SortByType.SORT_BY_TYPE.ordinal -> SortByType.SORT_BY_TYPE
            SortByType.SORT_BY_OTHER.ordinal -> SortByType.SORT_BY_OTHER
            else -> SortByType.SORT_BY_NAME
        }

        for (it in originalArrayList) {
            Collections.sort(
                it.second, SortListFiles(sortByType, sortListType)
            )
        }
        return originalArrayList
    }
}
