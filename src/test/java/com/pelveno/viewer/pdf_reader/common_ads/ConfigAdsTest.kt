/*
 * Drives the ConfigAds singleton through startup, full-screen, open, banner, native, exit and
 * update-prompt paths under Robolectric. setUp calls resetAds before each test, which clears the
 * ad singletons, turns ad fill off and restarts Firebase. Each test then feeds config either from
 * the cached preferences written by cacheAdsConfig or from Firebase remote config defaults.
 * initConfig reads that config and hands control back through firstSplashAdsAdsAction. The show
 * methods run the screen's next action either at once or from an ad's dismiss. idleUntil pumps the
 * main looper while background loads finish, and tests turn fillForTests on where they expect an
 * ad to load.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Application
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.pdf_reader.common_ads.dialogs.BaseAdsDialogUpdateApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.CommonAdsAction
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FullAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OtherAdsDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigAdsTest {
    private lateinit var app: Application
    private lateinit var activity: AppCompatActivity
    private lateinit var ads: ConfigAds

    /**
     * ads is fetched only after resetAds has cleared ConfigAds' stored instance, so no state
     * carries over from an earlier test.
     */
    @Before
    fun setUp() {
        app = resetAds()
        activity = appCompatActivity()
        ads = ConfigAds.getInstance()
    }

    @Test
    fun startWithAFreshCacheFillsTheAdListsAndHandsBackToTheSplash() {
        // The cache is written before initConfig, which reads it during startup.
        cacheAdsConfig(app)
        var splash = 0
        ads.firstSplashAdsAdsAction = CommonAdsAction { splash++ }
        ads.initConfig(activity)
        // Pumps the looper until the splash callback has run, and throws if that takes longer than
        // the default timeout.
        idleUntil { splash > 0 }

        assertEquals(1, splash)
        // The order follows the JSON array in BANNER_CONFIG: the banner entry comes first and the
        // native one second, which is why index 1 below is the native.
        assertEquals(listOf("home_search", "fm_home"), ads.mBannerAdList.map { it.screenName })
        assertEquals("ca-app-pub-1/native", ads.mBannerAdList[1].adsDetails[0].idAds)
        // FULL_CONFIG holds two entries, doc_screen and exit.
        assertEquals(2, ads.mFullAdDto?.fullAdsDetails?.size)
        assertEquals("ca-app-pub-1/open", ads.mOpenAdsId)
        assertEquals("ads_mob", ads.otherAdsName)
        // The open ad found no fill, so the splash's gate moves on without waiting.
        var reload: Boolean? = null
        // The third argument throws if called, so the test fails if any ad is treated as ready;
        // the fourth receives the flag, which must be false.
        ads.checkAddJunkWhenTime(activity, null, { throw AssertionError("no ad is ready") }, { reload = it })
        assertEquals(false, reload)
    }

    @Test
    fun theSplashShowsTheFirstOpenAdAndMovesOnWhenItCloses() {
        cacheAdsConfig(app)
        // Fill is turned on before initConfig, so the open ad loads during startup and the gate
        // below has an ad to show.
        MobileAds.fillForTests = true
        var splash = 0
        var main = 0
        ads.firstSplashAdsAdsAction = CommonAdsAction { splash++ }
        ads.onSplashAdsDismiss = CommonAdsAction { main++ }
        ads.initConfig(activity)
        idleUntil { splash > 0 }

        var reload: Boolean? = null
        // reload staying null means neither callback has finished, because an ad is on screen and
        // isAnOtherAdsShowing stays set until it closes.
        ads.checkAddJunkWhenTime(activity, null, { ads.checkShowFullAds(activity, null) { reload = false } }, { reload = it })
        assertNull(reload)
        assertTrue(ads.isAnOtherAdsShowing)
        // The test waits for the ad to close while the looper is pumped; its dismiss must run
        // onSplashAdsDismiss exactly once and clear the showing flag.
        idleUntil { main > 0 }
        assertEquals(1, main)
        assertFalse(ads.isAnOtherAdsShowing)
    }

    @Test
    fun startWithoutAnyConfigTurnsToTheBackupAndStillHandsBackToTheSplash() {
        // No cache is written here, so initConfig has no stored config to start from.
        var splash = 0
        ads.firstSplashAdsAdsAction = CommonAdsAction { splash++ }
        ads.initConfig(activity)
        // Offline the remote config fetch fails: Flurry is asked and the first ad is tried anyway.
        idleUntil { splash > 0 }

        assertEquals(1, splash)
        // The backup flag is set, and the banner list stays empty because no banner JSON was
        // parsed.
        assertTrue(ads.mEnableBackupConfig)
        assertTrue(ads.mBannerAdList.isEmpty())
    }

    @Test
    fun fetchedRemoteConfigIsAppliedAndSaved() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // FirebaseRemoteConfig's getString returns these defaults when nothing has been fetched,
        // so they act as the remote values.
        remoteConfig.setDefaultsAsync(mapOf(
            "full_ads_config" to FULL_CONFIG, "open_ads_config" to OPEN_CONFIG,
            "banner_ads_config" to BANNER_CONFIG, "other_ads_config" to OTHER_CONFIG,
            "first_ads_type" to "full", "billing_sale_percent" to "35"
        ))
        // setDefaultsAsync finishes off the main thread; waiting until a value reads back keeps an
        // empty config from being applied.
        idleUntil { remoteConfig.getString("banner_ads_config").isNotEmpty() }
        ads.mRemoteConfig = remoteConfig
        // runBlocking runs onFetchConfigComplete to completion on the test thread, without any
        // network fetch.
        runBlocking { ads.onFetchConfigComplete(app) }

        assertEquals("native", ads.mBannerAdList[1].bannerAdsType)
        assertEquals("ca-app-pub-1/open", ads.mOpenAdsId)
        // billing_sale_percent arrives as the string "35" and ends up as the Long 35.
        assertEquals(35L, ads.mBillingSalePercent)
        assertFalse(ads.mEnableBackupConfig)
        val prefs = app.getSharedPreferences("pdf_reader_sdk_ads_app_sf", Context.MODE_PRIVATE)
        // The fetched values are also persisted to the same preferences file that cacheAdsConfig
        // writes.
        assertEquals("full", prefs.getString("FIRST_ADS_TYPE", null))
        assertEquals(OTHER_CONFIG, prefs.getString("LIST_OTHER_ADS_CONFIG", null))
    }

    @Test
    fun withNoReadyAdTheActionRunsAtOnceAndOnlyOnce() {
        // mFullAdDto is set directly, with no initConfig, so no interstitial was ever loaded.
        ads.mFullAdDto = Gson().fromJson(FULL_CONFIG, FullAdsDto::class.java)
        var opened = 0
        ads.onFullAdsDismiss = CommonAdsAction { opened++ }
        ads.showFullAds(activity, "doc_screen")
        // The second call checks that the action is used up: the first call runs it and clears
        // onFullAdsDismiss, so the second has nothing to run and opened stays at 1.
        ads.showFullAds(activity, "doc_screen")
        assertEquals(1, opened)
        assertNull(ads.onFullAdsDismiss)

        var dialog = 0
        // With no exit ad ready, only the first callback, the exit dialog, may run.
        ads.showExitFullAds(activity, { dialog++ }, { throw AssertionError("no exit ad was shown") })
        assertEquals(1, dialog)
        var icon = 0
        // No native exit ad is loaded, so the callback runs once, at once.
        ads.showCustomNativeExitAds(activity, adsHost(activity)) { icon++ }
        assertEquals(1, icon)
    }

    @Test
    fun aReadyAdIsShownAndItsDismissRunsTheAction() {
        cacheAdsConfig(app)
        MobileAds.fillForTests = true
        ads.initConfig(activity)
        // loadFullAds needs the parsed full-ads config, so the test waits until initConfig has set
        // mFullAdDto.
        idleUntil { ads.mFullAdDto != null }
        ads.loadFullAds(activity, "doc_screen")
        idleUntil { ads.mInterstitialAds?.objectLoadAdmob != null }

        var opened = 0
        ads.onFullAdsDismiss = CommonAdsAction { opened++ }
        ads.showFullAds(activity, "doc_screen")
        // While the ad is up the action is held back; it runs only on dismiss.
        assertEquals(0, opened)
        assertTrue(ads.isAnOtherAdsShowing)
        idleUntil { opened > 0 }
        assertEquals(1, opened)
        assertFalse(ads.isAnOtherAdsShowing)

        // The dismiss loaded the next ad, but the block time since the last one keeps it back.
        idleUntil { ads.mInterstitialAds?.objectLoadAdmob != null }
        ads.onFullAdsDismiss = CommonAdsAction { opened++ }
        ads.showFullAds(activity, "doc_screen")
        // opened goes from 1 to 2 at once and nothing is marked as showing, so the action ran
        // without an ad.
        assertEquals(2, opened)
        assertFalse(ads.isAnOtherAdsShowing)

        // On the way out the ad closes before the app finishes, and no exit dialog shows.
        ads.mLastTimeShowFullAds = 0
        var finished = 0
        // The first callback is the exit dialog and must not run; the second is the finish that
        // follows the ad's close.
        ads.showExitFullAds(activity, { throw AssertionError("the exit ad was ready") }, { finished++ })
        idleUntil { finished > 0 }
        assertEquals(1, finished)
    }

    @Test
    fun bannersAndNativesFillTheirContainerOrHideIt() {
        // BannerAdsListTypeToken gives Gson the generic list type, so the list holds parsed
        // entries in JSON order without any initConfig.
        ads.mBannerAdList.addAll(Gson().fromJson(BANNER_CONFIG, BannerAdsListTypeToken().type))
        ads.mOtherAdsDto = Gson().fromJson(OTHER_CONFIG, OtherAdsDto::class.java)
        var failed = 0
        var loaded = 0
        val banner = adsHost(activity)
        // No fill from the banner nor from the backup network: the container goes.
        ads.handleShowBannerAdsType(activity, banner, "home_search", { failed++ }, { loaded++ })
        idleUntil { failed > 0 }
        assertEquals(1 to 0, failed to loaded)
        assertEquals(View.GONE, banner.visibility)

        MobileAds.fillForTests = true
        val native = adsHost(activity)
        // fm_home is a native entry, so its ad is inflated into the native_ads frame as a
        // NativeAdView instead of being added as a banner.
        ads.handleShowBannerAdsType(activity, native, "fm_home", { failed++ }, { loaded++ })
        idleUntil { loaded > 0 }
        assertEquals(1 to 1, failed to loaded)
        assertTrue(native.findViewById<android.view.ViewGroup>(R.id.native_ads).getChildAt(0) is NativeAdView)
        assertEquals(View.VISIBLE, native.visibility)
    }

    @Test
    fun thePremiumFlagKeepsEveryLoaderOff() {
        app.getSharedPreferences("pdf_reader_sdk_ads_app_sf", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_APP_PURCHASE", true).commit()
        cacheAdsConfig(app)
        MobileAds.fillForTests = true
        IronSource.fillForTests = true
        ads.initConfig(activity)
        var opened = 0
        ads.onFullAdsDismiss = CommonAdsAction { opened++ }
        // Even with ads removed, the pending action must still run, once.
        ads.showFullAds(activity, "doc_screen")
        var failed = 0
        val banner = adsHost(activity)
        ads.handleShowBannerAdsType(activity, banner, "home_search", { failed++ }, {})
        // With no condition this only pumps: 1000 / 20 = 50 rounds, giving 2500 ms of looper clock
        // and at least 1000 ms of real sleep for any stray load to act.
        idleUntil(1000)

        assertTrue(ads.isRemoveAds)
        // With ads removed, the full-ads action runs once and the banner reports failure once.
        assertEquals(1 to 1, opened to failed)
        assertEquals(View.GONE, banner.visibility)
        assertFalse((0 until banner.childCount).any { banner.getChildAt(it) is AdView })
        // With every stand-in filling, any request would have left an ad behind.
        assertNull(ads.mInterstitialAds?.objectLoadAdmob)
        assertNull(ads.mBackUpInterstitialAds?.objectLoadAdmob)
        assertFalse(IronSource.isInterstitialReady())
        // The open-ads manager must exist after initConfig, or the !! fails the test, yet it must
        // hold no ad.
        assertFalse(ads.mOpenAdsManager!!.isAdAvailable())
    }

    @Test
    fun theUpdatePromptAppearsForAnOlderVersionOnly() {
        // The installed version code is 0 here.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        ads.mRemoteConfig = remoteConfig
        // minVersionCode 0 equals the installed code, so no prompt should appear; 1 is newer than
        // the installed code, so the prompt should appear.
        for ((minVersionCode, expected) in listOf(0 to false, 1 to true)) {
            val config = """{"forceUpdateApp":true,"minVersionCode":$minVersionCode}"""
            remoteConfig.setDefaultsAsync(mapOf("update_app_config" to config))
            // Waits for this round's JSON, so the second round does not read the first round's
            // default.
            idleUntil { remoteConfig.getString("update_app_config") == config }
            // A new host per round keeps a dialog left over from one round from being found in the
            // next.
            val host = appCompatActivity()
            ads.checkUpdateApp(host)
            val tag = BaseAdsDialogUpdateApp::class.java.name
            // A prompt is awaited until it shows; its absence can only be checked by pumping for a
            // while, 2500 ms of real time here, and then looking.
            if (expected) idleUntil { host.supportFragmentManager.findFragmentByTag(tag) != null } else idleUntil(2500)
            val dialog = host.supportFragmentManager.findFragmentByTag(tag) as BaseAdsDialogUpdateApp?
            assertEquals(expected, dialog != null)
            dialog?.let {
                // forceUpdateApp is true, so the cancel button must be hidden.
                assertEquals(View.GONE, it.dialog!!.findViewById<View>(R.id.dialogUpdateApp_cancel).visibility)
            }
        }
    }
}
