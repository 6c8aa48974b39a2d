/*
 * Runs the file explorer against CloudServer serving a temporary folder, and checks cloud
 * browsing, download with preview, upload, rename, delete and error reporting. serve points the
 * app at the server through the pdfreader.cloud.root system property and injects a Volley queue
 * into DriveRequests by reflection; stop undoes both. Each test starts the splash, then the home
 * activity it launches. Tests drive that activity through list clicks, long-press item controls,
 * the export picker and the sign-in screen. until polls in real time and pumps the main looper,
 * because requests finish on background threads and post their results back.
 */
package pdfreader.file.ui

import android.Manifest
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import cloud.CloudServer
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.artifex.solib.a_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import pdfreader.file.ui.editor.SOEditText
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The explorer's cloud locations against the storage replacement (CloudServer) serving a folder. */
@RunWith(RobolectricTestRunner::class)
class CloudTest {
    /**
     * Each test gets a new folder, removed afterwards, as the served root, so changes made by one
     * test never reach another.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var served: File
    private lateinit var server: CloudServer
    private lateinit var queue: RequestQueue

    @Before
    fun serve() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
        served = tmp.newFolder("cloud")
        File(served, "Reports").mkdir()
        File(served, "Reports/q1.txt").writeText("quarter one")
        // Root contents: notes.txt of 40 bytes and the folder Reports holding q1.txt; the tests'
        // expected lists are built from these names.
        File(served, "notes.txt").writeText("n".repeat(40))
        server = CloudServer(served, 0)
        // The property takes the server's own URL, so the app's cloud requests go to this server.
        System.setProperty("pdfreader.cloud.root", server.url())
        // Volley on Android's own HttpURLConnection, as on a device (the JVM's one refuses PATCH)
        queue = Volley.newRequestQueue(app, object : HurlStack() {
            // Passing Android's HttpHandler to URL makes openConnection return its connection type
            // instead of the JVM default.
            override fun createConnection(url: URL) =
                URL(null, url.toString(), com.android.okhttp.HttpHandler()).openConnection() as HttpURLConnection
        })
        // The queue lives in a static field of DriveRequests; setting it by reflection makes the
        // app's requests use the stack above.
        DriveRequests::class.java.getDeclaredField("queue").apply { isAccessible = true }.set(null, queue)
    }

    @After
    fun stop() {
        // The queue's worker threads are stopped before the server they talk to goes away.
        queue.stop()
        server.stop()
        // Cleared so nothing that runs later reads a URL that points at a stopped server.
        System.clearProperty("pdfreader.cloud.root")
    }

    /**
     * Runs what is already due on the main looper, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the network and background tasks, running what they post to the main thread. */
    private fun until(what: () -> Any? = { null }, done: () -> Boolean) {
        // Ten seconds of real time at most; on timeout, the failure message includes what(), for
        // example the current list of names.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: ${what()}", System.currentTimeMillis() < end)
            Thread.sleep(10)
            // The sleep lets background threads post their work, and idle then runs that work on
            // the main thread.
            idle()
        }
    }

    private fun start(): ActivityController<HomeLibActivity> {
        val splash = Robolectric.buildActivity(SplashLibActivity::class.java).setup().get()
        // Two seconds of looper clock let the splash start the home activity, whose intent is then
        // used to build HomeLibActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return Robolectric.buildActivity(HomeLibActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
            .also { idle() }
    }

    private fun names(a: HomeLibActivity): List<String> {
        // Names come from the adapter, not from the row views, so rows scrolled out of view still
        // count.
        val adapter = HomeLibActivity.getListAdapter(a)
        return (0 until adapter.count).map { adapter.getItem(it)!!.file.getName() }
    }

    private fun entry(a: HomeLibActivity, name: String) = HomeLibActivity.getListAdapter(a).getItem(names(a).indexOf(name))!!.file

    private fun open(a: HomeLibActivity, name: String) {
        val list = a.findViewById<ListView>(IdController.getIntid("fileListView"))
        // With a null view, the list's item click listener runs for that position; the name must
        // be listed, or indexOf returns -1.
        list.performItemClick(null, names(a).indexOf(name), 0)
        idle()
    }

    /** Answers the sign-in screen if one was started: its result, or coming back to the explorer. */
    private fun signIn(c: ActivityController<HomeLibActivity>) {
        // Each call to nextStartedActivityForResult takes one recorded start; the sequence drains
        // them until it finds a CloudSignIn start, and returns early if none is left.
        val started = generateSequence { shadowOf(c.get()).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == CloudSignIn::class.java.name } ?: return
        val screen = Robolectric.buildActivity(CloudSignIn::class.java, started.intent).setup().get()
        // A negative request code means the screen was started without asking for a result, so no
        // result is delivered; pausing and resuming the explorer plays the return to it.
        if (started.requestCode >= 0)
            shadowOf(c.get()).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        else
            c.pause().resume()
    }

    /** Opens a cloud location from the explorer's root and waits for its list. */
    private fun openCloud(c: ActivityController<HomeLibActivity>, name: String, expected: List<String>) {
        open(c.get(), name)
        signIn(c)
        // The wait needs the exact list in order, not only its presence.
        until({ names(c.get()) }) { names(c.get()) == expected }
    }

    private fun control(a: HomeLibActivity, name: String, control: String) {
        val list = a.findViewById<ListView>(IdController.getIntid("fileListView"))
        // getChildAt counts only the rows on screen, so the adapter position minus
        // firstVisiblePosition gives the row view; the row must be visible.
        val row = list.getChildAt(names(a).indexOf(name) - list.firstVisiblePosition)
        list.onItemLongClickListener.onItemLongClick(list, row, names(a).indexOf(name), 0)
        // The control is looked up inside the same row that received the long click, and then
        // clicked.
        row.findViewById<View>(IdController.getIntid(control)).performClick()
    }

    /** Copies a file of "My Documents" to a cloud location through the export picker. */
    private fun copyToCloud(c: ActivityController<HomeLibActivity>, name: String, cloud: String) {
        open(c.get(), "My Documents")
        control(c.get(), name, "explorer_item_copy")
        // The picker is built from the intent the explorer just started.
        val picker = Robolectric.buildActivity(ExportFileActivity::class.java, shadowOf(c.get()).nextStartedActivity).setup().get()
        val layout = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val choices = layout.getChildAt(1) as ListView
        choices.performItemClick(null, (0 until choices.count).first { choices.getItemAtPosition(it) == cloud }, 0)
        // The picker's layout has the destination list as child 1; the cloud's entry is selected
        // there, and then child 0 is clicked to go on.
        layout.getChildAt(0).performClick()
        signIn(c)
    }

    @Test
    fun browsesDriveAndOneDriveFoldersAndOpensAFile() {
        // The same flow runs on a new activity for each provider, against the same served folder.
        for (cloud in listOf("Google Drive", "OneDrive")) {
            val c = start()
            val a = c.get()
            openCloud(c, cloud, listOf("notes.txt", "Reports"))
            open(a, "Reports")
            until { names(a) == listOf("q1.txt") }
            open(a, "q1.txt")
            // The preview panel turns visible only after the download has finished.
            until { a.findViewById<View>(IdController.getIntid("preview_panel")).visibility == View.VISIBLE }
            // the preview reads the downloaded copy: its one page shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val counter = a.findViewById<TextView>(IdController.getIntid("preview_page_counter")).text.toString()
            assertTrue("$cloud: $counter", counter.endsWith("of 1"))
            // localPath is the downloaded copy, which must match the served file's text.
            assertEquals(cloud, "quarter one", File(entry(a, "q1.txt").localPath).readText())
        }
    }

    @Test
    fun uploadsToDriveAndOneDriveThenRenamesAndDeletesThere() {
        // one byte more than OneDrive's 320 KiB upload part
        val doc = File(a_2.b(app), "report.txt").apply { parentFile!!.mkdirs(); writeText("r".repeat(320 * 1024) + "!") }
        for (cloud in listOf("Google Drive", "OneDrive")) {
            val c = start()
            val a = c.get()
            copyToCloud(c, "report.txt", cloud)
            // The wait is on length because the served file grows while the upload runs; the
            // contents are compared once it is complete.
            until { File(served, "report.txt").length() == doc.length() }
            assertEquals(cloud, doc.readText(), File(served, "report.txt").readText())

            // Back leaves My Documents for the root list, where the cloud location is opened
            // again.
            a.onBackPressed()
            idle()
            // The lists follow name order ignoring case, with files and folders mixed: notes.txt,
            // report.txt, Reports, summary.txt.
            openCloud(c, cloud, listOf("notes.txt", "report.txt", "Reports"))
            control(a, "report.txt", "explorer_item_rename")
            val rename = ShadowAlertDialog.getLatestAlertDialog()
            (shadowOf(rename).view as SOEditText).setText("summary")
            rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            until { File(served, "summary.txt").exists() }
            assertFalse(File(served, "report.txt").exists())

            a.onBackPressed()
            idle()
            openCloud(c, cloud, listOf("notes.txt", "Reports", "summary.txt"))
            control(a, "summary.txt", "explorer_item_delete")
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            until { names(a) == listOf("notes.txt", "Reports") }
            assertFalse(File(served, "summary.txt").exists())
        }
    }

    @Test
    fun aNameWithAHashUploadsToOneDrive() {
        // A '#' left unescaped in a URL would begin a fragment, so this checks that the whole name
        // reaches the server.
        val doc = File(a_2.b(app), "Invoice #12.txt").apply { parentFile!!.mkdirs(); writeText("invoice twelve") }
        copyToCloud(start(), "Invoice #12.txt", "OneDrive")
        until { File(served, "Invoice #12.txt").length() == doc.length() }
        assertEquals(doc.readText(), File(served, "Invoice #12.txt").readText())
    }

    @Test
    fun aFileOrFolderGoneFromTheServerIsReportedAsFailed() {
        val c = start()
        val a = c.get()
        openCloud(c, "OneDrive", listOf("notes.txt", "Reports"))
        // The file is deleted only after listing, so the explorer still shows an entry that the
        // server no longer has.
        File(served, "notes.txt").delete()
        open(a, "notes.txt")
        val error = a.getString(IdController.getIntstring("sodk_editor_error_copying_from_remote"))
        // the download's progress dialog shows first: wait for the error's own dialog
        until({ (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message } }) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && shadowOf(it).message?.toString() == error } == true
        }
        // The error dialog is closed so it cannot be taken for a later one.
        ShadowDialog.getLatestDialog().dismiss()
        File(served, "Reports").deleteRecursively()
        open(a, "Reports")
        // a failed listing is no empty folder: it sends the explorer back to its locations,
        // listed at the next update
        until { HomeLibActivity.getDirectory() == null }
        // Pausing and resuming is the update that lists the locations again.
        c.pause().resume()
        until({ names(a) }) { names(a).firstOrNull() == "My Documents" }
    }

    @Test
    fun dropboxAndBoxListNothingAndLeaveTheListLive() {
        val c = start()
        val a = c.get()
        val noDocs = a.findViewById<View>(IdController.getIntid("explorer_no_documents_found"))
        for (cloud in listOf("Dropbox", "Box")) {
            open(a, cloud)
            signIn(c)
            // Dropbox and Box list nothing, so the explorer's empty-state view shows.
            until { noDocs.visibility == View.VISIBLE }
            a.onBackPressed()
            // a scan that never ended would keep the explorer from listing anything again
            until { names(a).firstOrNull() == "My Documents" }
        }
    }
}
