/*
 * Boots the library's splash and explorer activities under Robolectric over a document folder
 * rebuilt before each test, then drives listing, folder navigation, search, sorting, rename and
 * delete, templates, preview and the pro panel through their views. start follows the intent the
 * splash starts into HomeLibActivity. names reads the list's adapter, open taps a row by its name,
 * and control long-presses a row to reveal its buttons. Each action runs the main looper before
 * asserting, so that work the activity posts has landed.
 */
package pdfreader.file.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.artifex.solib.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pdfreader.file.ui.editor.SOEditText
import java.io.File
import java.time.Duration

/** The explorer as Android starts it: the library's splash, then the explorer over a folder the test makes. */
@RunWith(RobolectricTestRunner::class)
class ExplorerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var docs: File

    @Before
    fun files() {
        // The permission is granted before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        docs = a_2.b(app)
        File(docs, "Sub").mkdirs()
        File(docs, "Sub/inner.txt").writeText("inner")
        // The sizes drive the size-sort test: report.pdf's content below is 13 bytes, report.txt
        // is 30 and notes.txt is 40, so smallest first gives report.pdf, report.txt, notes.txt.
        File(docs, "report.txt").writeText("r".repeat(30))
        File(docs, "notes.txt").writeText("n".repeat(40))
        // Two form feeds split this content into three parts; the preview test expects a page
        // count of 3 for it.
        File(docs, "report.pdf").writeText("one\u000ctwo\u000cthree")
        File(docs, "image.png").writeText("not a document")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): HomeLibActivity {
        val splash = Robolectric.buildActivity(SplashLibActivity::class.java).setup().get()
        // Advancing the clock two seconds lets the splash's posted work run, so it has started the
        // explorer before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeLibActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The explorer is built from the splash's own intent, so it sees whatever extras the
        // splash set.
        val explorer = Robolectric.buildActivity(HomeLibActivity::class.java, next).setup().get()
        idle()
        return explorer
    }

    private fun names(a: HomeLibActivity): List<String> {
        val adapter = HomeLibActivity.getListAdapter(a)
        // Names come from the adapter, not from the row views, so rows scrolled out of sight are
        // counted too.
        return (0 until adapter.count).map { adapter.getItem(it)!!.file.name }
    }

    private fun open(a: HomeLibActivity, name: String) {
        val list = a.findViewById<ListView>(IdController.getIntid("fileListView"))
        // A missing name gives index -1 here, and the click then misses every row.
        list.performItemClick(null, names(a).indexOf(name), 0)
        idle()
    }

    private fun inDocs(): HomeLibActivity = start().also { open(it, "My Documents") }

    /** Clicks a control of the file's row, as a long press on the row shows them. */
    private fun control(a: HomeLibActivity, name: String, control: String) {
        val list = a.findViewById<ListView>(IdController.getIntid("fileListView"))
        // getChildAt counts only attached rows, so the adapter position is shifted by the first
        // visible position.
        val row = list.getChildAt(names(a).indexOf(name) - list.firstVisiblePosition)
        list.onItemLongClickListener.onItemLongClick(list, row, names(a).indexOf(name), 0)
        row.findViewById<View>(IdController.getIntid(control)).performClick()
    }

    private fun search(a: HomeLibActivity, text: String): List<String> {
        // Names are read right after setText with no idle, so the list must filter within that
        // call.
        a.findViewById<SOEditText>(IdController.getIntid("explorer_search_text_input")).setText(text)
        return names(a)
    }

    @Test
    fun listsTheFolderGoesIntoASubfolderAndBack() {
        val a = start()
        // The top level lists My Documents first; the test folder's files are inside it.
        assertEquals("My Documents", names(a)[0])
        open(a, "My Documents")
        // folders are listed, and of the files only documents
        assertEquals(listOf("notes.txt", "report.pdf", "report.txt", "Sub"), names(a))
        open(a, "Sub")
        assertEquals(listOf("inner.txt"), names(a))
        // Back from a subfolder returns to its parent within the same activity.
        a.onBackPressed()
        idle()
        assertEquals(listOf("notes.txt", "report.pdf", "report.txt", "Sub"), names(a))
    }

    @Test
    fun aRowWithItsStripOpenStillOpensOnATap() {
        val a = inDocs()
        val list = a.findViewById<ListView>(IdController.getIntid("fileListView"))
        val row = list.getChildAt(names(a).indexOf("Sub") - list.firstVisiblePosition)
        list.onItemLongClickListener.onItemLongClick(list, row, names(a).indexOf("Sub"), 0)
        // The 100 ms give the row's control strip time to open before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // a finger on the row's name, through the list's own touch handling
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Down and up at the list's middle, 10 px below the row's top, land on the row's name
            // rather than on the strip.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, list.width / 2f, row.top + 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("inner.txt"), names(a))
    }

    @Test
    fun searchTakesStarAsWildcardAndOtherwiseMatchesAnywhere() {
        val a = inDocs()
        // Matching ignores case, and REP* matches both report files.
        assertEquals(listOf("report.pdf", "report.txt"), search(a, "REP*"))
        assertEquals(listOf("report.pdf"), search(a, "*.pdf"))
        assertEquals(listOf("notes.txt", "report.txt"), search(a, ".txt"))
        // A question mark is not a wildcard here, so nothing matches and the empty-list message
        // shows.
        assertEquals(emptyList<String>(), search(a, "rep?rt"))
        assertEquals(View.VISIBLE, a.findViewById<View>(IdController.getIntid("explorer_no_documents_found")).visibility)
        a.findViewById<View>(IdController.getIntid("search_text_clear")).performClick()
        // Clearing the search restores all four entries: three documents and Sub.
        assertEquals(4, names(a).size)
    }

    @Test
    fun sortButtonsOrderBySizeAndFlipTheDirection() {
        val a = inDocs()
        val size = a.findViewById<View>(IdController.getIntid("sort_size_button"))
        size.performClick()
        idle()
        // a folder's size is its own; files go smallest first
        assertEquals(listOf("report.pdf", "report.txt", "notes.txt"), names(a).filter { it != "Sub" })
        size.performClick()
        idle()
        assertEquals(listOf("notes.txt", "report.txt", "report.pdf"), names(a).filter { it != "Sub" })
        a.findViewById<View>(IdController.getIntid("sort_name_button")).performClick()
        idle()
        // Name order ignores case, which is why Sub sorts after the lowercase names.
        assertEquals(listOf("notes.txt", "report.pdf", "report.txt", "Sub"), names(a))
    }

    @Test
    fun renamesKeepingTheExtensionThenDeletes() {
        val a = inDocs()
        control(a, "notes.txt", "explorer_item_rename")
        val rename = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(rename).view as SOEditText).setText("minutes")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(File(docs, "minutes.txt").exists())
        assertFalse(File(docs, "notes.txt").exists())
        assertTrue("minutes.txt" in names(a))

        control(a, "minutes.txt", "explorer_item_delete")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(File(docs, "minutes.txt").exists())
        assertFalse("minutes.txt" in names(a))
    }

    @Test
    fun blankTemplateOpensAsANewCopy() {
        val a = start()
        a.onClickCreateNew(null)
        val grid = a.findViewById<SOFileGrid>(IdController.getIntid("create_new_grid"))
        grid.performItemClick(null, 0, 0)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(BaseOpenFileActivity::class.java.name, intent.component!!.className)
        val copy = File(intent.data!!.path!!)
        assertEquals("document-blank.docx", copy.name)
        assertTrue(copy.exists())
        // getIntExtra falls back to 0, so reading 1 shows the explorer set the start page.
        assertEquals(1, intent.getIntExtra("START_PAGE", 0))
    }

    @Test
    fun previewShowsThePageCount() {
        val a = inDocs()
        open(a, "report.pdf")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, a.findViewById<View>(IdController.getIntid("preview_panel")).visibility)
        val counter = a.findViewById<TextView>(IdController.getIntid("preview_page_counter")).text.toString()
        assertTrue(counter, counter.endsWith("of 3"))
    }

    @Test
    fun buyProWithNoStoreIsNotPurchased() {
        val a = start()
        assertEquals(View.VISIBLE, a.findViewById<View>(IdController.getIntid("buyProButton")).visibility)
        a.onClickBuyPro(null)
        assertEquals(View.VISIBLE, a.findViewById<View>(IdController.getIntid("buy_pro_panel")).visibility)
        a.onClickSubscribeMonth(null)
        // No activity is started for the purchase, and the buy button stays visible afterwards.
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(View.VISIBLE, a.findViewById<View>(IdController.getIntid("buyProButton")).visibility)
    }
}
