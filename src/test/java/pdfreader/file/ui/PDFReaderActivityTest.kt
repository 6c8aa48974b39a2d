package pdfreader.file.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.pelveno.viewer.document.pdfreader.databinding.DialogGoPageBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogInFileOptionBinding
import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogGoPage
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogInFileOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import pdfreader.file.ui.editor.R
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration

/** The reader as the app starts it: ACTION_VIEW on a document, with the extras of BaseActivity.openFileDocument. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PDFReaderActivityTest.RecordingPrintManager::class])
class PDFReaderActivityTest {

    /** Records the print jobs the app starts (Robolectric has no print service). */
    @Implements(PrintManager::class)
    class RecordingPrintManager {
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            jobs.add(adapter)
            return null
        }

        companion object {
            val jobs = ArrayList<PrintDocumentAdapter>()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<PDFReaderActivity>? = null

    @After
    fun tearDown() {
        controller?.destroy()
        RecordingPrintManager.jobs.clear()
    }

    private fun document(name: String, pages: Int): File =
        File(Environment.getExternalStorageDirectory(), name).apply {
            writeText((1..pages).joinToString("\u000c") { "Page $it" })
        }

    private fun open(uri: Uri, startPage: Int = 0): PDFReaderActivity {
        val intent = Intent(app, PDFReaderActivity::class.java).setAction(Intent.ACTION_VIEW).setData(uri)
            .putExtra("STARTED_FROM_EXPLORER", true).putExtra("START_PAGE", startPage)
            .putExtra("ALLOW_EDIT", false).putExtra("KEY_OPEN_FROM", "in_app")
            .putExtra("UPDATE_ON_EXIT", false).putExtra("CLOUD_FILE_ID", "").putExtra("KEY_OPEN_STATE", "normal")
        controller = Robolectric.buildActivity(PDFReaderActivity::class.java, intent).setup()
        settle()
        return controller!!.get()
    }

    /** Runs the main looper until the background file read has handed its result back. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    private fun PDFReaderActivity.header() = findViewById<BaseHeaderView>(R.id.reader_header).binding!!

    private fun PDFReaderActivity.pageNumber() = findViewById<TextView>(R.id.reader_page_number).text.toString()

    private fun PDFReaderActivity.dialog(): DialogFragment? =
        supportFragmentManager.fragments.lastOrNull { it is DialogFragment } as DialogFragment?

    /** Opens the file options and picks one row. */
    private fun PDFReaderActivity.option(row: (DialogInFileOptionBinding) -> View) {
        header().rlHeaderOption.performClick()
        settle()
        val options = dialog() as DialogInFileOption
        row(DataBindingUtil.getBinding<DialogInFileOptionBinding>(options.requireView())!!).performClick()
        settle()
    }

    @Test
    fun opensTheDocumentWithItsNameAndPageCount() {
        val activity = open(Uri.fromFile(document("report.pdf", 3)))
        assertEquals("report.pdf", activity.header().headerTitle.text.toString())
        assertEquals("1 / 3", activity.pageNumber())
        // START_PAGE is one-based; 0 (home) and 1 (device) both mean the first page.
        assertEquals("2 / 3", open(Uri.fromFile(document("two.pdf", 3)), 2).pageNumber())
        assertEquals("1 / 3", open(Uri.fromFile(document("one.pdf", 3)), 1).pageNumber())
    }

    @Test
    fun goToPageTakesAPageInRangeAndRefusesOneOutside() {
        val activity = open(Uri.fromFile(document("report.pdf", 3)))
        activity.option { it.dialogInFileOptionGoPage }
        val goPage = DataBindingUtil.getBinding<DialogGoPageBinding>((activity.dialog() as DialogGoPage).requireView())!!
        goPage.dialogGoPageEdt.editText!!.setText("9")
        assertFalse(goPage.dialogGoPageConfirm.isEnabled)
        assertNotNull(goPage.dialogGoPageEdt.editText!!.error)
        goPage.dialogGoPageEdt.editText!!.setText("3")
        assertTrue(goPage.dialogGoPageConfirm.isEnabled)
        goPage.dialogGoPageConfirm.performClick()
        settle()
        assertEquals("3 / 3", activity.pageNumber())
    }

    @Test
    fun shareSendsTheFileUri() {
        val activity = open(Uri.fromFile(document("report.pdf", 1)))
        activity.option { it.dialogInFileOptionShare }
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals(app.packageName, stream.authority)
        assertEquals("report.pdf", stream.lastPathSegment)
    }

    @Test
    fun printStartsAJobOfAllPages() {
        val activity = open(Uri.fromFile(document("report.pdf", 3)))
        activity.option { it.dialogInFileOptionPrint }
        val adapter = RecordingPrintManager.jobs.single()
        var info: PrintDocumentInfo? = null
        val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("r", "r", 72, 72)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(documentInfo: PrintDocumentInfo, changed: Boolean) {
                info = documentInfo
            }
        }, Bundle())
        assertEquals(3, info!!.pageCount)
    }

    @Test
    fun backLeavesFullScreenFirstThenFinishesTheReader() {
        val activity = open(Uri.fromFile(document("report.pdf", 1)))
        activity.header().rlHeaderSort.performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.other_top).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.footer).visibility)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.other_top).visibility)
        activity.header().rlHeaderBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSpreadsheetShowsATabPerSheet() {
        val activity = open(Uri.fromFile(document("budget.xlsx", 3)))
        val footer = activity.findViewById<ViewGroup>(R.id.footer)
        val bar = (footer.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // Three sheet tabs, then the sheet menu.
        assertEquals(4, bar.childCount)
        bar.getChildAt(2).performClick()
        assertEquals("3 / 3", activity.pageNumber())
        assertTrue(bar.getChildAt(2).isSelected)
        assertFalse(bar.getChildAt(0).isSelected)
    }

    @Test
    fun aContentUriFromAnotherAppOpens() {
        val uri = Uri.parse("content://com.other.app/docs/notes.txt")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream("a\u000cb".toByteArray()))
        val activity = open(uri)
        assertEquals("notes.txt", activity.header().headerTitle.text.toString())
        assertEquals("1 / 2", activity.pageNumber())
    }
}
