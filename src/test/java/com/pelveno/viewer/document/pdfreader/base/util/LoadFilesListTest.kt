/*
 * Tests LoadFilesList's scan and search over files written to the Robolectric external storage.
 * `deviceMediaStore` registers a mounted primary volume and creates the MediaProvider; without it
 * the scan is expected to return no groups. Results are pairs of a FileType and a DTO list, with
 * TYPE_ALL first and then one group per type, and `names()` reduces them to file names for
 * comparison.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.pm.ProviderInfo
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import com.android.providers.media.MediaProvider
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/** The home lists: documents found through MediaStore on the external storage, grouped by type. */
@RunWith(RobolectricTestRunner::class)
class LoadFilesListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = Environment.getExternalStorageDirectory()

    /** What a device provides: a mounted primary volume indexed by the media provider. */
    private fun deviceMediaStore() {
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("emulated", storage, "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build()
        )
        Robolectric.buildContentProvider(MediaProvider::class.java).create(ProviderInfo().apply { authority = "media" })
    }

    /**
     * Files hold zero bytes of the given length, since only the size matters. Parents are made for
     * nested paths such as Docs/c.xlsx.
     */
    private fun file(path: String, size: Int) = File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    private fun names(groups: List<Pair<FileType, ArrayList<com.pelveno.viewer.document.pdfreader.base.model.DataFileDto>>>) =
        groups.map { it.first to it.second.map { dto -> dto.name } }

    @Test
    fun scanGroupsDocumentsByTypeInTheSavedSortOrder() = runBlocking {
        deviceMediaStore()
        file("Download/b.docx", 300); file("a.pdf", 500); file("Docs/c.xlsx", 100); file("d.pptx", 400)
        file("Docs/e.txt", 200); file("Download/f.png", 50); file("empty.pdf", 0)
        // Sorting by size ascending gives c 100, e 200, b 300, d 400, a 500, which is TYPE_ALL's
        // expected order. f.png is not a document and empty.pdf has 0 bytes, and both are expected
        // to be left out.
        CommonSharedPreferences.getInstance().putInt("PRE_KEY_SORT_BY", SortByType.SORT_BY_SIZE.ordinal)
        CommonSharedPreferences.getInstance().putInt("PRE_KEY_SORT_TYPE", HomeSortType.SORT_MIN_TO_MAX.value)

        val groups = LoadFilesList(app).scanFile()

        assertEquals(listOf(
            FileType.TYPE_ALL to listOf("c.xlsx", "e.txt", "b.docx", "d.pptx", "a.pdf"),
            FileType.TYPE_PDF to listOf("a.pdf"), FileType.TYPE_WORD to listOf("b.docx"),
            FileType.TYPE_EXCEL to listOf("c.xlsx"), FileType.TYPE_PPT to listOf("d.pptx"),
            FileType.TYPE_OTHER to listOf("e.txt")
        ), names(groups))
        // Group 1 is TYPE_PDF, so its first entry is a.pdf.
        val pdf = groups[1].second[0]
        assertEquals(File(storage, "a.pdf").path, pdf.path)
        // 500 bytes is expected to read "500.0 B".
        assertEquals("500.0 B", pdf.sizeString)
        // The date text must match UtilsApp.formatDate applied to the file's own modification
        // time.
        assertEquals(UtilsApp.formatDate(File(storage, "a.pdf").lastModified()), pdf.dateModification)
        assertTrue(pdf.uriString.startsWith("content://media/external/file/"))
    }

    @Test
    fun searchKeepsOnlyMatchingNamesAndNoMediaStoreGivesNoLists() = runBlocking {
        file("report.pdf", 10); file("notes.docx", 10); file("Old/report_2.txt", 10)
        // No volume or provider exists yet, so the scan finds nothing even though the files are on
        // disk.
        assertTrue(LoadFilesList(app).scanFile().isEmpty())

        deviceMediaStore()
        // A new LoadFilesList after the setup sees the provider.
        val groups = LoadFilesList(app).searchFile("report")

        // Index 0 is TYPE_ALL. Matching is by substring, so report_2.txt in Old/ counts too, and
        // sorted() removes any dependence on order.
        assertEquals(listOf("report.pdf", "report_2.txt"), groups[0].second.map { it.name }.sorted())
        // Index 5 is TYPE_OTHER, where the .txt file falls, while report.pdf goes to the PDF
        // group.
        assertEquals(listOf("report_2.txt"), groups[5].second.map { it.name })
    }
}
