/*
 * Shared base for the app's activities: it wraps the context with the saved language, applies the
 * stored night mode and a transparent edge-to-edge status bar on create, and offers helpers for
 * toasts, strings and hiding system bars. Storage permission runs as a small flow:
 * requestPermission stores a callback in a slot indexed by request code, then either shows a
 * rationale dialog or asks the system, and onRequestPermissionsResult runs and clears that slot
 * once the grant arrives. openFileDocument builds the reader intent and starts it either directly
 * or from a full-screen ad's dismiss callback, depending on the ad flags.
 */
package com.pelveno.viewer.document.pdfreader.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DarkModeType
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.ContextUtilsLanguage
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogConfirm
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.CommonAdsAction
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import java.io.File
import pdfreader.file.ui.PDFReaderActivity

open class BaseActivity : AppCompatActivity() {
    /**
     * Callback slots indexed by request code, so only codes 0 and 1 fit; a slot is cleared after
     * its grant callback runs.
     */
    private val permissionCallbacks = arrayOfNulls<OnPermissionGranted>(2)
    var mIsLoadingAds = false
    var mHasShowFirstAds = false
    var mLastTimeCallResume = 0L
    var mEnableShowResumeOpenAds = true
    /**
     * One-shot extra action run after storage permission is granted under code 0, then set to null
     * so it fires at most once.
     */
    var mOnPermissionCallBack: CommonAction? = CommonAction()

    /**
     * Applies the saved language only when both it and newBase are non-null; otherwise the context
     * passes through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            CommonSharedPreferences.getInstance().language?.let { language ->
                newBase?.let { ContextUtilsLanguage.updateLocale(it, language) }
            } ?: newBase
        )
    }

    fun checkStoragePermission(): Boolean {
        // Above Q means API 30 and up, where all-files access is checked in addition to the write
        // permission.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            checkStoragePermissionAndroid11()
        } else {
            checkStoragePermissionNormal()
        }
    }

    fun checkStoragePermissionAndroid11(): Boolean {
        // The SDK test is repeated here so Environment.isExternalStorageManager, which exists from
        // API 30, is never reached on older devices when this method is called directly.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && Environment.isExternalStorageManager())
    }

    fun checkStoragePermissionNormal(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    val prefs: CommonSharedPreferences get() = CommonSharedPreferences.getInstance()

    /**
     * Returns an empty string instead of throwing when baseContext is null or the lookup fails,
     * for example for an unknown resource id.
     */
    fun getStringRes(resId: Int): String {
        return try {
            baseContext?.resources?.getString(resId) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun hideSystemBars() {
        val windowInsetsController =
            ViewCompat.getWindowInsetsController(window.decorView)
        // Without a controller nothing is hidden and the method returns silently.
        if (windowInsetsController == null) {
            return
        }
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * True only for a single granted result; an empty array or a multi-permission request yields
     * false.
     */
    fun isGranted(grantResults: IntArray): Boolean {
        return grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored value, or DarkModeType.LIGHT when unset, is matched against DarkModeType; any
        // unmatched value falls back to light mode.
        when (CommonSharedPreferences.getInstance().getInt(
            "KEY_DARK_MODE", DarkModeType.LIGHT.value
        )) {
            DarkModeType.AUTO.value -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            DarkModeType.DARK.value -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            DarkModeType.LIGHT.value -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        // Draws content behind a transparent status bar: translucency is cleared so the bar color
        // set below applies, LAYOUT_FULLSCREEN lets the layout extend under it, and on M and up
        // the status bar icons switch to the dark style for light backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
        // Orientation is reset to unspecified before UtilsApp.disableScreenRotation runs; rotation
        // is re-enabled only after storage permission is granted in onRequestPermissionsResult.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        UtilsApp.disableScreenRotation(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 is the storage flow and code 1 a second permission slot; other codes are ignored.
        when (requestCode) {
            0 -> {
                if (isGranted(grantResults)) {
                    // On grant the stored callback and then mOnPermissionCallBack each run once,
                    // and both are cleared so a later grant does not repeat them.
                    UtilsApp.enableScreenRotation(this)
                    permissionCallbacks[0]?.onPermissionGranted()
                    permissionCallbacks[0] = null
                    mOnPermissionCallBack?.action?.invoke()
                    mOnPermissionCallBack?.action = null
                } else {
                    // On denial the callback stays in slot 0 and the request is retried with
                    // canRequest false, so only the rationale dialog can appear; if the system
                    // gives no rationale nothing more is asked.
                    Toast.makeText(this, R.string.grantfailed, Toast.LENGTH_SHORT).show()
                    permissionCallbacks[0]?.let {
                        requestStoragePermission(it, false)
                    }
                }

            }
            1 -> {
                if (isGranted(grantResults)) {
                    // A grant under code 1 runs and clears its callback; a denial leaves the slot
                    // unchanged.
                    permissionCallbacks[1]?.onPermissionGranted()
                    permissionCallbacks[1] = null
                }
            }
        }
    }

    /**
     * Both toast helpers swallow exceptions raised while building or showing the toast.
     */
    fun showDialogError(resId: Int) {
        try {
            Toast.makeText(this@BaseActivity, resId, Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
        }
    }

    /**
     * Same behavior as showDialogError; only the message resource passed by the caller differs.
     */
    fun showDialogSuccess(resId: Int) {
        try {
            Toast.makeText(this@BaseActivity, resId, Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
        }
    }

    /**
     * Opens a local file path in PDFReaderActivity as an ACTION_VIEW file Uri, carrying start
     * page, edit, origin, exit-update and cloud id extras.
     */
    fun openFileDocument(
        path: String,
        startPage: Int,
        allowEdit: Boolean = false,
        from: String = "in_app",
        updateOnExit: Boolean = false,
        cloudFileId: String = "",
        showAds: Boolean = true
    ) {
        val uri = Uri.fromFile(File(path))
        val intent = Intent(this@BaseActivity, PDFReaderActivity::class.java)
        intent.action = Intent.ACTION_VIEW;
        intent.data = uri;
        intent.putExtra("STARTED_FROM_EXPLORER", true)
        intent.putExtra("START_PAGE", startPage)
        intent.putExtra("ALLOW_EDIT", allowEdit)
        intent.putExtra("KEY_OPEN_FROM", from)
        intent.putExtra("UPDATE_ON_EXIT", updateOnExit)
        intent.putExtra("CLOUD_FILE_ID", cloudFileId)
        // Ads are skipped once the user removed them or made a purchase
        val isRemoveAds = showAds && (
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
                    || BaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false))
        // Example: showAds true with neither flag set gives isRemoveAds false, so KEY_OPEN_STATE
        // is "ads" and the reader starts from the ad's dismiss callback; showAds false skips the
        // ad and starts the reader at once with "normal".
        if (!isRemoveAds && showAds) {
            intent.putExtra("KEY_OPEN_STATE", "ads")
            // The dismiss handler is set on the shared ConfigAds instance before the ad is
            // requested, so the reader opens only when that handler fires.
            ConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction {
                startActivity(intent)
            }
            ConfigAds.getInstance()
                .showFullAds(this, "doc_screen")
        } else {
            intent.putExtra("KEY_OPEN_STATE", "normal")
            startActivity(intent)
        }
    }

    /**
     * Storage request under code 0; the rationale dialog's cancel action finishes this activity
     * and its grant action asks the system again with the same code.
     */
    fun requestStoragePermission(onPermissionGranted: OnPermissionGranted, canRequest: Boolean) {
        requestPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            0,
            DialogConfirm.newInstance(
                getStringRes(R.string.grantper),
                getStringRes(R.string.grant_storage_permission),
                CommonAction(getStringRes(R.string.cancel)) {
                    finish()
                },
                null,
                CommonAction(getStringRes(R.string.grant)) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        0
                    )
                }
            ),
            onPermissionGranted,
            canRequest
        )
    }

    fun requestPermission(
        permission: String,
        requestCode: Int,
        confirm: DialogConfirm,
        onPermissionGranted: OnPermissionGranted,
        canRequest: Boolean
    ) {
        // The callback is stored before asking so onRequestPermissionsResult can find it by
        // request code; a code other than 0 or 1 throws ArrayIndexOutOfBoundsException here.
        permissionCallbacks[requestCode] = onPermissionGranted
        // When the system reports that a rationale is due, the confirm dialog is shown instead of
        // the system prompt; otherwise the system is asked only if canRequest is true.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                permission
            )
        ) {
            confirm.show(supportFragmentManager)
        } else {
            if (canRequest) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(permission),
                    requestCode
                )
            } else {
                getStringRes(R.string.grantfailed)
                getStringRes(R.string.grant)
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda as the grant callback.
     */
    fun interface OnPermissionGranted {
        fun onPermissionGranted()
    }

    companion object
}
