/*
 * Robolectric tests that drive the app's start from outside: the launcher, pinned shortcuts, the
 * shortcut broadcast, files shared by other apps, mail attachments, notification payloads and the
 * app-open ad. Most tests prepare the device with startDevice, launch an intent and follow it with
 * runUntilNextActivity, which gives the intent the activity starts within the wait, or null when
 * none is started. A chain of screens is followed by launching each returned intent in turn and
 * reading the intent that screen starts next.
 */
package com.pelveno.viewer.document.pdfreader

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ShortcutManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.service.PDFFCMFirebaseMessagingService
import com.pelveno.viewer.document.pdfreader.service.ShortcutRcv
import com.pelveno.viewer.document.pdfreader.ui.home.PDFReaderDirectorActivity
import com.pelveno.viewer.document.pdfreader.ui.home.PDFReaderOpenDeviceActivity
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.premium.PremiumActivity
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash
import com.google.android.gms.ads.MobileAds
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.appCompatActivity
import com.pelveno.viewer.pdf_reader.common_ads.cacheAdsConfig
import com.pelveno.viewer.pdf_reader.common_ads.idleUntil
import com.pelveno.viewer.pdf_reader.common_ads.resetAds
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The app's start and shell: splash, permission gate, main screen routing, notification, premium. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds a fresh launch intent and setClass on it further down changes
     * only that copy; the !! fails the test when the package has no launcher activity.
     */
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun coldStartWithPermissionReachesMainWithHome() {
        startDevice(app, permissionGranted = true)
        // The splash must hand off to MainActivity within 30 seconds when permission is granted.
        val main = runUntilNextActivity(launch(launcher).get(), Duration.ofSeconds(30))!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)

        val activity = launch(main).get() as MainActivity
        assertTrue(activity.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) is HomeFragment)
    }

    @Test
    fun withoutPermissionTheSplashAsksAndADenialKeepsIt() {
        startDevice(app, permissionGranted = false)
        val splash = launch(launcher).get() as ActSplash
        // Two seconds with no hand-off shows the splash is waiting on its permission prompt.
        assertNull(runUntilNextActivity(splash, Duration.ofSeconds(2)))
        assertEquals(View.VISIBLE, splash.mBinding!!.splashFirstPermissionContainer.visibility)

        splash.mBinding!!.splashFirstPermissionBtnAllow.performClick()
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(999, request.requestCode)
        // The code read from the request is passed back with a denial, driving the splash's own
        // result handling.
        splash.onRequestPermissionsResult(999, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        // Even after twenty seconds a denial starts nothing; the splash switches to its second
        // prompt, whose button sends the user to the app's details in settings.
        assertNull(runUntilNextActivity(splash, Duration.ofSeconds(20)))
        assertEquals(app.getString(R.string.grantfailed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, splash.mBinding!!.splashSecondPermissionContainer.visibility)
        splash.mBinding!!.splashSecondPermissionBtnAllow.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).nextStartedActivity.action)
    }

    @Test
    fun aPinnedShortcutOpensItsFileInTheReader() {
        startDevice(app, permissionGranted = true)
        // Creates a small file with a PDF header in external storage for the shortcut to point at.
        val file = File(android.os.Environment.getExternalStorageDirectory(), "Shortcut book.pdf").apply { writeText("%PDF-1.4") }
        UtilsApp.createShortCut(app, DataFileDto(path = file.path, name = file.name))
        // single() requires createShortCut to have pinned exactly one shortcut.
        val shortcut = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single().intent!!

        val main = runUntilNextActivity(launch(shortcut).get(), Duration.ofSeconds(30))!!
        // MainActivity, started from the splash hand-off, is what launches the reader with the
        // file Uri and the shortcut origin.
        val reader = shadowOf(launch(main).get()).nextStartedActivity
        assertEquals("pdfreader.file.ui.PDFReaderActivity", reader.component!!.className)
        assertEquals(Uri.fromFile(file), reader.data)
        assertEquals("shortcut", reader.getStringExtra("KEY_OPEN_FROM"))

        // Launched again while the app runs, the splash hands it on as "pdfsr://<Base64 path>".
        val running = launch(launcher.setClass(app, MainActivity::class.java))
        // The pdfsr Uri carries the shortcut's SHORTCUT_DATA extra as it stands; it is delivered
        // through onNewIntent to the running MainActivity, which has one second to reopen the same
        // file.
        running.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("pdfsr://" + shortcut.getStringExtra("SHORTCUT_DATA"))))
        assertEquals(Uri.fromFile(file), runUntilNextActivity(running.get(), Duration.ofSeconds(1))!!.data)
    }

    @Test
    fun aFileOpenedFromAnotherAppGoesThroughTheSplashToTheReader() {
        startDevice(app, permissionGranted = true)
        val file = File(android.os.Environment.getExternalStorageDirectory(), "Shared.pdf").apply { writeText("%PDF-1.4") }
        val splash = Intent("ACTION_OPEN_FROM_DEVICE", Uri.fromFile(file)).setClass(app, ActSplash::class.java)
        val main = runUntilNextActivity(launch(splash).get(), Duration.ofSeconds(30))!!
        val reader = shadowOf(launch(main).get()).nextStartedActivity
        // A file arriving through ACTION_OPEN_FROM_DEVICE ends in the open-device reader, not
        // PDFReaderActivity.
        assertEquals(PDFReaderOpenDeviceActivity::class.java.name, reader.component!!.className)
        assertEquals(Uri.fromFile(file), reader.data)
    }

    @Test
    fun anAttachmentWithANameAndNoPathIsCachedUnderItsName() {
        startDevice(app, permissionGranted = true)
        val uri = Uri.parse("content://mail.attachments/attachments/7")
        // The provider is registered under the Uri's authority so metadata queries reach
        // AttachmentProvider, while the file bytes come from the stream registered on the shadow
        // resolver.
        Robolectric.buildContentProvider(AttachmentProvider::class.java).create(ProviderInfo().apply { authority = uri.authority })
        shadowOf(app.contentResolver).registerInputStream(uri, "sheet".byteInputStream())
        val director = Intent(Intent.ACTION_VIEW, uri).setClass(app, PDFReaderDirectorActivity::class.java)
        val splash = runUntilNextActivity(launch(director).get(), Duration.ofSeconds(10))!!
        // The director copies the stream into the external cache under the display name and hands
        // the splash a file Uri of the copy.
        val copy = File(app.externalCacheDir, "Orchard Ledger.xlsx")
        assertEquals(Uri.fromFile(copy), splash.data)
        assertEquals("sheet", copy.readText())
    }

    /** A mail app's attachments: a display name and no _data path. */
    class AttachmentProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns one row over the requested columns with only DISPLAY_NAME filled, so any path
         * column reads as null; a null projection throws here.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(projection!!.map { if (it == OpenableColumns.DISPLAY_NAME) "Orchard Ledger.xlsx" else null }) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theShortcutBroadcastStartsTheAppWithItsFile() {
        // SHORTCUT_DATA is opaque here and must reach the splash unchanged, with SHORTCUT_ACTION
        // set to any value.
        ShortcutRcv().onReceive(app, Intent("com.androidoffice.document.pdf.reader.shortcut_action").putExtra("SHORTCUT_DATA", "L2Eu"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ActSplash::class.java.name, started.component!!.className)
        assertEquals("L2Eu", started.getStringExtra("SHORTCUT_DATA"))
        assertTrue(started.getStringExtra("SHORTCUT_ACTION") != null)
    }

    @Test
    fun comingBackToMainShowsAReadyOpenAd() {
        startDevice(app, permissionGranted = true)
        resetAds()
        cacheAdsConfig(app)
        // Makes test ad requests fill, so an open ad can load; it is switched off at the end for
        // later tests.
        MobileAds.fillForTests = true
        val ads = ConfigAds.getInstance()
        ads.initConfig(appCompatActivity())
        idleUntil { ads.mOpenAdsManager!!.isAdAvailable() }

        val main = launch(Intent(app, MainActivity::class.java))
        // No open ad has been shown on the first launch; pausing and resuming MainActivity is what
        // brings one up.
        assertEquals(0L, ads.mLastTimeShowOpenAds)
        main.pause().resume()
        // Waits until the show time is stamped and the ad has closed, after which MainActivity is
        // no longer marked as loading ads.
        idleUntil { ads.mLastTimeShowOpenAds > 0 && !ads.mOpenAdsManager!!.isShowingAd }
        assertFalse((main.get() as MainActivity).mIsLoadingAds)
        MobileAds.fillForTests = false
    }

    @Test
    fun aNotificationPayloadPostsANotificationThatOpensPremium() {
        startDevice(app, permissionGranted = true)
        val service = Robolectric.setupService(PDFFCMFirebaseMessagingService::class.java)
        // A title and a data entry are enough for the service to post one notification.
        service.handleIntent(Intent().putExtra("gcm.notification.title", "Premium sale").putExtra("data1", "x"))

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Premium sale", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // Tapping the notification reopens MainActivity, which forwards to the premium screen.
        assertEquals(PremiumActivity::class.java.name, shadowOf(launch(tap).get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSavedLanguageAppliesToEachScreen() {
        // A saved language is applied to a screen's resources on creation, checked here on the
        // premium screen.
        CommonSharedPreferences.getInstance().saveLanguage("fr")
        val screen = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        assertEquals("fr", screen.resources.configuration.locales[0].language)
    }

    @Test
    fun premiumBuyButtonsWithNoStoreShowTheErrorAndSetNoFlag() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        assertNull(runUntilNextActivity(premium, Duration.ofSeconds(1)))
        val buttons = listOf(R.id.activityPremium_btnTrial, R.id.activityPremium_subOne, R.id.activityPremium_subTwo, R.id.activityPremium_subThree)
        for (button in buttons) {
            // Cleared per button so each check reads that button's toast, not one left by the
            // previous click.
            ShadowToast.reset()
            premium.findViewById<View>(button).performClick()
            assertEquals(app.getString(R.string.txt_billing_unavailable), ShadowToast.getTextOfLatestToast())
        }
        val prefs = BaseAdsPreferences.getInstance()
        // BillingHelper writes these flags only for a product the store reports as bought or
        // owned, which a missing store never does.
        assertFalse(prefs.getBoolean("KEY_APP_PURCHASE", false) || prefs.getBoolean("KEY_APP_REMOVE_ADS", false))
        assertNull(shadowOf(premium).nextStartedActivity)
    }
}
