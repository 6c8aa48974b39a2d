/*
 * Runs the launch screen: it sets the night mode, fills the splash and permission views, asks for
 * storage access, waits for an ad, and finally opens MainActivity with the launching intent's
 * data. The path to the main screen goes through two one-shot lambdas. checkShowFullAds posts
 * checkAndShowFirstAds after one second, and that lambda either calls moveToMain or hands
 * ConfigAds the wait timer, a show action and a reload callback. moveToMain then runs
 * mOpenMainAction, which posts startMainAtc. Both lambdas are nulled after their first run, so
 * moveToMain launches the main screen at most once. On API 23+, checkShowFullAds and moveToMain do
 * nothing until storage permission is held, so the permission flow re-enters checkShowFullAds once
 * access is granted.
 */
package com.pelveno.viewer.document.pdfreader.ui.splash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.MainActivity
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.BaseActivity
import com.pelveno.viewer.document.pdfreader.base.model.DarkModeType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.databinding.ActivitySplashBinding
import com.pelveno.viewer.document.pdfreader.ui.home.PDFReaderOpenDeviceActivity
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.CommonAdsAction
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences

import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class ActSplash : BaseActivity() {
    /**
     * Null until onCreate sets the layout, and it stays null when a non-root launch finishes
     * early; views are reached only through safe calls.
     */
    var mBinding: ActivitySplashBinding? = null
    /**
     * Created inside checkAndShowFirstAds but not started there; ReloadAdsCallback starts it, and
     * WaitAdsTimer cancels it once an ad is ready.
     */
    var timerWaitAds: CountDownTimer? = null
    /**
     * Main-thread handler for the delayed steps; onDestroy clears all its callbacks so none fires
     * after the activity is gone.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Polls for all-files access after the settings page opens; it is kept so a new poll replaces
     * the old one and onDestroy can cancel it.
     */
    private var mStoragePollTimer: CountDownTimer? = null

    /**
     * Set only when the user is sent to app settings from the second permission screen. onResume
     * runs it once storage permission is held, and it is never cleared, so each later qualifying
     * resume runs it again.
     */
    var mActionDone: (() -> Unit)? = null
    /**
     * Set when no all-files settings page could be opened, so the poll treats access as settled
     * and continues.
     */
    var mForceCheckExternalStorageManager = false
    /**
     * One-shot step that waits for an ad or goes to main; it is nulled after its first run, so
     * repeated checkShowFullAds calls trigger it only once.
     */
    var checkAndShowFirstAds: (() -> Unit)? = null
    /**
     * One-shot launch of MainActivity, created in onCreate and nulled by moveToMain after use.
     */
    var mOpenMainAction: (() -> Unit)? = null

    /**
     * Forwards the launch intent's data, action and extras (under KEY_OPEN_SCREEN_BUNDLE) to
     * MainActivity and finishes the splash; unlike moveToMain, it does no permission check.
     */
    private fun startMainAtc() {
        if (!isDestroyed && !isFinishing) {
            LoggerUtil.d("cuongnv,startMainAtc start")
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainIntent.data = intent.data
            mainIntent.action = intent.action
            mainIntent.putExtra("KEY_OPEN_SCREEN_BUNDLE", intent.extras)
            startActivity(mainIntent)
            finish()
        } else {
            LoggerUtil.d("cuongnv,startMainAtc isDestroyed")
        }
    }

    /**
     * Returns early while storage permission is missing on API 23+. Otherwise it switches back to
     * the splash view and, one second later, runs checkAndShowFirstAds if the activity is still
     * alive.
     */
    fun checkShowFullAds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkStoragePermission()) {
            LoggerUtil.d("cuongnv,checkShowFullAds checkStoragePermission")
            return
        }
        if (!isDestroyed && !isFinishing) {
            mBinding?.splashSplashView?.visibility = View.VISIBLE
            mBinding?.splashFirstPermissionContainer?.visibility = View.GONE
            mBinding?.splashSecondPermissionContainer?.visibility = View.GONE
            // The lambda is read when the post runs, so a second post that runs after the first
            // finds it already null and does nothing.
            mHandler.postDelayed({
                if (!isDestroyed && !isFinishing) {
                    checkAndShowFirstAds?.invoke()
                    checkAndShowFirstAds = null
                } else {
                    LoggerUtil.d("cuongnv,checkAndShowFirstAds isDestroyed")
                }
            }, 1000)
        } else {
            LoggerUtil.d("cuongnv,checkShowFullAds isDestroyed")
        }
    }

    /**
     * Guarded like checkShowFullAds; because the lambda is nulled, later calls from other ad
     * callbacks do nothing.
     */
    fun moveToMain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkStoragePermission()) {
            LoggerUtil.d("cuongnv,moveToMain checkStoragePermission")
            return
        }
        mOpenMainAction?.invoke()
        mOpenMainAction = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // When launched on top of an existing task, the splash only forwards a shortcut or an
        // open-from-device request to a live MainActivity, clearing its mHasShowFirstAds flag, and
        // then finishes without showing anything.
        if (!isTaskRoot) {
            val extras = intent.extras
            if (extras != null && extras.getString("SHORTCUT_ACTION") != null) {
                val activity = ReaderApp.getInstance().mainActivity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val data = extras.getString("SHORTCUT_DATA")
                    ReaderApp.getInstance().mainActivity?.mHasShowFirstAds = false
                    UtilsApp.openBrowser(this@ActSplash, "pdfsr://" + data)
                }
            }
            if (intent.action == "ACTION_OPEN_FROM_DEVICE") {
                val activity = ReaderApp.getInstance().mainActivity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    ReaderApp.getInstance().mainActivity?.mHasShowFirstAds = false
                    val newIntent = Intent(this, PDFReaderOpenDeviceActivity::class.java)
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    newIntent.data = intent.data
                    newIntent.putExtra("KEY_OPEN_FROM", "device")
                    startActivity(newIntent)
                }
            }
            // Finishes even when no main activity is alive, so a non-root launch never reaches the
            // splash UI.
            finish()
            return
        }
        // Unknown stored values fall back to light mode, the same as the default when nothing is
        // stored.
        when (CommonSharedPreferences.getInstance().getInt("KEY_DARK_MODE", DarkModeType.LIGHT.value)) {
            DarkModeType.AUTO.value -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            DarkModeType.DARK.value -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            DarkModeType.LIGHT.value -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        try {
            Log.d("pdf_reader_manager", "logEventScreen: splash")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LoggerUtil.d("cuongvv,onCreate")
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        mBinding?.splashSplashView?.visibility = View.VISIBLE
        // Rechecks the activity, then delays the launch by half a second.
        mOpenMainAction = {
            if (!isDestroyed && !isFinishing) {
                mHandler.postDelayed({
                    startMainAtc()
                }, 500)
            } else {
                LoggerUtil.d("cuongnv,mOpenMainAction isDestroyed")
            }
        }
        hideSystemBars()
        // The night bit of the current configuration picks the solid black background and the
        // night loading animation below.
        val currentNightMode: Int = resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK
        mBinding?.splashImgSplash?.apply { Glide.with(this@ActSplash).load(R.drawable.ic_logo_splash).into(this) }
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            mBinding?.splashBackground?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_night_black))
        } else {
            mBinding?.splashBackground?.let{
                Glide.with(this)
                    .load(R.drawable.img_bg_splash)
                    .into(it)
            }
        }
        mBinding?.splashFirstPermissionImg?.let{
            Glide.with(this).load(R.drawable.img_first_permission).into(it)
        }
        mBinding?.splashSecondPermissionImg?.let{
            Glide.with(this).load(R.drawable.img_second_permisson).into(it)
        }
        // app_name needs at least two space-separated words, or words[1] throws and every text
        // below stays unstyled. Example: "Pdf Reader" gives a bold coloured "Pdf" followed by
        // " Reader".
        try {
            val words = getStringRes(R.string.app_name).split(" ")
            val lineStr = getStringRes(R.string.text_first_permission).split("\n")
            val appNameStr = "<b><font color='#F44949'>" + words[0] + "</font></b> " + words[1]
            val appPDFStr = "<b><font>" + words[0] + "</font> " + words[1] + "</b>"
            val firstPer =
                lineStr[0] + "<br>" + "<b><font color='#F44949'>" + words[0] + "</font> " + words[1] + "</b>"
            // The inner try means a failure while formatting the permission texts still lets the
            // title be set.
            try {
                val contentDes =
                    String.format(getStringRes(R.string.text_first_permission_des), appPDFStr)
                setTextHtml(mBinding?.splashFirstPermissionTvDes, contentDes)
                setTextHtml(mBinding?.splashSecondPermissionTvDes, contentDes)
                setTextHtml(mBinding?.splashFirstPermissionTvTitle, firstPer)
            } catch (e: Exception) {
            }
            setTextHtml(mBinding?.splashTvTitle, appNameStr)
        } catch (e: Exception) {
        }
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            mBinding?.junkCleanAvCleanFile?.setAnimation("anim_loading_splash_night.json")
        } else {
            mBinding?.junkCleanAvCleanFile?.setAnimation("anim_loading_splash.json")
        }
        // With remove-ads configured, ads are skipped; otherwise the wait timer is created and
        // ConfigAds gets a show action and a reload callback, each of which ends in moveToMain.
        checkAndShowFirstAds = {
            LoggerUtil.d("cuongnv,checkAndShowFirstAds start")
            mBinding?.splashSplashView?.visibility = View.VISIBLE
            mBinding?.splashFirstPermissionContainer?.visibility = View.GONE
            mBinding?.splashSecondPermissionContainer?.visibility = View.GONE
            if (ConfigAds.getInstance().isRemoveAds) {
                moveToMain()
            } else {
                runOnUiThread {
                    // Wait for a full or open ad, then move on to the main screen
                    timerWaitAds = WaitAdsTimer(this@ActSplash)
                    ConfigAds.getInstance().checkAddJunkWhenTime(
                        this@ActSplash,
                        null,
                        ShowFullAdsAction(this@ActSplash),
                        ReloadAdsCallback(this@ActSplash)
                    )
                }
            }
        }
        val openScreenBundle = intent.getBundleExtra("KEY_OPEN_SCREEN_BUNDLE")
        // When ConfigAds fires its first splash action, a stored remove-ads or purchase flag sends
        // the user straight to MainActivity, skipping the permission guard; otherwise the guarded
        // path runs.
        ConfigAds.getInstance().firstSplashAdsAdsAction = CommonAdsAction {
            runOnUiThread {
                val appPurchase = BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                    "KEY_APP_REMOVE_ADS", false
                ) == true || BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                    "KEY_APP_PURCHASE", false
                ) == true
                if (appPurchase) {
                    startMainAtc()
                } else {
                    checkShowFullAds()
                }
            }
        }
        // Once the splash ad is dismissed, the flow continues to main on the UI thread.
        ConfigAds.getInstance().onSplashAdsDismiss = CommonAdsAction {
            runOnUiThread {
                moveToMain()
            }
        }
        // A non-blank KEY_FROM_SCREEN_SPLASH extra is copied into ConfigAds; a blank or missing
        // one keeps its current value.
        val fromScreenSplash = intent.getStringExtra("KEY_FROM_SCREEN_SPLASH")
        if (!fromScreenSplash.isNullOrBlank()) {
            ConfigAds.getInstance().fromScreenSplash = fromScreenSplash
        }
        // Order matters: this call returns early without permission, then the ad config starts,
        // then the first permission screen is shown if access is still missing.
        checkShowFullAds()
        ConfigAds.getInstance().initConfig(this@ActSplash)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkStoragePermission()) {
            showFirstPermission()
        }
        // Logs a retention event with the days since install. For example, 5 days gives d5, 10
        // gives d$8+, 20 gives d$14+ and 45 gives d45.
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@ActSplash)
            val bundle = Bundle()
            var day = 0L
            try {
                val pkg: PackageManager? = this@ActSplash.packageManager
                val info = pkg?.getPackageInfo(this@ActSplash.packageName, 0)
                // If the install time can't be read, the current time is used and day stays 0.
                val timeMillis = info?.firstInstallTime ?: System.currentTimeMillis()
                day =
                    TimeUnit.MILLISECONDS.toDays(
                        System.currentTimeMillis()
                                - timeMillis
                    )
            } catch (e: Exception) {
            }
            var dayStr = "d$day"
            if (day >= 8 && day < 14) {
                dayStr = "d\$8+"
            } else if (day >= 14 && day < 30) {
                dayStr = "d\$14+"
            }
            bundle.putString("day", dayStr)
            mFirebaseAnalytics.logEvent("retention", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Cancels both splash timers and the shared load timers held by ConfigAds, then drops every
     * pending handler post so no delayed step runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerWaitAds?.cancel()
        timerWaitAds = null
        mStoragePollTimer?.cancel()
        mStoragePollTimer = null
        ConfigAds.getInstance().mFlurryLoadTimer?.cancel()
        ConfigAds.getInstance().mTimerLoadAds?.cancel()
        ConfigAds.getInstance().mFlurryLoadTimer = null
        ConfigAds.getInstance().mTimerLoadAds = null
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 999 is the request code used by showFirstPermission.
        when (requestCode) {
            999 -> {
                if (isGranted(grantResults)) {
                    // On Android 11+, unless all-files access is already held or forced, this
                    // opens that access page for this package with request code 120, falling back
                    // to the general page.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        if (!Environment.isExternalStorageManager() && !mForceCheckExternalStorageManager) {
                            try {
                                val permIntent = Intent(
                                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                                )
                                permIntent.addCategory(Intent.CATEGORY_DEFAULT)
                                permIntent.data =
                                    Uri.fromParts("package", packageName, null)
                                startActivityForResult(permIntent, 120)
                            } catch (e: Exception) {
                                try {
                                    val permIntent = Intent()
                                    permIntent.action =
                                        Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                                    startActivityForResult(permIntent, 120)
                                } catch (e: Exception) {
                                    // With no settings page available, this flag lets the poll
                                    // below pass on its first tick.
                                    mForceCheckExternalStorageManager = true
                                }
                            }
                            // Polls every 100 ms for up to 15 s, about 150 ticks. Once access is
                            // held, it closes the page started with code 120 and continues. If 15
                            // s pass, onFinish does nothing and onResume handles the return.
                            val time = 15000
                            val timer: CountDownTimer = object : CountDownTimer(time.toLong(), 100) {
                                override fun onTick(millisUntilFinished: Long) {
                                    if (Environment.isExternalStorageManager() || mForceCheckExternalStorageManager) {
                                        finishActivity(120)
                                        this.cancel()
                                        checkShowFullAds()
                                    }
                                }

                                override fun onFinish() {}
                            }
                            timer.start()
                            // Replaces any earlier poll so only one runs at a time.
                            mStoragePollTimer?.cancel()
                            mStoragePollTimer = timer
                        } else {
                            checkShowFullAds()
                        }
                    } else {
                        checkShowFullAds()
                    }
                } else {
                    Toast.makeText(this, R.string.grantfailed, Toast.LENGTH_SHORT).show()
                    // When no rationale is to be shown, asking in-app is treated as blocked, and
                    // after 200 ms the second screen offers the app settings page instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mBinding?.splashSplashView?.visibility = View.GONE
                            mBinding?.splashSecondPermissionContainer?.visibility = View.VISIBLE
                            mBinding?.splashFirstPermissionContainer?.visibility = View.GONE
                            mBinding?.splashSecondPermissionBtnAllow?.let {
                                it.setOnClickListener(object : OnSingleClickListener() {

                                    override fun onSingleClick(v: View?) {
                                        val packageURI =
                                            String.format(
                                                "package:%s",
                                                packageName
                                            )
                                        val uri = Uri.parse(packageURI)
                                        val intent =
                                            Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                uri
                                            )
                                        startActivity(intent)
                                        // Runs from onResume once the user returns with permission
                                        // granted.
                                        mActionDone = {
                                            checkShowFullAds()
                                        }
                                    }
                                })
                            }
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * On Android 11+, failing the Android 11 storage check brings back the first permission
     * screen; passing it together with the regular check runs any pending mActionDone. Below
     * Android 11 only the regular check matters.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (checkStoragePermissionAndroid11()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    checkStoragePermission()
                ) {
                    mActionDone?.invoke()
                }
            } else {
                showFirstPermission()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkStoragePermission()
            ) {
                mActionDone?.invoke()
            }
        }
    }

    /**
     * Uses compact HTML mode on API 24+ and the legacy parser below that; a null view is skipped
     * and parse errors are ignored.
     */
    fun setTextHtml(textView: TextView?, value: String) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView?.text =
                    Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
            } else {
                textView?.text = Html.fromHtml(value)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the splash and second screens; the allow button requests WRITE_EXTERNAL_STORAGE with
     * code 999, whose result onRequestPermissionsResult handles.
     */
    fun showFirstPermission() {
        mBinding?.splashSplashView?.visibility = View.GONE
        mBinding?.splashSecondPermissionContainer?.visibility = View.GONE
        mBinding?.splashFirstPermissionContainer?.visibility = View.VISIBLE
        mBinding?.splashFirstPermissionBtnAllow?.let {
            it.setOnClickListener(object : OnSingleClickListener() {

                override fun onSingleClick(v: View?) {
                    ActivityCompat.requestPermissions(
                        this@ActSplash,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        999
                    )
                }
            })
        }
    }
}
