package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.ads.MobileAds
import com.pelveno.viewer.document.pdfreader.R
import com.google.firebase.FirebaseApp
import com.ironsource.mediationsdk.IronSource
import com.pelveno.viewer.pdf_reader.common_ads.billing.BillingHelper
import com.pelveno.viewer.pdf_reader.common_ads.model.intertial.InterstitialAds
import com.pelveno.viewer.pdf_reader.common_ads.model.open_ads.AppOpenManager
import com.pelveno.viewer.pdf_reader.common_ads.model.rewarded.RewardedAdsControl
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ads layer's singletons live across tests in one sandbox: each test starts them afresh. */
fun resetAds(): Application {
    listOf(
        ConfigAds::class.java to "mInstance", BaseAdsPreferences::class.java to "mInstance",
        BillingHelper::class.java to "mInstance", MyAdsApp::class.java to "mInstance",
        AppOpenManager::class.java to "instance", RewardedAdsControl::class.java to "instance",
        InterstitialAds::class.java to "instance", InterstitialAds::class.java to "instance2",
    ).forEach { (type, name) -> type.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
    MobileAds.fillForTests = false
    IronSource.fillForTests = false
    val app = RuntimeEnvironment.getApplication()
    MyAdsApp.getInstance().mApplication = app
    // Robolectric creates a manifest provider on first use: this starts Firebase as at app start.
    FirebaseApp.clearInstancesForTest()
    app.contentResolver.acquireContentProviderClient("${app.packageName}.firebaseinitprovider")?.close()
    return app
}

fun appCompatActivity(): AppCompatActivity {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    return controller.setup().get()
}

/**
 * Runs the main thread's work, the clock 50 ms a step, giving background work (IO, Firebase) 20 ms
 * of real time a step to post back, until done holds (or for timeoutMs of real time at least).
 */
fun idleUntil(timeoutMs: Long = 5000, done: (() -> Boolean)? = null) {
    repeat((timeoutMs / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done?.invoke() == true) return
        Thread.sleep(20)
    }
    if (done != null) throw AssertionError("timed out")
}

const val FULL_CONFIG = """{"startId":"ca-app-pub-1/start","startAdsName":"ads_mob","inAppId":"ca-app-pub-1/full",
 "inAppAdsName":"ads_mob","fullAdsDetails":[{"enableAds":true,"screenName":"doc_screen","firstTimeShow":1,"nextTimeShow":1},
 {"enableAds":true,"screenName":"exit","firstTimeShow":1,"nextTimeShow":1}]}"""
const val OPEN_CONFIG = """[{"enableAds":true,"adsName":"ads_mob","idAds":"ca-app-pub-1/open","screenName":"in_app"}]"""
const val BANNER_CONFIG = """[{"bannerAdsType":"banner","screenName":"home_search","adsDetails":[{"adsName":"ads_mob",
 "idAds":"ca-app-pub-1/banner","adsType":"banner","enableAds":true}]},{"bannerAdsType":"native","screenName":"fm_home",
 "adsDetails":[{"adsName":"ads_mob","idAds":"ca-app-pub-1/native","adsType":"native","enableAds":true}]}]"""
const val OTHER_CONFIG = """{"otherAdsName":"ads_mob","otherFull":"ca-app-pub-1/f2","otherBanner":"ca-app-pub-1/b2",
 "otherNative":"ca-app-pub-1/n2","otherNativeBanner":"ca-app-pub-1/nb2","otherOpen":"ca-app-pub-1/o2","otherReward":"ca-app-pub-1/r2"}"""

/** The ad config as the app caches it, stamped now and valid for an hour. */
fun cacheAdsConfig(app: Application) {
    app.getSharedPreferences("pdf_reader_sdk_ads_app_sf", Context.MODE_PRIVATE).edit()
        .putString("LIST_FULL_AD_OBJECT", FULL_CONFIG).putString("LIST_OPEN_AD_OBJECT", OPEN_CONFIG)
        .putString("LIST_BANNER_AD_OBJECT", BANNER_CONFIG).putString("LIST_OTHER_ADS_CONFIG", OTHER_CONFIG)
        .putString("CACHE_ADS_DTO", """{"forgeUpdate":false,"cacheTime":3600}""")
        .putLong("CACHE_ADS_TIME", System.currentTimeMillis() / 1000).commit()
}

/** An ads host as the screens hold it: shimmer, native_ads frame and the Facebook containers. */
fun adsHost(activity: Activity): ViewGroup =
    LayoutInflater.from(activity).inflate(R.layout.layout_ads_host, null) as ViewGroup
