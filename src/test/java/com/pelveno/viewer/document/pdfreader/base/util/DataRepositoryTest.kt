package com.pelveno.viewer.document.pdfreader.base.util

import android.os.Environment
import androidx.room.Room
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.ErrorCallBackKotlin
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable
import com.pelveno.viewer.document.pdfreader.base.model.RecentFileDto
import com.pelveno.viewer.document.pdfreader.base.model.ResultType
import com.pelveno.viewer.document.pdfreader.base.model.data.CommonFileDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Favourites, recents and the file operations of the home screen, as HomeViewModel calls them. */
@RunWith(RobolectricTestRunner::class)
class DataRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir = File(Environment.getExternalStorageDirectory(), "Docs").apply { mkdirs() }
    private val repository: DataRepository

    init {
        // Each test has its own application and data folder; the process-wide singletons would
        // keep the database of the test that first made them.
        for (singleton in listOf(DataRepository::class.java, CommonFileDatabase::class.java)) {
            singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        repository = DataRepository.getInstance(app)
    }

    private fun file(name: String) = File(dir, name).apply { writeText("content of $name") }

    @Test
    fun favouriteAndRecentSurviveANewDatabaseInstance() = runBlocking {
        val path = file("fav.pdf").path
        val icon = IconDataParcelable(0, FileConstant.instance.loadMimeIcon(6))
        repository.saveFile(DataFileDto(path, "fav.pdf", 6, "0 files", "16.0 B", 1L, 16L, "01/01/1970", iconData = icon))
        repository.saveRecentFile(RecentFileDto(path, "fav.pdf", 6, 1L, 16L, "", 99L))

        val db = Room.databaseBuilder(app, CommonFileDatabase::class.java, "pdf-file-database.db").build()
        val reopened = DataRepository(db.fileFavoriteDao())
        withContext(Dispatchers.IO) {
            assertEquals(icon, reopened.getAllFavoriteNormal().single().iconData)
            assertEquals(99L, reopened.getAllRecentNormal().single().dateOpen)
            assertEquals(listOf("fav.pdf"), reopened.searchAllRecentNormal("FAV").map { it.name })
        }
        assertEquals(path, reopened.getFileNormal(path)?.path)
        reopened.deleteFavoriteFile(path)
        assertNull(repository.getFileNormal(path))
        assertNull(reopened.getFileNormal(File(dir, "other.pdf").path))
        db.close()
    }

    @Test
    fun renameOntoAnExistingNameTakesTheNextFreeConflictName() = runBlocking {
        val source = file("draft.pdf")
        file("a.pdf"); file("a(1).pdf"); file("notes")

        val name = repository.findPerfectConflictRename(dir.path, "a.pdf")
        assertEquals("a(2).pdf", name)
        assertEquals(name, UtilsApp.findPerfectConflictRename(dir.path, "a.pdf"))
        assertEquals("notes(1)", UtilsApp.findPerfectConflictRename(dir.path, "notes"))
        assertEquals("free.pdf", repository.findPerfectConflictRename(dir.path, "free.pdf"))

        val result = repository.rename(source.path, File(dir, name).path, app)
        assertEquals(ResultType.SUCCESS to true, result)
        assertFalse(source.exists())
        assertEquals("content of draft.pdf", File(dir, "a(2).pdf").readText())

        assertEquals(ResultType.ERROR to false, repository.rename(source.path, File(dir, "b.pdf").path, app))
    }

    @Test
    fun deleteRemovesTheFileAndReportsItsPath() = runBlocking {
        val target = file("old.pdf")
        val reported = ArrayList<String>()

        val result = repository.deleteFile(app, DataFileDto(target.path, "old.pdf")) { reported.add(it) }

        assertFalse(target.exists())
        assertEquals(true, result.result)
        assertEquals(ResultType.SUCCESS, result.resultType)
        assertEquals(listOf(target.path), reported)
    }

    @Test
    fun makeFolderChecksTheNameAndAnExistingEntry() {
        val calls = ArrayList<String>()
        val callback = object : ErrorCallBackKotlin {
            override fun invalidName(file: DataFileDto) { calls.add("invalid ${file.name}") }
            override fun exists(file: DataFileDto) { calls.add("exists ${file.name}") }
            override fun launchSAF(file: DataFileDto) { calls.add("saf") }
            override fun launchSAF(files: DataFileDto, file: DataFileDto) { calls.add("saf") }
            override fun done(file: DataFileDto, origin: Boolean) { calls.add("done ${file.name} $origin") }
        }
        fun mkdir(name: String) = repository.mkdir(DataFileDto(File(dir, name).path, name), app, callback)

        mkdir("New folder"); mkdir("New folder"); mkdir("bad:name")

        assertTrue(File(dir, "New folder").isDirectory)
        assertEquals(listOf("done New folder true", "exists New folder", "invalid bad:name"), calls)
    }

    @Test
    fun shareGivesAFileProviderUriWithTheMimeTypeAndSizeText() {
        val shared = file("share.pdf")

        val result = repository.shareFile(DataFileDto(shared.path, "share.pdf"))

        assertEquals(ResultType.SUCCESS, result.resultType)
        assertEquals("application/pdf", result.result!!.first)
        assertEquals("content://com.pelveno.viewer.document.pdfreader/external/Docs/share.pdf", result.result!!.second.toString())
        val size = repository.getSizeFile(app, DataFileDto(shared.path, longSize = shared.length())) {}
        assertTrue(size, size.endsWith("(${shared.length()} bytes)"))
    }
}
