/*
 * Runs MainActivity's home screen on a Robolectric device prepared by startDevice with storage
 * permission granted, over zero-filled documents in the emulated storage, and checks it by
 * clicking its real views. `open()` writes the files, boots device and activity, then `settle()`
 * pumps the main looper until the loading overlay is gone; later steps also settle so background
 * work and posted UI updates land before asserting. Lists are read from each page's RecyclerView
 * adapter through `home.listFm`, dialogs are found by their class name as fragment tag, and the
 * database is read through DataRepository on Dispatchers.IO.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.viewer.document.pdfreader.MainActivity
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.BaseFragment
import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView
import com.pelveno.viewer.document.pdfreader.base.model.DarkModeType
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.LanguageItem
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.DataRepository
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogAboutLayoutBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogConfirmDeleteBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogConflictFileBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogExitAppBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogRateAppBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogFileOptionBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogRenameFileBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogSelectNightModeBinding
import com.pelveno.viewer.document.pdfreader.databinding.DialogSelectSortBinding
import com.pelveno.viewer.document.pdfreader.launch
import com.pelveno.viewer.document.pdfreader.runUntilNextActivity
import com.pelveno.viewer.document.pdfreader.startDevice
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogAbout
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogConfirm
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogConfirmDelete
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogFileOption
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogRateApp
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogRename
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogSelectLanguage
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogSelectNightMode
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogSelectSort
import com.pelveno.viewer.document.pdfreader.ui.dialogs.ExitAppDialog
import com.pelveno.viewer.document.pdfreader.ui.home.search.HomeSearchFragment
import com.pelveno.viewer.document.pdfreader.ui.premium.PremiumActivity
import com.pelveno.viewer.document.pdfreader.ui.home.viewholder.HomeDetailFragmentAdapter
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pdfreader.file.ui.PDFReaderActivity
import java.io.File
import java.time.Duration

/** The home screen as MainActivity shows it, over documents in the emulated storage. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = Environment.getExternalStorageDirectory()
    /**
     * Set by open(), which every test except the last calls first.
     */
    private lateinit var activity: MainActivity
    private val fm get() = activity.supportFragmentManager
    /**
     * The getter looks the fragment up by tag each time, so it never holds a fragment that was
     * replaced.
     */
    private val home get() = fm.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
    private val header get() = home.mBinding!!.homeFragmentHeaderView.binding!!

    /**
     * Each pair is a path relative to external storage and a byte count. Files are written before
     * the device and activity start, so the first scan already sees them.
     */
    private fun open(vararg docs: Pair<String, Int>) {
        docs.forEach { (path, size) -> File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) } }
        startDevice(app, permissionGranted = true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Loading counts as done once the loading container is GONE. While the base binding is
        // null the comparison is false and settle keeps waiting.
        settle { home.mBaseBinding?.rlLoadingContainer?.visibility == View.GONE }
    }

    /** Runs the main looper, giving the background work time, until the condition holds. */
    private fun settle(condition: () -> Boolean = { false }) {
        val looper = shadowOf(Looper.getMainLooper())
        // Runs at most 60 rounds of 100 ms of looper time, with 20 ms of real sleep each so other
        // threads progress. The condition is checked only from the sixth round on (it > 4), and
        // with the default condition, which never holds, all 60 rounds run.
        repeat(60) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            if (it > 4 && condition()) return
        }
    }

    /**
     * Searches the view tree depth first and returns the first RecyclerView, or null when there is
     * none.
     */
    private fun recycler(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    private fun list(page: Fragment) = recycler((page as BaseFragment<*>).mBinding!!.root)!!
    /**
     * Page indices follow home.listFm: 0 lists all documents, 1 PDF, 2 Word, 3 Excel, 4 PowerPoint
     * and 5 other types.
     */
    private fun rows(page: Int) = rowNames(home.listFm[page])
    /**
     * Names come from the adapter's listData, so rows that are not on screen count too.
     */
    private fun rowNames(page: Fragment) = (list(page).adapter as HomeDetailFragmentAdapter).listData.map { it.name }
    /**
     * findViewHolderForAdapterPosition gives only laid-out holders, so the named row must be
     * present and on screen for the `!!` to pass.
     */
    private fun row(page: Int, name: String, id: Int) =
        list(home.listFm[page]).findViewHolderForAdapterPosition(rows(page).indexOf(name))!!.itemView.findViewById<View>(id)

    /**
     * Blocks for a repository read run on Dispatchers.IO, keeping the Room queries off the main
     * thread.
     */
    private fun <T> db(read: DataRepository.() -> T) = runBlocking(Dispatchers.IO) { DataRepository.getInstance(app).read() }

    /**
     * Dialogs are shown with their class name as tag, and the cast to the requested type is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <D : BaseDialog<*>> dialog(type: Class<D>): D = fm.findFragmentByTag(type.name) as D
    /**
     * Clicks the row's more-action button, then the option the lambda picks from
     * DialogFileOption's binding, settling after each click.
     */
    private fun optionOf(page: Int, name: String, option: (DialogFileOptionBinding) -> View) {
        row(page, name, R.id.itemHomeDetail_btnMoreAction).performClick(); settle()
        option(dialog(DialogFileOption::class.java).mBinding!!).performClick(); settle()
    }

    /** The colour drawn behind the header's centre: the last background there before the header, in drawing order. */
    private fun colourBehindHeader(): Int? {
        val headerView = home.mBinding!!.homeFragmentHeaderView
        // These are the header's window coordinates; the x and y below are its centre. The same
        // array is then reused for each visited view's location.
        val at = IntArray(2).also { headerView.getLocationInWindow(it) }
        val x = at[0] + headerView.width / 2
        val y = at[1] + headerView.height / 2
        var colour: Int? = null
        // Visits views depth first in child order and stops on reaching the header, so only
        // backgrounds drawn before it count. Views that are hidden or do not cover the centre
        // point are skipped with their subtrees. Each ColorDrawable background with non-zero alpha
        // overwrites `colour`, so the last one before the header wins.
        fun walk(view: View): Boolean {
            if (view === headerView) return true
            view.getLocationInWindow(at)
            if (!view.isShown || x !in at[0] until at[0] + view.width || y !in at[1] until at[1] + view.height) return false
            (view.background as? ColorDrawable)?.color?.takeIf { Color.alpha(it) > 0 }?.let { colour = it }
            return view is ViewGroup && (0 until view.childCount).any { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return colour
    }

    @Test
    fun tabsListTheDocumentsOfTheirType() {
        // f.png is not a document type and is expected in no tab.
        open("Docs/a.pdf" to 10, "b.docx" to 10, "Download/c.xlsx" to 10, "d.pptx" to 10, "e.txt" to 10, "f.png" to 10)
        // The first page's order is not asserted, so its names are sorted.
        assertEquals(listOf("a.pdf", "b.docx", "c.xlsx", "d.pptx", "e.txt"), rows(0).sorted())
        assertEquals(listOf("a.pdf"), rows(1))
        assertEquals(listOf("b.docx"), rows(2))

        // The pager moves to the last page, and the test waits for that list to fill before
        // reading pages 3 to 5.
        home.mBinding!!.homeFragmentViewPager.currentItem = 5
        settle { rows(5).isNotEmpty() }
        assertEquals(listOf("c.xlsx"), rows(3))
        assertEquals(listOf("d.pptx"), rows(4))
        assertEquals(listOf("e.txt"), rows(5))
        // The selected tab index is saved under KEY_OLD_TAB_SELECT.
        assertEquals(5, CommonSharedPreferences.getInstance().getInt("KEY_OLD_TAB_SELECT", 0))
        // The header's icons turn white on a typed tab: the tab's colour must be behind them.
        assertEquals(ContextCompat.getColor(app, R.color.color_tab_view_txt), colourBehindHeader())
    }

    @Test
    fun noDocumentsShowsTheNoFileView() {
        open()
        // With no documents, the PDF page shows its no-file layout and its list is GONE.
        assertEquals(View.VISIBLE, (home.listFm[1] as BaseFragment<*>).mBaseBinding!!.homeMainLayoutNoFile.visibility)
        assertEquals(View.GONE, list(home.listFm[1]).visibility)
    }

    @Test
    fun backOnHomeAsksBeforeLeavingAndExitCloses() {
        open()
        // The first back press is expected to open ExitAppDialog instead of finishing.
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        assertFalse(activity.isFinishing)
        (dialog(ExitAppDialog::class.java).mBinding as DialogExitAppBinding).dialogExitTvExit.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theHeaderSwitchesEveryListBetweenListAndGrid() {
        open("a.pdf" to 10)
        header.rlHeaderOption.performClick(); settle()
        // Grid mode uses 3 columns. The next click returns to a layout manager that is not a grid,
        // and the rows stay the same.
        assertEquals(3, (list(home.listFm[1]).layoutManager as GridLayoutManager).spanCount)
        settle(); header.rlHeaderOption.performClick(); settle()
        assertFalse(list(home.listFm[1]).layoutManager is GridLayoutManager)
        assertEquals(listOf("a.pdf"), rows(1))
    }

    @Test
    fun sortDialogSavesTheOrderAndResortsTheLists() {
        open("a.pdf" to 300, "b.pdf" to 100, "c.pdf" to 200)
        // Before any change, the PDF tab lists a, b, c and the dialog shows the descending box
        // checked.
        assertEquals(listOf("a.pdf", "b.pdf", "c.pdf"), rows(1))
        header.rlHeaderSort.performClick(); settle()
        val sort = dialog(DialogSelectSort::class.java).mBinding as DialogSelectSortBinding
        assertTrue(sort.dialogSelectSortCbDes.isChecked)
        sort.dialogSelectSortCbSize.performClick(); sort.dialogSelectSortCbAsc.performClick()
        sort.dialogSelectSortBtnApply.performClick()
        // Sizes 300, 100 and 200 sorted by size ascending give b (100), c (200), a (300).
        settle { rows(1) == listOf("b.pdf", "c.pdf", "a.pdf") }

        assertEquals(listOf("b.pdf", "c.pdf", "a.pdf"), rows(1))
        assertEquals(SortByType.SORT_BY_SIZE.ordinal, CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_BY", 0))
        assertEquals(HomeSortType.SORT_MIN_TO_MAX.value, CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_TYPE", 1))
    }

    @Test
    fun aStarredFileIsTheOnlyOneInTheFavouritesTab() {
        open("a.pdf" to 10, "b.pdf" to 10, "c.docx" to 10)
        // The star on a.pdf's row in the PDF tab makes it a favourite, which is checked through
        // the database.
        row(1, "a.pdf", R.id.itemHomeDetail_btnFavorite).performClick()
        settle()
        assertEquals(listOf("a.pdf"), db { getAllFavoriteNormal() }.map { it.name })

        // Bottom bar child 2 switches the pages to favourites only: pages 0 and 1 show a.pdf, and
        // the Word page shows its no-file view.
        home.mBinding!!.homeFragmentBottomBar.getChildAt(2).performClick()
        settle { rows(0) == listOf("a.pdf") }
        assertEquals(listOf("a.pdf"), rows(0))
        assertEquals(listOf("a.pdf"), rows(1))
        assertEquals(View.VISIBLE, (home.listFm[2] as BaseFragment<*>).mBaseBinding!!.homeMainLayoutNoFile.visibility)

        // Child 0 returns to all files, bringing back both PDFs and c.docx.
        home.mBinding!!.homeFragmentBottomBar.getChildAt(0).performClick()
        settle { rows(1).size == 2 }
        assertEquals(listOf("c.docx"), rows(2))
    }

    @Test
    fun openingAFileStartsTheReaderAndListsItInRecents() {
        open("Docs/a.pdf" to 10, "b.pdf" to 10)
        // The file's text becomes two parts split by a form feed, and the reader is expected to
        // count two pages.
        File(storage, "Docs/a.pdf").writeText("Page 1\u000cPage 2")
        row(1, "a.pdf", R.id.itemHomeDetail_containerView).performClick()
        settle()
        // The started intent is only recorded by the shadow. The test builds the reader from it
        // itself.
        val reader = shadowOf(activity).nextStartedActivity
        // The reader, started with that intent, shows the file's name and page count; back returns home.
        val screen = Robolectric.buildActivity(PDFReaderActivity::class.java, reader).setup().get()
        val pageNumber = screen.findViewById<TextView>(pdfreader.file.ui.editor.R.id.reader_page_number)
        settle { pageNumber.text.isNotEmpty() }
        val readerHeader = screen.findViewById<BaseHeaderView>(pdfreader.file.ui.editor.R.id.reader_header).binding!!
        assertEquals("a.pdf", readerHeader.headerTitle.text.toString())
        assertEquals("1 / 2", pageNumber.text.toString())
        // Back in the reader's header is expected to finish the reader alone, leaving home open.
        readerHeader.rlHeaderBack.performClick()
        assertTrue(screen.isFinishing)
        assertFalse(activity.isFinishing)
        assertEquals("pdfreader.file.ui.PDFReaderActivity", reader.component!!.className)
        assertEquals(Intent.ACTION_VIEW, reader.action)
        assertEquals(Uri.fromFile(File(storage, "Docs/a.pdf")), reader.data)
        assertTrue(reader.getBooleanExtra("STARTED_FROM_EXPLORER", false))
        // The default of -1 makes a missing START_PAGE extra fail.
        assertEquals(0, reader.getIntExtra("START_PAGE", -1))
        assertEquals("in_app", reader.getStringExtra("KEY_OPEN_FROM"))

        // Bottom bar child 1 shows recents. Only the opened a.pdf is expected there, with a
        // positive dateOpen.
        home.mBinding!!.homeFragmentBottomBar.getChildAt(1).performClick()
        settle { rows(1).isNotEmpty() }
        assertEquals(listOf("a.pdf"), rows(1))
        assertTrue(db { getAllRecentNormal() }.single().dateOpen > 0)
    }

    @Test
    fun renameKeepsTheExtensionRefusesListedCharactersAndReportsAConflict() {
        open("a.pdf" to 10, "b.pdf" to 10)
        optionOf(1, "b.pdf") { it.dialogFileOptionRename }
        val rename = dialog(DialogRename::class.java).mBinding!!
        // The field holds the name without its extension, which is shown apart and kept.
        assertEquals("b", rename.dialogRenameEdt.editText!!.text.toString())
        assertEquals(".pdf", rename.dialogRenameTvType.text.toString())
        // "x:y" contains a refused character, so the button is disabled and the field shows
        // invalid_name.
        rename.dialogRenameEdt.editText!!.setText("x:y")
        assertFalse(rename.dialogRenameRename.isEnabled)
        assertEquals(app.getString(R.string.invalid_name), rename.dialogRenameEdt.editText!!.error)
        // " c " is expected to be trimmed to c, giving c.pdf, after which a success toast appears.
        rename.dialogRenameEdt.editText!!.setText(" c ")
        rename.dialogRenameRename.performClick()
        settle { File(storage, "c.pdf").exists() && rows(1).contains("c.pdf") }
        assertFalse(File(storage, "b.pdf").exists())
        assertEquals(app.getString(R.string.txt_rename_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("a.pdf", "c.pdf"), rows(1).sorted())

        optionOf(1, "a.pdf") { it.dialogFileOptionRename }
        // "C" against the existing c.pdf is expected to report a conflict toast and leave a.pdf in
        // place.
        dialog(DialogRename::class.java).mBinding!!.apply { dialogRenameEdt.editText!!.setText("C") }.dialogRenameRename.performClick()
        settle { ShadowToast.getTextOfLatestToast() == app.getString(R.string.txt_rename_conflict) }
        assertEquals(app.getString(R.string.txt_rename_conflict), ShadowToast.getTextOfLatestToast())
        assertTrue(File(storage, "a.pdf").exists())
    }

    @Test
    fun renameInAFolderWithAHashKeepsTheFileInThatFolder() {
        // The folder name contains '#', a delimiter in URIs. The renamed file must stay in that
        // folder.
        open("Invoices #3/d.pdf" to 10)
        settle { rows(1).contains("d.pdf") }
        optionOf(1, "d.pdf") { it.dialogFileOptionRename }
        dialog(DialogRename::class.java).mBinding!!.apply { dialogRenameEdt.editText!!.setText("e") }.dialogRenameRename.performClick()
        settle { File(storage, "Invoices #3/e.pdf").exists() }
        assertTrue(File(storage, "Invoices #3/e.pdf").exists())
        assertFalse(File(storage, "Invoices #3/d.pdf").exists())
    }

    @Test
    fun deleteRemovesTheFileAndItsRow() {
        open("a.pdf" to 10, "b.pdf" to 10)
        optionOf(1, "a.pdf") { it.dialogFileOptionDelete }
        (dialog(DialogConfirmDelete::class.java).mBinding as DialogConfirmDeleteBinding).dialogConfirmDeleteDelete.performClick()
        // Confirming the delete is expected to remove the file from disk and its row from the PDF
        // tab.
        settle { rows(1) == listOf("b.pdf") }
        assertFalse(File(storage, "a.pdf").exists())
        assertEquals(listOf("b.pdf"), rows(1))
    }

    @Test
    fun infoShowsTheFileDetailsAndCopiesItsPathAndShortcutPinsIt() {
        // The file has 2048 bytes, so the size text is expected to end with "(2048 bytes)".
        open("Docs/a.pdf" to 2048)
        val path = File(storage, "Docs/a.pdf").path
        optionOf(1, "a.pdf") { it.dialogFileOptionFileDetail }
        val info = dialog(DialogAbout::class.java).mBinding as DialogAboutLayoutBinding
        settle { info.dialogAboutTvDetailSize.text.isNotEmpty() }
        assertEquals("a.pdf", info.dialogAboutTvDetailFile.text.toString())
        assertEquals(".pdf", info.dialogAboutTvDetailFileType.text.toString())
        assertTrue(info.dialogAboutTvDetailSize.text.endsWith("(2048 bytes)"))
        // Clicking the path row is expected to copy the full path to the clipboard.
        info.dialogAboutContainerPath.performClick()
        assertEquals(path, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        // The shortcut option is expected to pin exactly one shortcut, whose intent targets
        // ActSplash.
        optionOf(1, "a.pdf") { it.dialogFileOptionShortcut }
        val shortcut = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single().intent!!
        assertEquals(ActSplash::class.java.name, shortcut.component!!.className)
    }

    /** FileProvider keeps each authority's roots in a static cache; each test's storage is new. */
    @After
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun shareSendsTheFileThroughTheChooser() {
        // Also called first, since @After only clears after each test here. A cache left by an
        // earlier test could map the authority to an old storage root.
        forgetFileProviderRoots()
        open("a.pdf" to 10)
        optionOf(1, "a.pdf") { it.dialogFileOptionShare }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share goes through a chooser, and the SEND intent inside it carries the PDF type and the
        // stream Uri.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream's authority is the package name, and reading it must yield the 10 bytes
        // written.
        assertEquals("content://${app.packageName}", "${stream.scheme}://${stream.authority}")
        assertEquals(10, app.contentResolver.openInputStream(stream)!!.readBytes().size)
    }

    @Test
    fun theSearchScreenFiltersAndBackRestoresTheLists() {
        open("report.pdf" to 10, "notes.pdf" to 10, "report.docx" to 10)
        // Clicking the search bar adds HomeSearchFragment, which is ready once it has a view.
        header.baseHeaderSearchBar.performClick()
        settle { fm.findFragmentByTag(HomeSearchFragment::class.java.name)?.view != null }
        val search = fm.findFragmentByTag(HomeSearchFragment::class.java.name) as HomeSearchFragment
        // The query "rep" is set without submitting. Both report files are expected in the search
        // list, while the PDF tab underneath shows only report.pdf.
        search.headerView!!.binding!!.headerSearchSearchView.setQuery("rep", false)
        settle { rowNames(search).size == 2 }
        assertEquals(listOf("report.docx", "report.pdf"), rowNames(search).sorted())
        assertEquals(listOf("report.pdf"), rows(1))

        // Back removes the search fragment and is expected to restore the unfiltered lists.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { rows(1).size == 2 }
        assertNull(fm.findFragmentByTag(HomeSearchFragment::class.java.name))
        assertEquals(listOf("notes.pdf", "report.pdf"), rows(1).sorted())
    }

    @Test
    fun theDrawerRatesSharesTheAppAndOpensPremium() {
        open()
        val nav = home.mBinding!!.homeFragmentNavContent
        nav.homeNavBtnRateUs.performClick(); settle()
        val rate = dialog(DialogRateApp::class.java).mBinding as DialogRateAppBinding
        // Five stars and submit are expected to open the store page for this package and set
        // PREFERENCE_KEY_SHOW_RATE.
        rate.dialogRateRating.rating = 5f
        rate.dialogRateTvSubmit.performClick(); settle()
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(activity).nextStartedActivity.data)
        assertTrue(CommonSharedPreferences.getInstance().getBoolean("PREFERENCE_KEY_SHOW_RATE", false))

        nav.homeNavBtnShareApp.performClick(); settle()
        // Sharing the app also goes through a chooser. Its SEND text must end with the package's
        // store id.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${app.packageName}"))

        // The premium button starts PremiumActivity.
        nav.homeNavBtnPremium.performClick(); settle()
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun languageAndNightModeAreSavedAndRestartAtTheSplash() {
        open()
        val nav = home.mBinding!!.homeFragmentNavContent
        // Choosing dark saves DARK under KEY_DARK_MODE at once. The confirm dialog's skip button
        // then declines the restart, so no activity starts.
        nav.homeNavBtnDarkMode.performClick(); settle()
        (dialog(DialogSelectNightMode::class.java).mBinding as DialogSelectNightModeBinding).dialogSelectNightModeDarkMode.performClick()
        settle()
        assertEquals(DarkModeType.DARK.value, CommonSharedPreferences.getInstance().getInt("KEY_DARK_MODE", 0))
        (dialog(DialogConfirm::class.java).mBinding as DialogConflictFileBinding).dialogConflictSkip.performClick()
        settle()
        assertNull(shadowOf(activity).nextStartedActivity)

        nav.homeNavBtnLanguage.performClick(); settle()
        val languages = dialog(DialogSelectLanguage::class.java).mBinding!!.dialogSelectLanguageRadioRcv
        // The Spanish row is found at LanguageItem.SPANISH.ordinal, so this relies on the
        // adapter's order following the enum.
        languages.findViewHolderForAdapterPosition(LanguageItem.SPANISH.ordinal)!!.itemView.findViewById<View>(R.id.itemSelectLanguage_actionView).performClick()
        settle()
        // The language code "es" is saved before the restart is confirmed.
        assertEquals("es", CommonSharedPreferences.getInstance().getLanguage())
        (dialog(DialogConfirm::class.java).mBinding as DialogConflictFileBinding).dialogConflictOverwrite.performClick()
        // Overwrite confirms the restart: ActSplash is started with KEY_FROM_SCREEN_SPLASH set to
        // change_language, and home finishes.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(ActSplash::class.java.name, restart.component!!.className)
        assertEquals("change_language", restart.getStringExtra("KEY_FROM_SCREEN_SPLASH"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDocumentOpenedFromAnotherAppGoesThroughTheSplashAsAFile() {
        val file = File(storage, "Mail/sent.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        startDevice(app, permissionGranted = true)
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/file/1"), "application/pdf")
        // The manifest's intent filters must route a PDF view to PDFReaderDirectorActivity.
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(PDFReaderDirectorActivity::class.java.name, target.name)

        val director = launch(view.setClassName(app, target.name)).get()
        // The director is expected to start ActSplash within 5 seconds with
        // ACTION_OPEN_FROM_DEVICE and the file Uri, then finish itself.
        val splash = runUntilNextActivity(director, Duration.ofSeconds(5))!!
        assertEquals(ActSplash::class.java.name, splash.component!!.className)
        assertEquals("ACTION_OPEN_FROM_DEVICE", splash.action)
        assertEquals(Uri.fromFile(file), splash.data)
        assertTrue(director.isFinishing)
    }
}
