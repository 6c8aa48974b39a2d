package com.pelveno.viewer.document.pdfreader

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.providers.media.MediaProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.time.Duration

/**
 * The start command, the host's part under Robolectric:
 *     mvn -B -q test -Dtest=StartApp [-Dstart.docs=/path/to/documents]
 * Boots the manifest's Application and launcher activity as Android would, on a device whose
 * emulated storage holds the documents (a copy of the given folder, or a few made here) and whose
 * user granted the storage permission; runs the main looper, follows each activity the app starts,
 * and prints each screen's name and visible texts, with a PNG of it under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val storage = Environment.getExternalStorageDirectory()
        val docs = System.getProperty("start.docs")
        if (docs.isNullOrBlank()) {
            File(storage, "Documents/Welcome.pdf").writeBytesMaking("%PDF-1.4\n%%EOF\n".toByteArray())
            File(storage, "Documents/Notes.txt").writeBytesMaking("Shopping: milk, bread".toByteArray())
            File(storage, "Download/Report.docx").writeBytesMaking(ByteArray(2048))
            File(storage, "Budget.xlsx").writeBytesMaking(ByteArray(4096))
        } else {
            File(docs).copyRecursively(File(storage, File(docs).name), overwrite = true)
        }
        startDevice(app, permissionGranted = true)

        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 10) {
            val controller = launch(intent)
            intent = runUntilNextActivity(controller.get(), Duration.ofSeconds(30))
            show(controller.get(), ++screen)
        }
    }

    private fun show(activity: Activity, index: Int) {
        val root = activity.window.decorView
        println("== Screen $index: ${activity.javaClass.simpleName}")
        visibleTexts(root).forEach { println("   $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start/$index-${activity.javaClass.simpleName}.png")
            png.parentFile!!.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (picture: ${png.path})")
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace("\n", " "))
        else -> emptyList()
    }

    private fun File.writeBytesMaking(bytes: ByteArray) {
        parentFile!!.mkdirs()
        writeBytes(bytes)
    }
}

/**
 * A device as the app meets it: a mounted primary volume indexed by the media provider, and the
 * storage permission (with all-files access) granted or not.
 */
fun startDevice(app: Application, permissionGranted: Boolean) {
    val storage = Environment.getExternalStorageDirectory()
    shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
        StorageVolumeBuilder("emulated", storage, "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).build()
    )
    Robolectric.buildContentProvider(MediaProvider::class.java).create(ProviderInfo().apply { authority = "media" })
    // The all-files access check looks the app up by its uid.
    shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
    if (permissionGranted) {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
    }
}

/** Creates, starts and resumes the activity that the intent names, as the system would. */
@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): ActivityController<Activity> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

/**
 * Runs the main looper (and gives the app's background work time) until the activity starts
 * another activity of the app, or the time runs out; returns that activity's intent.
 */
fun runUntilNextActivity(activity: Activity, timeout: Duration): Intent? {
    val looper = shadowOf(Looper.getMainLooper())
    var left = timeout.toMillis()
    while (left > 0) {
        looper.idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
        left -= 100
        val next = shadowOf(activity).nextStartedActivity
        if (next?.component != null) return next
    }
    return null
}
