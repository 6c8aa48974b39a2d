package com.pelveno.viewer.document.pdfreader.app

import android.content.Context
import android.os.Build
import com.pelveno.viewer.document.pdfreader.MainActivity
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import java.lang.ref.WeakReference
import pdfreader.file.ui.MyLibApplication

/**
 * The application of the manifest: the app-wide context, the live main screen and the ads
 * context of MyAdsApp; as the bundled reader library's application (MyLibApplication) it also
 * sets that library's options and the context its resource lookups (IdController) use.
 */
class ReaderApp : MyLibApplication() {
    /** Written by MainActivity.onCreate; held weakly so a destroyed screen is not kept alive. */
    var mainActivityRef: WeakReference<MainActivity>? = null

    /** The live main screen, or null when none was created or it was collected. */
    val mainActivity: MainActivity?
        get() = mainActivityRef?.get()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        val adsApp = MyAdsApp.getInstance()
        adsApp.mApplication = this
        adsApp.mDeviceModel = adsApp.capitalize(Build.MANUFACTURER + " " + Build.MODEL) ?: "unknown"
        registerActivityLifecycleCallbacks(adsApp)
    }

    /** Re-applies the saved language to the application's resources. */
    fun changeLanguageContext() {
        UtilsApp.setSystemLocale(CommonSharedPreferences.getInstance().language, this)
    }

    companion object {
        private lateinit var instance: ReaderApp

        fun getInstance(): ReaderApp = instance

        fun context(): Context = instance
    }
}
