/*
 * Groups the reader's file operations behind one shared instance that wraps a CommonFileDao. It
 * maps recycle-bin paths back to their original locations and lists what the bin holds. It
 * classifies a target folder's writability as a 0/1/2 code, which renaming and folder creation use
 * to choose between a direct filesystem call and a SAF request. It also finds clash-free names,
 * deletes recursively, builds share URIs, sorts lists, and moves DAO inserts, lookups and deletes
 * onto the IO dispatcher. rename calls renameFileBase, then waits and has the media scanner index
 * both the old and new paths. Outcomes come back as ResultType values, AsyncTaskResultKotlin
 * wrappers or ErrorCallBackKotlin callbacks.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.exceptions.SCRShellNotRunningException
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.ErrorCallBackKotlin
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable
import com.pelveno.viewer.document.pdfreader.base.model.RecentFileDto
import com.pelveno.viewer.document.pdfreader.base.model.ResultType
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import com.pelveno.viewer.document.pdfreader.base.model.data.CommonFileDao
import com.pelveno.viewer.document.pdfreader.base.model.data.CommonFileDatabase
import com.pelveno.viewer.document.pdfreader.base.util.filesystem.ExternalSdCardOperation
import com.pelveno.viewer.document.pdfreader.base.util.filesystem.FileProperties
import com.pelveno.viewer.document.pdfreader.base.util.filesystem.MakeDirectoryOperation
import com.pelveno.viewer.document.pdfreader.base.util.filesystem.RenameOperation
import com.pelveno.viewer.document.pdfreader.base.util.filesystem.RootHelperKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import java.util.ArrayList
import java.util.Collections
import java.util.zip.ZipEntry

/**
 * The DAO is the only constructor input; the companion's getInstance keeps one shared instance
 * built from the database's DAO.
 */
class DataRepository internal constructor(internal val commonFileDao: CommonFileDao) {
    /**
     * Turns a path inside the recycle bin into (name, original path). Example: with the bin folder
     * R, path R + "/x/PDF_RECYCLE_BIN_TAG/Docs/a.pdf" becomes segments [x, PDF_RECYCLE_BIN_TAG,
     * Docs, a.pdf] and returns ("a.pdf", "/Docs/a.pdf"). The returned path includes the file name.
     * If the bin folder is unavailable, the input comes back unchanged.
     */
    fun getPathOfRecycleBin(context: Context, name: String, path: String): Pair<String, String> {
        var curName = name
        var curPath = path
        val recycleBinFolder = context.getExternalFilesDir(RECYCLE_BIN_FOLDER_TAG)?.absolutePath
            ?: return Pair(name, path)
        // Only the first occurrence of the bin folder's absolute path is cut out; a path outside
        // the bin keeps its full text.
        val index = path.indexOf(recycleBinFolder)
        if (index >= 0) {
            curPath = curPath.substring(
                0,
                index
            ) + curPath.substring(index + recycleBinFolder.length)
        }
        // Filtering blank segments makes leading, trailing and doubled slashes irrelevant to the
        // index checks below.
        val split = curPath.split("/").filter { it.isNotBlank() }
        val tagIndex = split.indexOf(RECYCLE_BIN_TAG)
        // The tag must exist and must not be the first segment, and there must be at least four
        // segments; otherwise the name is kept and the original path is reported as empty.
        if (tagIndex <= 0 || split.size <= 3) {
            return Pair(name, "")
        }
        var finalPath = ""
        curName = split[split.size - 1]
        // The first segment and the tag segment are dropped, and every other segment is joined
        // with a leading slash, the last one being the name.
        split.forEachIndexed { index, s ->
            if (index != 0 && index != tagIndex && s.isNotBlank()) {
                finalPath += "/$s"
            }
        }
        return Pair(curName, finalPath)
    }

    /**
     * Any exception while reading or formatting the media duration gives an empty string and a
     * logged stack trace.
     */
    fun getDurationOfFile(path: String): String {
        return try {
            val duration = File(path).getMediaDuration(ReaderApp.context())
            UtilsApp.formatDuration(duration)
        } catch (e: Exception) {
            LoggerUtil.e("getDurationOfFile, ${e.stackTraceToString()}")
            ""
        }
    }

    /**
     * Cuts the name's length off the slash-trimmed path, so the result keeps its trailing slash:
     * "/a/b/" and "/a/b" both give "/a/", and a bare "file" gives "".
     */
    fun getParent(path: String): String {
        val trimmedPath = path.removeSuffix("/")
        return trimmedPath.substring(0, trimmedPath.length - getName(path).length)
    }

    /**
     * Removes at most one trailing slash: "/a/b/" gives "b", but "/a/b//" gives "".
     */
    fun getName(path: String): String {
        var trimmedPath = path
        if (trimmedPath.endsWith("/")) {
            trimmedPath = trimmedPath.substring(0, trimmedPath.length - 1)
        }
        return trimmedPath.substring(trimmedPath.lastIndexOf('/') + 1)
    }


    /**
     * Walks the recycle bin recursively and returns a DTO for every entry that is not walked into.
     * Directories outside a PDF_RECYCLE_BIN_TAG folder are descended into. Inside a tag folder,
     * subdirectories are returned as items. A null listing or a null context gives an empty list.
     */
    fun getAllRecycleBinFile(
        context: Context?, fileIn: File?, isInit: Boolean = true,
        hide: Boolean, inRecycleBinFolder: Boolean = false
    ): ArrayList<DataFileDto> {
        var file = fileIn
        // On the first call the walk always starts at the bin folder, and fileIn is ignored.
        if (isInit) {
            file = context?.getExternalFilesDir(RECYCLE_BIN_FOLDER_TAG)
        }
        val listFiles = file?.listFiles()
        val list: ArrayList<DataFileDto> = ArrayList()
        // The call on a plain directory passes no inRecycleBinFolder, so it resets to false below
        // it; only the tag directory's call sets it to true.
        listFiles?.forEach { element ->
            if (element.isDirectory && element.name != RECYCLE_BIN_TAG && !inRecycleBinFolder) {
                list.addAll(getAllRecycleBinFile(context, element, false, hide))
            } else if (element.name == RECYCLE_BIN_TAG) {
                list.addAll(getAllRecycleBinFile(context, element, false, hide, true))
            } else {
                // Each leaf goes through RootHelperKt.generateBaseFile and then createFileDto; if
                // either yields null, the entry is skipped.
                val generateBaseFile = RootHelperKt.generateBaseFile(element, true)
                generateBaseFile?.let {
                    val fileDto = createFileDto(context, it)
                    if (fileDto != null) {
                        list.add(fileDto)
                    }
                }
            }
        }
        return list
    }

    /**
     * Copies path, name, date and hidden flag from baseFile and derives the type, icon, size text
     * and date text; returns null without a context.
     */
    fun createFileDto(context: Context?, baseFile: DataFileDto): DataFileDto? {
        if (context == null) {
            return null
        }
        var size = 0L
        var fileSize = ""

        // A longSize of -1 is kept out of the size fields, so size stays 0 and the size text stays
        // empty.
        if (baseFile.longSize != -1L) {
            try {
                size = baseFile.longSize
                fileSize = UtilsApp.formatStorage(UtilsApp.convertStorageSize(size))
            } catch (ex: NumberFormatException) {
                ex.printStackTrace()
            }
        }
        val typeOfFile = FileConstant.instance.getTypeOfFile(baseFile.path)
        // The count label is always the zero form of the plural resource, with "files" used when
        // no resources are available.
        val itemCount = "0 " + (context.resources?.getQuantityString(R.plurals.file, 0)
            ?: "files")
        val icon = IconDataParcelable(0, FileConstant.instance.loadMimeIcon(typeOfFile))
        val path = File(baseFile.path).parent
        return DataFileDto(
            baseFile.path,
            baseFile.name,
            typeOfFile,
            itemCount,
            fileSize,
            baseFile.date,
            size,
            UtilsApp.formatDate(baseFile.date),
            isHidden = baseFile.isHidden,
            iconData = icon
        )
    }

    /**
     * Returns 2 when the folder is on an SD card that needs SAF access,
     * 1 when it can be written directly and 0 otherwise.
     */
    fun checkFolder(folder: File?, context: Context): Int {
        if (folder == null) {
            return 0
        }
        // On an SD card the folder must exist and be a directory; otherwise the result is 0
        // whatever its permissions.
        if (ExternalSdCardOperation.isOnExtSdCard(folder, context)) {
            if (folder.exists() && folder.isDirectory) {
                return if (!FileProperties.isWritableNormalOrSaf(folder, context)) 2 else 1
            }
            return 0
        }
        // Off the SD card, the answer comes from FileProperties.isWritable applied to a probe file
        // named inside the folder.
        return if (FileProperties.isWritable(File(folder, ".PDFReaderDummyWriteFile.exfm"))) 1 else 0
    }

    /**
     * Fails fast with EXIST_FILE when the destination exists, then judges success only by the
     * filesystem state after the attempt: the old path must be gone and the new one present.
     */
    private fun renameFileBase(currentFile: DataFileDto, dstFile: DataFileDto, context: Context): ResultType {
        if (dstFile.exists()) {
            return ResultType.EXIST_FILE
        }
        val oldFile = File(currentFile.path)
        val newFile = File(dstFile.path)
        // Modes 0 and 1 both try the direct rename, and a shell-not-running exception is only
        // printed. Mode 2 returns SAF_SD_CARD without touching the file.
        when (checkFolder(oldFile.parentFile, context)) {
            0, 1 -> try {
                RenameOperation.renameFolder(oldFile, newFile, context)
            } catch (e : SCRShellNotRunningException) {
                e.printStackTrace()
            }

            2 -> return ResultType.SAF_SD_CARD

            else -> return ResultType.ERROR
        }
        // The check runs after a swallowed exception too, so a failed attempt shows up here as
        // ERROR.
        return if (oldFile.exists() || !newFile.exists()) {
            ResultType.ERROR
        } else {
            ResultType.SUCCESS

        }
    }

    /**
     * Calls the task's doInBackground directly, so the size is computed inside this call; callback
     * is passed through to the task.
     */
    fun getSizeFile(context: Context, file: DataFileDto, callback: (String) -> Unit): String {
        return GetItemsOrAndSizeTask(context).doInBackground(file) { callback(it) }
    }

    suspend fun getListSizeFile(context: Context, list:ArrayList<DataFileDto>, callback: (String) -> Unit): String {
        return GetItemsOrAndSizeTask(context).getListFileSize(list) { callback(it) }
    }

    /**
     * Returns newName unchanged when nothing with that name exists in parentPath; otherwise it
     * returns the first free numbered variant.
     */
    suspend fun findPerfectConflictRename(parentPath: String, newName: String): String {
        var result = newName
        return supervisorScope {
            if (File(parentPath, newName).exists()) {
                result = findPerfectConflictEndRename(parentPath, newName)
            }
            result
        }
    }

    /**
     * Each level rebuilds the candidate from the original newName, so numbers never pile up.
     * "a.pdf" tries "a(1).pdf", "a(2).pdf" and so on. "a.b.pdf" gives "a.b(1).pdf", "notes" gives
     * "notes(1)", and ".hidden" gives "(1).hidden". Each taken number adds one recursion level.
     */
    internal suspend fun findPerfectConflictEndRename(parentPath: String, newName: String, counter: Int = 1): String {
        // The counter goes before the extension when the name has one
        var candidate = if (newName.contains(".")) "($counter)." else "($counter)"
        return supervisorScope {
            candidate = if (newName.contains(".")) {
                newName.substringBeforeLast(".") + candidate + newName.substringAfterLast(".")
            } else {
                newName + candidate
            }
            // File.exists is true for directories as well, so a folder with the candidate name
            // also counts as taken.
            if (File(parentPath, candidate).exists()) {
                findPerfectConflictEndRename(parentPath, newName, counter + 1)
            } else {
                candidate
            }
        }
    }

    /**
     * Compares names only. A directory with a matching name counts as a clash, and the order of
     * files is kept.
     */
    suspend fun checkExitFile(files: ArrayList<DataFileDto>, folderPath: String) = supervisorScope {
        val existFiles = ArrayList<DataFileDto>()
        files.forEach {
            // Returns the items whose name already exists directly inside folderPath; empty when
            // nothing clashes.
            if (File(folderPath, it.name).exists()) {
                existFiles.add(it)
            }
        }
        existFiles
    }

    /**
     * This and the DAO wrappers below switch to Dispatchers.IO, so they can be called from the
     * main thread and suspend until the DAO returns.
     */
    suspend fun saveFile(fileDto: DataFileDto) {
        withContext(Dispatchers.IO) {
            commonFileDao.insert(fileDto)
        }
    }

    suspend fun saveListFile(listFile: ArrayList<DataFileDto>) {
        withContext(Dispatchers.IO) {
            commonFileDao.insertAll(listFile.toList())
        }
    }

    suspend fun saveRecentFile(fileDto: RecentFileDto) {
        withContext(Dispatchers.IO) {
            commonFileDao.insertRecent(fileDto)
        }
    }

    suspend fun getFile(path: String) = withContext(Dispatchers.IO) {
        commonFileDao.findByPath(path)
    }

    suspend fun getFileNormal(path: String) = withContext(Dispatchers.IO) {
        commonFileDao.findByPathNormal(path)
    }

    suspend fun getRecentFile(path: String) = withContext(Dispatchers.IO) {
        commonFileDao.findByPathRecent(path)
    }

    suspend fun deleteFavoriteFile(path: String) {
        withContext(Dispatchers.IO) {
            commonFileDao.delete(path)
        }
    }

    /**
     * Deletes by each item's path one by one, inside a single switch to the IO dispatcher.
     */
    suspend fun deleteListFile(listPath: ArrayList<DataFileDto>) {
        withContext(Dispatchers.IO) {
            listPath.forEach {
                commonFileDao.delete(it.path)
            }
        }
    }

    /**
     * Deletes the file or folder tree on the IO dispatcher. A false result still triggers the
     * media scan and the callback and maps to ERROR. A thrown exception is wrapped with OTHER, and
     * in that case the callback is not called.
     */
    suspend fun deleteFile(
        context: Context,
        fileDto: DataFileDto,
        callback: (String) -> Unit
    ): AsyncTaskResultKotlin<Boolean> = withContext(Dispatchers.IO) {
        try {
            // deleteRecursively keeps going after a failed child and returns false, so a false
            // result can leave part of the tree removed.
            val deleted = fileDto.getFile().deleteRecursively()
            // The scan is requested for the deleted path so the media store can update its entry.
            MediaScannerConnection.scanFile(context, arrayOf(fileDto.path), null, null)
            callback(fileDto.path)
            AsyncTaskResultKotlin(deleted).apply {
                this.resultType = if (deleted) ResultType.SUCCESS else ResultType.ERROR
            }
        } catch (e: Exception) {
            AsyncTaskResultKotlin<Boolean>(e).apply {
                this.resultType = ResultType.OTHER
            }
        }
    }

    /**
     * Checks in a fixed order: name validity, then whether the folder already exists, then the
     * parent's writability mode. The first two failures report through their own callback and
     * stop.
     */
    fun mkdir(file: DataFileDto, context: Context, errorCallBack: ErrorCallBackKotlin? = null) {
        if (!UtilsApp.isFileNameValid(file.name)) {
            errorCallBack?.invalidName(file)
            return
        }
        if (file.exists()) {
            errorCallBack?.exists(file)
            return
        }
        // Mode 2 only asks the callback to launch SAF and creates nothing here, so the final check
        // then reports done(file, false). Modes 0 and 1 both try MakeDirectoryOperation.
        val mode = checkFolder(File(file.getParent()), context)
        if (mode == 2 && errorCallBack != null)
            errorCallBack.launchSAF(file)
        if (mode == 0 || mode == 1) {
            MakeDirectoryOperation.mkdir(file.getFile(), context)
        }
        // Success is judged by whether the folder exists afterwards, not by the return value of
        // the create call.
        if (file.exists()) {
            errorCallBack?.done(file, true)
        } else
            errorCallBack?.done(file, false)
    }

    /**
     * Unlike the suspend helpers, these synchronous lookups run the DAO query on the calling
     * thread. The LiveData variants leave threading to the DAO.
     */
    fun getAllFavoriteNormal(): List<DataFileDto> = commonFileDao.getAllFavoriteFileNormal()

    fun searchAllFavoriteNormal(query: String): List<DataFileDto> = commonFileDao.searchAllFavoriteFileNormal(query)

    fun getAllFavorite(): LiveData<List<DataFileDto>> = commonFileDao.getAllFavoriteFile()

    fun getAllRecent(): LiveData<List<RecentFileDto>> = commonFileDao.getAllRecentFile()

    fun getAllRecentNormal(): List<RecentFileDto> = commonFileDao.getAllRecentFileNormal()

    fun searchAllRecentNormal(query: String): List<RecentFileDto> = commonFileDao.searchAllRecentFileNormal(query)

    /**
     * Returns the MIME type and a content URI for the file, or OTHER with the exception when the
     * URI cannot be built.
     */
    fun shareFile(dto: DataFileDto): AsyncTaskResultKotlin<Pair<String, Uri>> {
        val file = File(dto.path)
        return try {
            val context: Context = ReaderApp.context()
            // The authority is the package name, so it must match the FileProvider declared by the
            // app. FileProvider throws IllegalArgumentException for a file outside its configured
            // roots.
            val uri = FileProvider.getUriForFile(context, context.packageName, file)
            val mimeType = MimeTypes.getMimeType(file.path)
            AsyncTaskResultKotlin(Pair(mimeType, uri)).apply {
                this.resultType = ResultType.SUCCESS
            }
        } catch (e: Exception) {
            LoggerUtil.e("shareFile,e="+e.stackTraceToString())
            AsyncTaskResultKotlin<Pair<String, Uri>>(e).apply {
                this.resultType = ResultType.OTHER
            }
        }
    }

    /**
     * Sorts a copy and never the passed list. A null list gives an empty list, and a comparator
     * exception is swallowed, returning the copy as the sort left it.
     */
    fun sortFile(list:ArrayList<DataFileDto>?, asc : HomeSortType, sortByType : SortByType, trashBin:Boolean = false):ArrayList<DataFileDto> {
        val mListData = ArrayList<DataFileDto>()
        mListData.addAll(list?.toMutableList() ?: mutableListOf())
        if (list != null) {
            try {
                Collections.sort(mListData, SortListFiles(sortByType, asc.value))
            } catch (e: Exception) {
            }
        }
        return mListData
    }

    /**
     * A null new path becomes "", and both DTOs are built with empty names because only their
     * paths are used.
     */
    fun rename(
        oldPath: String,
        newAbsolutePath: String?,
        context: Context
    ): Pair<ResultType, Boolean> {
        val currentFile = DataFileDto(oldPath, "")
        val dstFile = DataFileDto(newAbsolutePath ?: "", "")
        val result = renameFileBase(currentFile, dstFile, context)
        // Blocks the calling thread for half a second before the existence checks and scans.
        Thread.sleep(500L)
        // Only a failed result whose destination is also missing returns ERROR. If the destination
        // exists, the method goes on and reports SUCCESS.
        if (result != ResultType.SUCCESS && !dstFile.exists()) {
            return Pair(ResultType.ERROR, false)
        }
        val numberCheckScan = 10
        try {
            // The new path comes first, so scanFiles[0] is the renamed file; the old path is
            // scanned along with it.
            val scanFiles = mutableListOf(
                dstFile,
                currentFile
            )
            try {
                if (scanFiles[0].exists()) {
                    val scanPaths = ArrayList<String>()
                    for (index in 0 until scanFiles.size) {
                        scanPaths.add(scanFiles[index].path)
                    }
                    // Scans both paths with retries, then scans the destination's parent folder
                    // once. Errors here are logged and do not change the SUCCESS result.
                    reloadMediaStore(context, numberCheckScan, scanPaths.toTypedArray())
                    MediaScannerConnection.scanFile(
                        context, arrayOf(scanFiles[0].getParent()), arrayOf("*/*")
                    ) { path, uri ->
                        LoggerUtil.d("jdoe scan2,path=$path,uri=$uri")
                    }
                }
            } catch (e: Exception) {
                LoggerUtil.d("renameScan1:${e.stackTraceToString()}")
            }
        } catch (e: Exception) {
            LoggerUtil.d("renameScan2:${e.stackTraceToString()}")
        }
        return Pair(ResultType.SUCCESS, true)
    }

    /**
     * Scans the paths and rescans while a callback gets a null URI and the count allows. mCount is
     * shared by the callbacks of one scan call: with two paths both returning null and a count of
     * 10, the first callback rescans with 9 and the second with 8. Each rescan then counts down
     * from its own value.
     */
    private fun reloadMediaStore(context: Context, count: Int, paths: Array<String>) {
        var mCount = count
        MediaScannerConnection.scanFile(context, paths, arrayOf("*/*")) { path, uri ->
            LoggerUtil.d("jdoe scan1,path=$path,uri=$uri,count=$count")
            // Scan again while the media store has not picked the file up yet
            if (uri == null && mCount > 0) {
                mCount--
                reloadMediaStore(context, mCount, paths)
            }
        }
    }

    @Throws(IOException::class)
    private fun createZipEntry(file: File, path: String): ZipEntry {
        val entry = ZipEntry(createZipEntryPrefixWith(path) + file.name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val attributes = Files.readAttributes(Paths.get(file.absolutePath), BasicFileAttributes::class.java)
            entry.setCreationTime(attributes.creationTime())
                .setLastAccessTime(attributes.lastAccessTime())
                .setLastModifiedTime(attributes.lastModifiedTime())
        } else {
            entry.time = file.lastModified()
        }
        return entry
    }

    private fun createZipEntryPrefixWith(path: String): String {
        return if (path.isEmpty()) path else "$path/"
    }

    @Throws(IOException::class)
    private fun createZipFolderEntry(file: File, path: String): ZipEntry {
        val prefix = if (path.isBlank()) "" else path + File.separator
        val entry = ZipEntry(prefix + file.name + File.separator)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val attributes = Files.readAttributes(Paths.get(file.absolutePath), BasicFileAttributes::class.java)
            entry.setCreationTime(attributes.creationTime())
                .setLastAccessTime(attributes.lastAccessTime())
                .setLastModifiedTime(attributes.lastModifiedTime())
        } else {
            entry.time = file.lastModified()
        }
        return entry
    }

    private fun listVideos(context: Context) : Long {
        val mPath : Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val cols = arrayOf(MediaStore.Images.Media.SIZE)
        return listMediaCommon(context,mPath,cols)
    }

    private fun listaudio(context: Context) : Long {
        val mPath : Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        val cols = arrayOf(MediaStore.Images.Media.SIZE)
        return listMediaCommon(context,mPath,cols)
    }

    private fun listMediaCommon(
        context: Context,
        mPath : Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        cols : Array<String>
    ) :Long {
        try {
            val cursor : Cursor? = context.contentResolver.query(
                mPath,
                cols,
                MediaStore.Images.ImageColumns.SIZE + ">0",
                null,
                null
            )
            var sum: Long = 0
            cursor?.use {
                while (cursor.moveToNext()) {
                    val size: Long = cursor.getLong(0)
                    sum+=size
                }
            }
            cursor?.close()
            return sum
        } catch (e : Exception) {

        }
        return 0
    }

    private fun listImages(context: Context) : Long {
        val mPath : Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val cols = arrayOf(MediaStore.Images.Media.SIZE)
        return listMediaCommon(context,mPath,cols)
    }

    private fun getUrlUri(): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return MediaStore.Files.getContentUri("external")
        }
        val externalVolumeNames = MediaStore.getExternalVolumeNames(ReaderApp.context())
        if (externalVolumeNames.contains("external_primary")) {
            return MediaStore.Files.getContentUri("external")
        }
        return if (externalVolumeNames.size > 0) {
            MediaStore.Files.getContentUri((externalVolumeNames.iterator().next()))
        } else null
    }

    private fun listDocs(context: Context) : Long {
        try {
            val mUri : Uri = getUrlUri() ?: return 0L
            val projection = arrayOf(MediaStore.Images.Media.SIZE)
            val selection =
                ("_data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ?")
            val selectionArgs = arrayOf(
                "%.pdf", "%.doc", "%.docx", "%.txt", "%.rtf", "%.odt", "%.html", "%.xml",
                "%.text/x-asm", "%.def", "%.in", "%.rc", "%.list", "%.log", "%.pl", "%.prop", "%.properties",
                "%.msg", "%.odt", "%.pages", "%.wpd", "%.wps"
            )

            val cursor: Cursor = context.contentResolver?.query(
                mUri,
                projection,
                selection,
                selectionArgs,
                null
            ) ?: return 0L
            var sum: Long = 0
            if (cursor.count > 0) {
                cursor.use {
                    while (cursor.moveToNext()) {
                        val size: Long = cursor.getLong(0)
                        sum+=size
                    }
                }
            }
            cursor.close()
            return sum
        } catch (e: Exception) {

        }
        return 0
    }

    private fun downloadSize(context: Context) : Long {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                return if (file != null) FileUtilsKotlin.folderSize(file) { } else 0L
            } else {
                val mUri :Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Downloads.SIZE,
                    MediaStore.Downloads.DATA
                )
                val cursor: Cursor = context.contentResolver?.query(
                    mUri,
                    projection,
                    null,
                    null,
                    null
                ) ?: return 0
                var sum: Long = 0
                if (cursor.count > 0) {
                    cursor.use {
                        while (cursor.moveToNext()) {
                            val size: Long = cursor.getLong(0)
                            sum+=size
                        }
                    }
                }
                cursor.close()
                return sum
            }
        } catch (e : Exception) {

        }
        return 0
    }

    companion object {
        /**
         * Passed to getExternalFilesDir, so the recycle bin lives in the app-specific external
         * files directory.
         */
        private const val RECYCLE_BIN_FOLDER_TAG = ".pdfRecycleBinFolder"
        /**
         * The directory name that marks trashed items; getPathOfRecycleBin and
         * getAllRecycleBinFile both look for it as a path segment.
         */
        private const val RECYCLE_BIN_TAG = "PDF_RECYCLE_BIN_TAG"

        // For Singleton instantiation
        @Volatile
        private var instance: DataRepository? = null

        /**
         * Double-checked locking over the volatile field builds the instance once. Only the first
         * caller's context is used, to open the database; later calls ignore theirs.
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: DataRepository(CommonFileDatabase.getInstance(context).fileFavoriteDao())
                    .also { instance = it }
            }
    }

}
