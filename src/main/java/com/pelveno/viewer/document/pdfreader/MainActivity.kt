package com.pelveno.viewer.document.pdfreader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.MessagingAnalytics
import com.google.gson.Gson
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.BaseActivity
import com.pelveno.viewer.document.pdfreader.base.model.OpenScreenType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import com.pelveno.viewer.document.pdfreader.base.util.ScreenUtils
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.databinding.ActivityMainBinding
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.home.PDFReaderOpenDeviceActivity
import com.pelveno.viewer.document.pdfreader.ui.premium.PremiumActivity
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.billing.BillingHelper
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds
import java.lang.ref.WeakReference
import java.nio.charset.Charset

/**
 * Registered as an observer of the whole process lifecycle in onCreate, so onAppForeground follows
 * the app's ON_START rather than this screen's.
 */
class MainActivity : BaseActivity(), LifecycleObserver {
    /**
     * Stays null until setContentView in onCreate, and also when onCreate leaves early for the
     * splash; showLoadingContainer reads it through safe calls for that reason.
     */
    var mBinding: ActivityMainBinding? = null
    /**
     * Assigned once in onCreate before the fragment transaction; the routing block below only runs
     * while it is non-null.
     */
    var homeFragment: HomeFragment? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate has already used the saved state; nothing later in this
        // method reads it.
        savedInstanceState?.clear()
        // Without permission the rest of onCreate is skipped: no binding, no fragment, no
        // lifecycle observer, no ad preload.
        if (!checkStoragePermission()) {
            LoggerUtil.d("devtag,onCreate,fail to check permission")
            val intent = Intent(this, ActSplash::class.java)
            // The launch's data, action and extras go along, so the splash hands them back.
            getIntent().extras?.let { intent.putExtras(it) }
            intent.data = getIntent().data
            intent.action = getIntent().action
            // Tells the splash which screen sent it here.
            intent.putExtra("KEY_FROM_SCREEN_SPLASH", "main_activity")
            // CLEAR_TOP removes activities above an existing splash in the task instead of
            // stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
            return
        }

        val currentNightMode = resources.configuration.uiMode
        UtilsApp.disableScreenRotation(this)

        try {
            Log.d("pdf_reader_manager", "logEventScreen: home")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Never removed in the shown code.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        homeFragment = HomeFragment()
        val tran = supportFragmentManager.beginTransaction()
        // The class name doubles as the fragment tag and the back-stack name that popBackStack
        // looks up below.
        tran.replace(R.id.mainFrameLayoutContainer, homeFragment ?: HomeFragment(), HomeFragment::class.java.name)
        // Allowing state loss lets the commit go through even if state was already saved, at the
        // cost of the transaction possibly not being restored.
        tran.commitAllowingStateLoss()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkStoragePermission()) {
                requestStoragePermission(object: BaseActivity.OnPermissionGranted{
                    override fun onPermissionGranted() {}

                },true)
        }


        val uriPickerLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->

                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val uri: Uri? = data?.data
                    uri?.let {
                        val serializedUri = uri.toString()
                        CommonSharedPreferences.getInstance()
                            .putString("PREFERENCE_URI", serializedUri)
                    }
                    if (uri != null) {
                        contentResolver?.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                }
            }

        // A weak reference lets this activity be collected after it is destroyed, even though the
        // application object outlives it.
        ReaderApp.getInstance().mainActivityRef = WeakReference(this)

        ScreenUtils(this)

        /**
         * Shortcut
         */
        val mBundle = intent.getBundleExtra("KEY_OPEN_SCREEN_BUNDLE")

        // With a null default, a missing key yields null, so each source below counts as absent
        // rather than empty.
        val mDefaultValue: String? = null
        val mShortcutAction = mBundle?.getString("SHORTCUT_ACTION", mDefaultValue)
        // A notification tap started straight into this screen carries its action and extras at
        // the top level; one passed through the splash carries them in the bundle.
        val mPdfFCM = mBundle?.getString("PDF_FCM_ACTION", mDefaultValue)
            ?: intent.action?.takeIf { it == "PDF_FCM_ACTION" }

        val mainIntentAction = intent.action

        // Any non-null action opens this block, but only three cases act, in priority order: a
        // shortcut, then a notification, then ACTION_OPEN_FROM_DEVICE. A bundle holding both
        // SHORTCUT_ACTION and PDF_FCM_ACTION is therefore handled only as a shortcut.
        if (homeFragment != null && (mShortcutAction != null || mPdfFCM != null || mainIntentAction != null)) {
            // Popping after state is saved would throw, so the pop is skipped then.
            if (!supportFragmentManager.isStateSaved) {
                // Flag 0 keeps the entry named after HomeFragment and pops only what lies above
                // it.
                supportFragmentManager.popBackStack(
                    HomeFragment::class.java.name,
                    0
                )
            }
            //Shortcut
            if (mShortcutAction != null) {
                // Any shortcut value other than OPEN_FILE enters this branch and does nothing.
                if (mShortcutAction == OpenScreenType.OPEN_FILE.value) {
                    // The `!!` cannot fail here, because mShortcutAction is only non-null when
                    // mBundle is non-null. The decoded bytes are turned into the file path with
                    // the platform default charset.
                    val filePathByte =
                        Base64.decode(
                            mBundle!!.getString("SHORTCUT_DATA", mDefaultValue), Base64.DEFAULT
                        )
                    filePathByte?.let {
                        // Cleared so the resume that follows opening the file is skipped by
                        // onResume instead of showing an app-open ad.
                        mHasShowFirstAds = false
                        openFileDocument(
                            String(
                                filePathByte,
                                Charset.defaultCharset()
                            ),
                            0,
                            false,
                            "shortcut",
                            false,
                            "",
                            false
                        )
                    }
                }
            } else if (mPdfFCM != null) {
                //Firebase noti
                try {

                    // These are the extras of the launch intent. Firebase data is logged only when
                    // the bundle asks for it, and any exception is swallowed so analytics cannot
                    // stop the premium routing below.
                    val mExtra = this.intent.extras
                    if (mExtra != null) {
                        val bundle = mExtra.getBundle("gcm.n.analytics_data")
                        if (bundle != null) {
                            if (MessagingAnalytics.shouldUploadScionMetrics(bundle)) {
                                MessagingAnalytics.logNotificationOpen(bundle)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // Like the action, the screen key is taken from the bundle first and then from the
                // top-level extras.
                val value = mBundle?.getString("PDF_FCM_OPEN_SCREEN", mDefaultValue)
                    ?: intent.getStringExtra("PDF_FCM_OPEN_SCREEN")
                // A missing value becomes "" and so never matches OPEN_PREMIUM.
                if ((value ?: "").equals(OpenScreenType.OPEN_PREMIUM.value)) {
                    startActivity(Intent(this, PremiumActivity::class.java))
                }
            } else if (mainIntentAction != null && mainIntentAction == "ACTION_OPEN_FROM_DEVICE") {
                // Cleared for the same reason as on the shortcut path: the opened document gets
                // this resume, not an ad.
                mHasShowFirstAds = false
                val openDeviceIntent = Intent(
                    this,
                    PDFReaderOpenDeviceActivity::class.java
                )
                // The data URI is forwarded with KEY_OPEN_FROM "device".
                openDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The document URI the system delivered is passed through unchanged.
                openDeviceIntent.data = getIntent().data
                openDeviceIntent.putExtra(
                    "KEY_OPEN_FROM",
                    "device"
                )
                startActivity(openDeviceIntent)
            }
        }
        // Runs on every onCreate that passes the permission check, whatever the routing did. The
        // backup interstitial is preloaded only when ConfigAds holds one.
        run {
            run {
                val configAds = ConfigAds.getInstance()
                configAds.mBackUpInterstitialAds?.loadFullAdsWithId(
                    this,
                    "back_up_full",
                    "ca-app-pub-0000000000000000/0000000000",
                    AdsName.AD_MOB
                )

                ConfigAds.getInstance().checkUpdateApp(this)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        Handler(mainLooper).postDelayed(Runnable {
        }, 100)
    }


    /**
     * Coming back to this screen shows an app-open ad, except on the first resume after a launch
     * or a routed intent (the splash or the opened file had that turn) and while one is loading.
     */
    override fun onResume() {
        super.onResume()
        // Trace: after a routed launch the flag is false, so the first onResume sets it to true
        // and returns; the next onResume, after the user comes back, goes on to the ad.
        if (!mHasShowFirstAds) {
            mHasShowFirstAds = true
            return
        }
        // mIsLoadingAds stops a second resume from requesting another ad while one is in flight;
        // the listener clears it.
        if (!mEnableShowResumeOpenAds || mIsLoadingAds) return
        mIsLoadingAds = true
        // Shows both the main loading container and the open-ads loading view.
        showLoadingContainer(this, true, true)
        ConfigAds.getInstance().showOpenAds(this, MainActivityOpenAdsListener(this))
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results consumed by BillingHelper are not passed to super.
        if (BillingHelper.getInstance()
                .handleOnActivityResult(requestCode, resultCode, data)
        ) {
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // Turned off first so a resume racing the teardown cannot start an app-open ad.
        mEnableShowResumeOpenAds = false
        BillingHelper.getInstance().release()
        val configAds = ConfigAds.getInstance()
        try {
            // Nothing is saved unless the full-ad DTO is present and both lists are non-empty. A
            // serialization failure is logged and swallowed, so super.onDestroy still runs.
            if (configAds.mFullAdDto != null && configAds.mOpenAdList.isNotEmpty() && configAds.mBannerAdList.isNotEmpty()) {
                val listFullAdObjectJson = Gson().toJson(configAds.mFullAdDto)
                val listOpenAdObjectJson = Gson().toJson(configAds.mOpenAdList)
                val listBannerAdObjectJson = Gson().toJson(configAds.mBannerAdList)
                val baseAdsPreferences = BaseAdsPreferences.getInstance()
                baseAdsPreferences.putString("LIST_FULL_AD_OBJECT", listFullAdObjectJson)
                baseAdsPreferences.putString("LIST_OPEN_AD_OBJECT", listOpenAdObjectJson)
                baseAdsPreferences.putString("LIST_BANNER_AD_OBJECT", listBannerAdObjectJson)
            }
        } catch (e: Exception) {
            LoggerAds.e("ConfigAds_ saveAdsList, " + e.stackTraceToString())
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Cleared before the early return below, so even an ignored intent makes the next resume
        // skip its ad.
        mHasShowFirstAds = false
        // While another ad is on screen the intent is dropped: no logging, no back-stack pop, no
        // parsing.
        if (ConfigAds.getInstance().isAnOtherAdsShowing) {
            LoggerUtil.d("onNewIntent,isAnOtherAdsShowing")
            return
        }
        val screenChecked = intent?.data?.host != null
        val value = if (screenChecked) intent!!.data!!.host else "other"
        try {
            Log.d("pdf_reader_manager", "logEventScreen: $value")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry at once, unless
        // state is already saved.
        if (!this.supportFragmentManager.isStateSaved) {
            this.supportFragmentManager.popBackStackImmediate(
                null as String?,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        // parseIntent runs 200 ms later on the main thread, so the notification check below
        // happens before it.
        Handler(Looper.getMainLooper()).postDelayed({
            LoggerUtil.d("CheckProcessDocumentTag,parseIntent onNewIntent")
            parseIntent(intent)
        }, 200)
        val mBundle = intent?.extras

        // A notification tap reaching the running screen carries the action at the top level.
        if (intent?.action == "PDF_FCM_ACTION") {
            //Firebase noti
            try {

                // This reads the new intent's extras, not getIntent(), which this method does not
                // replace.
                val analyticsBundle = intent?.extras?.getBundle("gcm.n.analytics_data")
                if (analyticsBundle != null) {
                    if (MessagingAnalytics.shouldUploadScionMetrics(analyticsBundle)) {
                        MessagingAnalytics.logNotificationOpen(analyticsBundle)
                    }
                }
            } catch (e: Exception) {
            }

            // Unlike onCreate, only the top-level extras are read here; a missing key yields ""
            // and opens nothing.
            val value = mBundle?.getString("PDF_FCM_OPEN_SCREEN", "") ?: ""
            if (value == OpenScreenType.OPEN_PREMIUM.value) {
                startActivity(Intent(this, PremiumActivity::class.java))
            }
        }
    }

    /**
     * A shortcut launched while the app runs comes back through the splash as
     * "pdfsr://" + the Base64 path (ActSplash); its file opens without an ad, as on a cold start.
     */
    private fun parseIntent(intent: Intent?) {
        val data = intent?.dataString ?: return
        if (!data.startsWith("pdfsr://")) return
        // Everything after the prefix is decoded as Base64 into the file path bytes.
        val filePathByte = Base64.decode(data.removePrefix("pdfsr://"), Base64.DEFAULT)
        mHasShowFirstAds = false
        openFileDocument(
            String(filePathByte, Charset.defaultCharset()),
            0,
            false,
            "shortcut",
            false,
            "",
            false
        )
    }
}

/**
 * Posts to the UI thread, so ad callbacks may call it from any thread. For example, (true, true)
 * shows both views, and (false) hides both, because isLoadingOther defaults to false.
 */
internal fun showLoadingContainer(
    activity: MainActivity,
    isShow: Boolean,
    isLoadingOther: Boolean = false
) {
    activity.runOnUiThread {
        activity.mBinding?.mainLoadingContainer?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        activity.mBinding?.homeLoadingOpenAds?.visibility =
            if (isLoadingOther) View.VISIBLE else View.GONE
    }
}
