/*
 * Collects stateless helpers used across the app: formatting of sizes, dates, percents and
 * durations, network and permission checks, intents for uninstalling, browsing, sharing, feedback
 * email and pinned shortcuts, path and file-name parsing, locale switching and disk statistics.
 * Most helpers catch exceptions and return a neutral value (empty string, 0, false or null)
 * instead of throwing. The only state kept here is the mutable flag mDisableFragmentAnimations;
 * other stored values are read through CommonSharedPreferences. The size helpers form a chain:
 * convertStorageSize splits a byte count into a value and a unit, and formatStorage,
 * formatStorageOther or formatStorageClean turn that pair into text. Top-level extensions after
 * the object add media duration, concurrent mapping and ancestor clipping.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toUri

import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.LanguageItem
import com.pelveno.viewer.document.pdfreader.base.model.OpenScreenType
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref
import kotlin.math.log10
import kotlin.math.pow

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope

@SuppressLint("DefaultLocale")
object UtilsApp {
    /**
     * Process-wide mutable flag. Because it lives in the singleton object, a write is seen by
     * every reader until the process ends. It starts as false.
     */
    var mDisableFragmentAnimations = false
    private const val INDEX_NOT_FOUND = -1
    /**
     * Patterns removed by sanitizeInputOnce. The dots and pipe entries are regex-escaped because
     * they go to Pattern.compile, so they match a literal "..." and a literal "|".
     */
    private const val INPUT_INTENT_BLACKLIST_COLON = ";"
    private const val INPUT_INTENT_BLACKLIST_DOTS = "\\.\\.\\."
    private const val INPUT_INTENT_BLACKLIST_PIPE = "\\|"
    private const val INPUT_INTENT_BLACKLIST_AMP = "&&"
    private const val URL_TELEGRAM = ""
    private const val EMAIL_DEVELOPER_FIRST = "@gmail.com"
    private const val EMAIL_DEVELOPER_SECOND = "@gmail.com"
    private const val EMAIL_DEVELOPER_THIRD = "@gmail.com"
    /**
     * Template that joins the date part and the time part in getDateOfFile, giving "date | time".
     */
    private const val DATE_TIME_FORMAT = "%s | %s"

    /**
     * Formats the same millisecond timestamp twice through DateUtils, once with the year and once
     * with the time, so both parts follow the context's locale. Any exception gives an empty
     * string.
     */
    fun getDateOfFile(c: Context, timeModified: Long): String {
        return try {
            DATE_TIME_FORMAT.format(
                DateUtils.formatDateTime(
                    c,
                    timeModified,
                    DateUtils.FORMAT_SHOW_YEAR
                ),
                DateUtils.formatDateTime(
                    c,
                    timeModified,
                    DateUtils.FORMAT_SHOW_TIME
                )
            )
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Delegates the int-to-label mapping to the FileConstant singleton.
     */
    fun getFileType(fileType: Int): String {
        return FileConstant.getInstance().mapFileType(fileType)
    }

    /**
     * Get IP address from first non-localhost interface
     *
     * @param useIPv4 true=return ipv4, false=return ipv6
     */
    @SuppressLint("DefaultLocale")
    fun getIPAddress(useIPv4: Boolean): String {
        // Walks every interface and each of its addresses in enumeration order and skips loopback
        // ones. The first address that processAddress accepts is returned. Exceptions are
        // swallowed, and an empty string means no match was found.
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.getInetAddresses())
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr: String? = processAddress(useIPv4, addr)
                        if (sAddr != null) {
                            return sAddr
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // for now eat exceptions
        }
        return ""
    }


    /**
     * Classifies an address by whether its text contains a colon. When IPv4 is requested, only
     * colon-free text is returned. When IPv6 is requested, IPv4 gives null, and otherwise the zone
     * suffix after '%' is cut and the rest uppercased, so "fe80::1%wlan0" gives "FE80::1". Null
     * tells getIPAddress to keep searching.
     */
    private fun processAddress(useIPv4: Boolean, addr: InetAddress): String? {
        val sAddr = addr.hostAddress
        val isIPv4 = sAddr.indexOf(':') < 0

        if (useIPv4) {
            if (isIPv4) return sAddr
        } else {
            return when {
                isIPv4 -> null
                else -> {
                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                    if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                        0,
                        delim
                    ).uppercase(Locale.getDefault())
                }
            }
        }
        return null
    }

    /**
     * digitGroups is floor(log base 1024 of bytes) and picks both the divisor and the unit. For
     * example, 1536 gives log ratio ≈ 1.058, so group 1, value 1.5 and "1.5 KB". The value stays
     * below 1024, so thousands grouping shows only for 1000–1023, as in "1,000.5 KB". US symbols
     * keep '.' as the decimal point on every device. Non-positive input returns the fixed text
     * "0.0 MB".
     */
    fun formatDataSize(bytes: Long): String {
        if (bytes <= 0) return "0.0 MB"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
        val value = bytes / 1024.0.pow(digitGroups.toDouble())
        val format = DecimalFormat("#,##0.#", DecimalFormatSymbols(Locale.US))
        return "${format.format(value)} ${units[digitGroups]}"
    }

    /**
     * Creates a new SimpleDateFormat on each call, so no formatter is shared between threads. It
     * uses the default time zone. On failure it logs the trace and returns an empty string.
     */
    fun formatDate(time: Long): String {
        return try {
            val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            format.format(Date(time))
        } catch (e: Exception) {
            LoggerUtil.d(e.stackTraceToString())
            ""
        }
    }

    /**
     * Runs inside supervisorScope and delegates to the CoroutineScope extension checkExitFile,
     * with the arguments passed in the order path, list. It suspends until that call returns, and
     * an exception thrown there leaves this function.
     */
    suspend fun checkExitFile(
        list: ArrayList<DataFileDto>,
        path: String
    ): ArrayList<DataFileDto> =
        supervisorScope {
            return@supervisorScope this.checkExitFile(path, list)
        }

    /**
     * A null or blank package returns false before any intent is built. NEW_TASK lets a
     * non-Activity context start the system uninstall screen. True only means startActivity did
     * not throw; it does not mean the package was removed.
     */
    fun unInstallApk(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrBlank()) {
            return false
        }
        return try {
            val intent = Intent(Intent.ACTION_DELETE)
            intent.data = Uri.parse("package:$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (exception: Exception) {
            LoggerUtil.e("unInstallApk," + exception.stackTraceToString())
            false
        }
    }

    /**
     * First scans the entries of /storage for an existing one whose lowercased name contains "usb"
     * and which is executable, which for a directory means it can be entered. listFiles may give
     * null, and then the scan is skipped. Scan exceptions are swallowed, and the two fixed mount
     * paths are tried next.
     */
    fun getUsbDrive(): File? {
        val rootPath = File("/storage")

        try {
            val sdCardFiles: Array<File>? = rootPath.listFiles()
            sdCardFiles?.let {
                for (file in sdCardFiles) {

                    if (file.exists()) {

                        val fileLower = file.name.lowercase(Locale.getDefault())
                        if (fileLower.contains("usb") && file.canExecute()) {
                            return file
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }


        //doi tuong luu duong dan file
        var usbStorageFile = File("/mnt/sdcard/usbStorage")
        // The fallback paths are checked in a fixed order: usbStorage first, then usb_storage.
        // Null means none of the candidates passed.
        if (usbStorageFile.exists() && usbStorageFile.canExecute()) {
            return usbStorageFile
        } else usbStorageFile = File("/mnt/sdcard/usb_storage")
        return if (usbStorageFile.exists() && usbStorageFile.canExecute()) {
            usbStorageFile
        } else null
    }

    /**
     * Formats a percentage value to a string representation with up to 2 decimal places.
     * If the input percentage is less than or equal to 0.01, it returns "0.0%".
     *
     * @param percent The percentage value as a Float.
     * @return A formatted percentage string.
     */
    fun formatPercent(percent: Float): String {
        // Every value up to 0.01, including negatives, returns "0.0%". Otherwise up to two
        // decimals are kept, with the default locale's symbols, so 1234.5f gives "1,234.5%" in an
        // English locale.
        if (percent <= 0 || percent <= 0.01f) {
            return "0.0%"
        }
        val decimalFormat =
            DecimalFormat("#,##0.##")
        return decimalFormat.format(percent.toDouble()) + "%"
    }

    /**
     * Same algorithm as formatDataSize, but non-positive input gives "0.0 B". Here DecimalFormat
     * uses the default locale's symbols, so the separator follows the device locale (and
     * setSystemLocale, which changes that default).
     */
    fun formatSize(bytes: Long): String {
        if (bytes <= 0) return "0.0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
        val value = bytes / 1024.0.pow(digitGroups.toDouble())
        val format = DecimalFormat("#,##0.#")
        return "${format.format(value)} ${units[digitGroups]}"
    }

    /**
     * Formats a Pair<Double, String> representing storage size and its unit ("GB", "MB", "KB", "B").
     *
     * @param storageSize A Pair where the first element is the size value and the second element is the unit.
     * @return A formatted string in the form "X.X UNIT".
     */
    fun formatStorage(storageSize: Pair<Double, String>): String {
        // Define a decimal format to prevent scientific notation
        val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))

        // Accepts both the long and the one-letter unit. An unknown unit is treated as bytes.
        // "0.0" always prints exactly one decimal without grouping, using half-even rounding, so
        // Pair(1.25, "G") gives "1.2 GB" and Pair(1536.0, "B") gives "1536.0 B".
        return when {
            storageSize.second == "GB" || storageSize.second == "G" ->
                "${decimalFormat.format(storageSize.first)} GB"
            storageSize.second == "MB" || storageSize.second == "M" ->
                "${decimalFormat.format(storageSize.first)} MB"
            storageSize.second == "KB" || storageSize.second == "K" ->
                "${decimalFormat.format(storageSize.first)} KB"
            else ->
                "${decimalFormat.format(storageSize.first)} B"
        }
    }

    /**
     * Returns only the number with one decimal; the unit in the pair is ignored.
     */
    fun formatStorageClean(storageSize: Pair<Double, String>): String {
        // Define a decimal format to prevent scientific notation
        val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))

        return decimalFormat.format(storageSize.first)
    }

    /**
     * Same unit matching as formatStorage, but the number and the normalised unit come back
     * separately. The initial Pair("0.0", "B") is returned if formatting throws.
     */
    fun formatStorageOther(storageSize: Pair<Double, String>): Pair<String, String> {
        var result = Pair("0.0", "B")
        try {
            // Define a decimal format to prevent scientific notation
            val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))

            result = when {
                storageSize.second == "GB" || storageSize.second == "G" ->
                    Pair(decimalFormat.format(storageSize.first), "GB")
                storageSize.second == "MB" || storageSize.second == "M" ->
                    Pair(decimalFormat.format(storageSize.first), "MB")
                storageSize.second == "KB" || storageSize.second == "K" ->
                    Pair(decimalFormat.format(storageSize.first), "KB")
                else ->
                    Pair(decimalFormat.format(storageSize.first), "B")

            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Performs no unit conversion; the caller passes a value already in the wanted unit, which is
     * printed with one decimal and '.' as the separator.
     */
    fun formatDataGB(data: Float): String {
        val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
        return decimalFormat.format(data)
    }

    /**
     * Converts a size in bytes into a value and its unit (GB, MB, KB or B).
     *
     * @param bt The size in bytes
     * @return A pair of the size value and its unit
     */
    fun convertStorageSize(bt: Long): Pair<Double, String> {
        // The bands are tested from largest to smallest, and the first threshold reached decides
        // the unit. For example, 5,368,709,120 gives (5.0, "GB"), 1,572,864 gives (1.5, "MB") and
        // 512 gives (512.0, "B"). The result feeds formatStorage, so 1,572,864 ends up as "1.5
        // MB".
        val byte = bt.toDouble()
        val result: Pair<Double, String>
        when {
            byte >= (1024.0 * 1024.0 * 1024.0) -> {
                result= Pair(byte / (1024.0 * 1024.0 * 1024.0),"GB")
            }
            byte >= (1024.0 * 1024.0) -> {
                val mbDb = byte / (1024.0 * 1024.0)
                if(mbDb > 1024){
                    result =  Pair(mbDb, "GB")
                }
                else{
                    result =  Pair(mbDb, "MB")
                }
            }
            byte >= 1024.0 -> {
                val kbDb = byte / 1024.0
                if(kbDb > 1024){
                    result =  Pair(kbDb, "MB")
                }
                else{
                    result =  Pair(kbDb, "KB")
                }
            }
            else -> {
                if(byte > 1024){
                    result =  Pair(byte / 1024, "KB")
                }
                else{
                    result =  Pair(byte, "B")
                }
            }
        }
        return result
    }

    /**
     * Formats an elapsed time in seconds into a human-readable time string.
     *
     * @param seconds The elapsed time in seconds
     * @return Formatted string in the format "MM:SS" or "H:MM:SS"
     */
    fun formatDuration(seconds: Long): String {
        // DateUtils uses minutes:seconds below one hour and hours:minutes:seconds from there, so
        // 75 gives "01:15" and 3725 gives "1:02:05".
        return DateUtils.formatElapsedTime(seconds)
    }


    /**
     * Looks only at the active network. On API 29 and later it checks the Wi-Fi transport on that
     * network's capabilities, and null capabilities give false. Earlier versions compare the
     * deprecated NetworkInfo type.
     */
    @Suppress("DEPRECATION")
    fun isConnectWifi(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }

    /**
     * Reads the stored timestamp for "PKG_CLEAN_CACHE_<pkg>". A missing entry defaults to 0, so a
     * package that was never recorded returns true. The threshold is redrawn on each call between
     * 10 and 39 minutes (nextInt(30) yields 0–29), so 20 elapsed minutes can give true on one call
     * and false on the next. This method only reads the timestamp.
     */
    fun isCleanCache(pkgName: String): Boolean {
        val now = System.currentTimeMillis()
        val timePerform = CommonSharedPreferences.getInstance()
            ?.getLong("PKG_CLEAN_CACHE_$pkgName", 0L) ?: 0L
        val randomTime = (10 + Random().nextInt(30)) * 60 * 1000

        return now - timePerform > randomTime
    }

    /**
     * Invokes the callback exactly once, synchronously, before returning. A null context or a
     * missing service reports false. Otherwise it uses the deprecated connected-or-connecting
     * state of the active network.
     */
    fun isNetworkConnected(context: Context?, callback: (Boolean) -> Unit) {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (connectivityManager is ConnectivityManager) {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            callback.invoke(networkInfo?.isConnectedOrConnecting == true)
        } else {
            callback.invoke(false)
        }
    }

    /**
     * Depends on isNetworkConnected calling back synchronously: the lambda sets the local variable
     * before it is returned.
     */
    fun isConnectedToInternet(context: Context?): Boolean {
        var connected = false
        isNetworkConnected(context) { connected = it }
        return connected
    }

    /** True when the shared storage, where the documents are, is mounted and readable. */
    fun eligibleFile(): Boolean {
        val state = Environment.getExternalStorageState()
        return state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY
    }

    /**
     * Opens the system details page for the package and does nothing for a null or blank name. No
     * NEW_TASK flag is added, so the caller should pass an Activity context. Failures are logged,
     * not thrown.
     */
    fun viewDetailApplication(context: Context, packageName: String?) {
        if (packageName.isNullOrBlank()) return
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:$packageName")
            context.startActivity(intent)
        } catch (exception: Exception) {
            LoggerUtil.e("unInstallApk," + exception.stackTraceToString())
        }
    }

    /**
     * Starts the view intent only if some activity resolves it. Otherwise nothing happens. Any
     * exception, including one from parsing the URL, is swallowed without a log.
     */
    fun openWebPage(context: Context?, url: String?) {
        if (context == null) return
        try {
            val webpage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Like openWebPage, but adds NEW_TASK so a non-Activity context can launch the browser, and
     * logs failures.
     */
    fun openBrowser(context: Context?, url: String?) {
        if (context == null) return
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        } catch (exception: java.lang.Exception) {
            LoggerUtil.e("openBrowser," + exception.stackTraceToString())
        }
    }

    /**
     * Prefers the token of the focused view. When nothing has focus, it uses a new View that is
     * not attached to any window as the source of the token.
     */
    fun hideKeyboard(activity: Activity?) {
        val imm =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        var view = activity?.currentFocus
        if (view == null) {
            view = View(activity)
        }
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Checks internet access by resolving a public host name
     */
    fun isInternetAvailable(): Boolean {
        // Performs a blocking DNS lookup, so it must run off the main thread. It returns true when
        // the lookup succeeds and false on UnknownHostException; other exceptions propagate.
        return try {
            val ipAddr = InetAddress.getByName("www.google.com")
            !ipAddr.equals("")
        } catch (e: UnknownHostException) {
            false
        }
    }

    /**
     * Reads the preference on every access; nothing is cached.
     */
    val isRootExplorer: Boolean
        get() = CommonSharedPreferences.getInstance()
            .getBoolean("PREFERENCE_ROOTMODE")

    /**
     * Returns false if either the system flag or the updated-system flag is set, so a preinstalled
     * app that received an update still counts as a system app.
     */
    fun isUserApp(ai: ApplicationInfo): Boolean {
        return ai.flags and (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP or ApplicationInfo.FLAG_SYSTEM) == 0
    }

    /**
     * Takes the extension from the URL text and looks it up in the platform map. Null means the
     * map knows no type for it.
     */
    fun getMimeType(url: String?): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            mime.getMimeTypeFromExtension(extension)
        } else {
            null
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE; no other storage permission is consulted.
     */
    fun checkStoragePermission(context: Context): Boolean {
        val result =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks the input method to show for the currently focused view inside v. A null v or no focus
     * passes null. Exceptions are swallowed.
     */
    fun showKeyBoard(context: Context?, v: View?) {
        try {

            val imm: InputMethodManager? =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                imm.showSoftInput(v?.findFocus(), 0)
            }
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Returns true only for a process whose name equals the package name exactly and whose
     * importance is foreground. Secondary processes named "package:suffix" do not count. A null
     * process list gives false.
     */
    @Suppress("DEPRECATION")
    fun isAppOnForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * On API 24 and later, compact mode separates block elements with single line breaks. Older
     * versions use the deprecated one-argument parser. A null view makes this a no-op, and parse
     * errors are logged.
     */
    fun setTextHtml(view: TextView?, value: String) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view?.text =
                    Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                view?.text =
                    Html.fromHtml(value)
            }
        } catch (exception: java.lang.Exception) {
            LoggerUtil.e(exception.stackTraceToString())
        }
    }

    /**
     * Repeats single passes until the text stops changing, because a removal can create a new
     * match. For example, ".;.." keeps its dots in pass one, loses ";" and becomes "...", which
     * pass two removes, leaving "". Null input ends after one pass and returns null.
     */
    fun sanitizeInput(input: String?): String? {
        var intentUrl = input
        var old = intentUrl
        do {
            old = intentUrl
            intentUrl = sanitizeInputOnce(intentUrl)
        } while (old != intentUrl)

        return intentUrl
    }


    /**
     * Removes the patterns in a fixed order: pipe, "&&", "...", then ";". Each replaceAll drops
     * all non-overlapping matches, and the patterns are compiled again on every call.
     */
    private fun sanitizeInputOnce(input: String?): String? {
        if (input == null) return null

        var saniUrl = input

        saniUrl = Pattern.compile(INPUT_INTENT_BLACKLIST_PIPE).matcher(saniUrl)
            .replaceAll("")

        saniUrl = Pattern.compile(INPUT_INTENT_BLACKLIST_AMP).matcher(saniUrl)
            .replaceAll("")

        saniUrl = Pattern.compile(INPUT_INTENT_BLACKLIST_DOTS).matcher(saniUrl)
            .replaceAll("")

        saniUrl = Pattern.compile(INPUT_INTENT_BLACKLIST_COLON).matcher(saniUrl)
            .replaceAll("")

        return saniUrl
    }

    /**
     * Builds an intent to the splash activity that carries the file path Base64-encoded. The
     * DEFAULT flag inserts line breaks, so the receiver must decode it rather than compare text.
     * Below API 26 it sends the legacy launcher install broadcast. From API 26 it requests a
     * pinned shortcut only when the launcher supports pinning, and otherwise does nothing. The
     * shortcut id is the file name, so two files with the same name share one id. The icon falls
     * back to the app logo when the item has none.
     */
    fun createShortCut(context: Context, shortcutDto: DataFileDto) {
        val intent = Intent(context, ActSplash::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.setAction("SHORTCUT_ACTION")
        val base64Path: String =
            Base64.encodeToString(shortcutDto.path.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

        intent.putExtra("SHORTCUT_DATA", base64Path)
        intent.putExtra("SHORTCUT_ACTION", OpenScreenType.OPEN_FILE.value)

        val resId: Int = R.drawable.logo_app
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val shortcutIntent = Intent()
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutDto.name)
            val iconRes = Intent.ShortcutIconResource.fromContext(context, shortcutDto.iconData?.image ?: resId)
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes)
            shortcutIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            context.sendBroadcast(shortcutIntent)
        } else {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            if (shortcutManager!!.isRequestPinShortcutSupported) {
                intent.putExtra("duplicate", false)
                val shortcutId = shortcutDto.name
                val shortcutInfoCompat =
                    ShortcutInfoCompat.Builder(context, shortcutId)
                        .setIcon(IconCompat.createWithResource(context, shortcutDto.iconData?.image ?: resId))
                        .setIntents(arrayOf(intent))
                        .setShortLabel(shortcutDto.name)
                        .build()
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, null)
            }
        }
    }

    /**
     * For MODE_DEFAULT it falls back to the PACKAGE_USAGE_STATS permission check; for any other
     * mode only MODE_ALLOWED counts. A missing service or any exception returns false.
     */
    fun isUsageAccessAllowed(mContext: Context): Boolean {
        return try {
            val appOpsManager =
                mContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                    ?: throw NullPointerException("null cannot be cast to non-null type android.app.AppOpsManager")
            val mode =
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    mContext.packageName
                )
            if (mode == AppOpsManager.MODE_DEFAULT) mContext.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED else mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Strips one trailing slash and then keeps the last segment, so "/a/b/" checks "b" and "/"
     * checks "" (rejected as empty). The segment is then rejected if it contains any of the
     * characters * \ : / > < ? or ".
     */
    fun isFileNameValid(fileName: String): Boolean {
        var name = fileName
        // Drop a trailing slash, then keep only the last path segment
        if (name.endsWith("/")) {
            name = name.substring(0, name.lastIndexOf('/'))
        }
        if (name.contains("/")) {
            name = name.substring(name.lastIndexOf('/') + 1)
        }
        return !TextUtils.isEmpty(name) &&
                !name.contains("*") &&
                !name.contains("\\") &&
                !name.contains(":") &&
                !name.contains("/") &&
                !name.contains(">") &&
                !name.contains("<") &&
                !name.contains("?") &&
                !name.contains("\"")
    }

    /**
     * Drops one trailing slash and returns the text after the last '/'. "/a/b/" gives "b", and
     * "file" gives "file" because lastIndexOf returns -1, which becomes index 0.
     */
    fun getName(path: String): String {
        var newFilename: String

        newFilename = path
        if (newFilename.endsWith("/")) {
            newFilename = newFilename.dropLast(1)
        }

        return newFilename.substring(newFilename.lastIndexOf('/') + 1)
    }

    fun getParent(path: String): String {
        val builder = java.lang.StringBuilder(path.removeSuffix("/"))
        val nLength = builder.length
        // Removes as many trailing characters as the name is long; e.g. "/a/b.pdf" gives "/a/",
        // keeping the separator. A trailing slash goes first, so "/a/b/" gives "/a/".
        builder.delete(nLength - getName(path).length, nLength)
        return builder.toString()
    }

    /**
     * Returns a new context carrying the configuration; the given context and its resources stay
     * unchanged.
     */
    private fun applyLocaleChange(context: Context, localeConfig: Configuration): Context {
        return context.createConfigurationContext(localeConfig)
    }

    /**
     * Legacy path: changes the given Resources object in place, so every holder of those resources
     * sees the new locale.
     */
    private fun applyLocaleChangeLegacy(resources: Resources, localeConfig: Configuration) {
        resources.updateConfiguration(localeConfig, resources.displayMetrics)
    }

    /**
     * The traditional-Chinese code is split on "-" into language and country, with "zh" and "TW"
     * used only when a part is missing. Any other code becomes a language-only Locale. On API 24
     * and later the caller must use the returned context. Earlier versions update the resources in
     * place and return the same context. Both paths also change the JVM default locale.
     */
    fun setSystemLocale(lang: String, context: Context): Context {
        val locale = if (lang == LanguageItem.CHINESE_TR.code) {
            val codes = LanguageItem.CHINESE_TR.code.split("-")
            Locale(codes.getOrNull(0) ?: "zh", codes.getOrNull(1) ?: "TW")
        } else {
            Locale(lang)
        }
        val resources = context.resources
        val localeConfig = Configuration()
        setSystemLocale(locale, localeConfig)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocaleChange(context, localeConfig)
        } else {
            applyLocaleChangeLegacy(resources, localeConfig)
        }
        return context
    }

    /**
     * Set system default locale
     */
    private fun setSystemLocale(locale: Locale, configuration: Configuration) {
        // setDefault affects the whole process, including default-locale formatting elsewhere,
        // such as formatSize and formatPercent.
        Locale.setDefault(locale)
        configuration.setLocale(locale)
    }

    /**
     * Multiplies the block size by the blocks available to the app, so 4096-byte blocks with
     * 1,000,000 free give 4,096,000,000. A path StatFs cannot read returns 0.
     */
    fun freeMemory(path: String): Long {
        var memory: Long = 0
        try {
            val stat = StatFs(path)
            val blockSize: Long = stat.blockSizeLong
            val availableBlocks: Long = stat.availableBlocksLong
            memory = blockSize * availableBlocks
        } catch (e: Exception) {
            return memory
        }
        return memory
    }

    /**
     * Same as freeMemory but uses the total block count, giving the volume capacity in bytes, or 0
     * on failure.
     */
    fun totalMemory(path: String): Long {
        var memory: Long = 0
        try {
            val stat = StatFs(path)
            val blockSize: Long = stat.blockSizeLong
            val blockCount: Long = stat.blockCountLong
            memory = blockSize * blockCount
        } catch (e: Exception) {
            return memory
        }
        return memory
    }

    /**
     * Scans the stored locked list linearly with exact string equality. A null list returns false.
     */
    fun checkLockedItem(checkApp: String): Boolean {
        CommonSharedPreferences.getInstance().listAppLocked?.forEach { app ->
            if (app == checkApp) {
                return true
            }
        }
        return false
    }

    /**
     * The authority check runs first and short-circuits, so the tree id is read only for
     * external-storage provider URIs. Those URIs must be tree URIs for getTreeDocumentId.
     */
    fun isInternalStorage(uri: Uri?): Boolean {
        return isExternalStorageDocument(uri) && DocumentsContract.getTreeDocumentId(uri)
            .contains("primary")
    }

    fun isExternalStorageDocument(uri: Uri?): Boolean {
        return "com.android.externalstorage.documents" == uri?.authority
    }

    /**
     * True only for a tree URI from the external storage provider whose id ends in ':' and does
     * not contain "primary". For example, "XXXX-XXXX:" gives true, while "primary:" and
     * "primary:Download" give false.
     */
    private fun checkIfSDCardRoot(uri: Uri): Boolean {
        // Check if the document is located in an external storage document provider
        if (isExternalStorageDocument(uri)) {
            // If the document ID ends with a colon, it might be an SD card root
            if (isRootUri(uri)) {
                // Exclude internal storage
                return !isInternalStorage(uri)
            }
        }
        return false
    }

    private fun isRootUri(uri: Uri): Boolean {
        val docId = DocumentsContract.getTreeDocumentId(uri)
        // Root tree document ids end with a colon
        return docId.endsWith(":")
    }

    /**
     * Tries the market scheme first. Only when no app handles it does the
     * ActivityNotFoundException lead to the https store page.
     */
    fun openStore(mContext: Context, packageName: String) {
        try {
            mContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$packageName".toUri()
                )
            )
        } catch (exception: ActivityNotFoundException) {
            mContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        }
    }

    /**
     * Runs a shell cat on thermal zone 0 and waits for it to exit, so the call blocks. The first
     * line is read as millidegrees: "45000" gives 45.0, and toInt truncates to 45. Any failure,
     * including no output, keeps defValue.
     */
    fun cpuTemperature(defValue: Int = 40): Int {
        var temp: Float = defValue.toFloat()
        try {
            val process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp")
            try {
                process.waitFor()
                BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                    temp = reader.readLine().toFloat() / 1000f
                }
            } finally {
                process.destroy()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return temp.toInt()
    }

    /**
     * Locks the activity to the orientation it has now. ORIENTATION_UNDEFINED matches neither
     * branch and leaves the setting untouched. enableScreenRotation undoes the lock.
     */
    fun disableScreenRotation(activity: Activity) {
        try {
            val currentOrientation = activity.resources.configuration.orientation
            when (currentOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                Configuration.ORIENTATION_LANDSCAPE -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * UNSPECIFIED hands the orientation choice back to the system.
     */
    fun enableScreenRotation(activity: Activity) {
        try {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: java.lang.Exception) {
            // do nothing
        }
    }

    /**
     * Requires the last dot to sit past index 0, so ".nomedia" gives "" and "a.tar.gz" gives "gz".
     * A trailing dot, as in "name.", gives "".
     */
    fun fileExt(str: String): String {
        try {
            val i = str.lastIndexOf(".")
            if (i > 0) {
                return str.substring(i + 1, str.length)
            }
        } catch (e: java.lang.Exception) {
        }
        return ""
    }

    /**
     * Sends plain text with the store link for this package through a chooser titled appName. No
     * NEW_TASK flag is added, so it needs an Activity context.
     */
    fun shareApp(context: Context, appName: String) {
        val appPackageName: String = context.getPackageName()
        val send = Intent()
        send.setAction(Intent.ACTION_SEND)
        send.putExtra(
            Intent.EXTRA_TEXT,
            "Check out the App at: https://play.google.com/store/apps/details?id=$appPackageName"
        )
        send.setType("text/plain")
        context.startActivity(Intent.createChooser(send, appName))
    }

    /**
     * The body lists the device model, API level, OS release and app version. If the package
     * lookup fails, the version prints as "null". trimIndent removes the shared eight-space indent
     * and the blank first and last lines. Each part is URI-encoded so characters such as '&'
     * cannot break the mailto query. ACTION_SENDTO is returned when an activity resolves it;
     * otherwise an ACTION_SEND chooser carries the same address, subject and body.
     */
    fun createEmailIntent(context: Context, appName: String): Intent {
        val emailTo: String = context.getString(R.string.email_feedback)
        val osVersion: String? = Build.VERSION.RELEASE
        val apiLevel: Int = Build.VERSION.SDK_INT
        val phoneModel: String = Build.MODEL
        val packageManager: PackageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (pae: PackageManager.NameNotFoundException) {
            pae.printStackTrace()
        }

        val subject: String = "$appName feedback:"
        var body: String =
            "\n" +
                    "        --------------------\n" +
                    "        Device information:\n" +
                    "        \n" +
                    "        Phone name: " + phoneModel + "\n" +
                    "        API Level: " + apiLevel + "\n" +
                    "        Version: " + osVersion + "\n" +
                    "        App version: " + packageInfo?.versionName + "\n" +
                    "        Username: " + "customer" +
                    "\n" +
                    "        --------------------\n" +
                    "        \n" +
                    "        Content: " + "\n" +
                    "        \n" +
                    "        "

        body = body.trimIndent()

        val gmailIntent: Intent = Intent(Intent.ACTION_SENDTO)
        val emailToEncoded: String = Uri.encode(emailTo)
        val subjectEncoded: String = Uri.encode(subject)
        val bodyEncoded: String = Uri.encode(body)
        gmailIntent.setData(
            ("mailto:" + emailToEncoded + "?subject=" + subjectEncoded + "&body=" + bodyEncoded)
                .toUri()
        )
        val queryIntentActivities: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(gmailIntent, 0)
        val isIntentSafe: Boolean = !queryIntentActivities.isEmpty()
        if (isIntentSafe) {
            return gmailIntent
        } else {
            val emailIntent: Intent = Intent(Intent.ACTION_SEND)
            emailIntent.setType("text/plain")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            return Intent.createChooser(emailIntent, "Send feedback for developer")
        }
    }

    /**
     * Same flow as createEmailIntent, with "Crash" in the subject and content inserted after
     * "Content: ". If content contains a line with no leading spaces, the minimal indent becomes
     * 0, so trimIndent keeps the eight-space padding on the other lines.
     */
    fun createCrashEmailIntent(context: Context, appName: String, content: String): Intent {
        val emailTo: String = context.getString(R.string.email_feedback)
        val osVersion: String? = Build.VERSION.RELEASE
        val apiLevel: Int = Build.VERSION.SDK_INT
        val phoneModel: String = Build.MODEL
        val packageManager: PackageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (pae: PackageManager.NameNotFoundException) {
            pae.printStackTrace()
        }

        val subject: String = "$appName Crash feedback:"
        var body: String =
            "\n" +
                    "        --------------------\n" +
                    "        Device information:\n" +
                    "        \n" +
                    "        Phone name: " + phoneModel + "\n" +
                    "        API Level: " + apiLevel + "\n" +
                    "        Version: " + osVersion + "\n" +
                    "        App version: " + packageInfo?.versionName + "\n" +
                    "        Username: " + "customer" +
                    "\n" +
                    "        --------------------\n" +
                    "        \n" +
                    "        Content: " + content + "\n" +
                    "        \n" +
                    "        "

        body = body.trimIndent()

        val gmailIntent: Intent = Intent(Intent.ACTION_SENDTO)
        val emailToEncoded: String = Uri.encode(emailTo)
        val subjectEncoded: String = Uri.encode(subject)
        val bodyEncoded: String = Uri.encode(body)
        gmailIntent.setData(
            ("mailto:" + emailToEncoded + "?subject=" + subjectEncoded + "&body=" + bodyEncoded)
                .toUri()
        )
        val queryIntentActivities: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(gmailIntent, 0)
        val isIntentSafe: Boolean = !queryIntentActivities.isEmpty()
        if (isIntentSafe) {
            return gmailIntent
        } else {
            val emailIntent: Intent = Intent(Intent.ACTION_SEND)
            emailIntent.setType("text/plain")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            return Intent.createChooser(emailIntent, "Send feedback for developer")
        }
    }

    /**
     * setFlags replaces the intent's flags with NEW_TASK, which lets a non-Activity context launch
     * the email app or the chooser.
     */
    fun sendFeedBack(context: Context, appName: String) {
        context.startActivity(createEmailIntent(context, appName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun sendCrashFeedBack(context: Context, appName: String, content: String) {
        context.startActivity(createCrashEmailIntent(context, appName, content).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Scales by densityDpi / 160 and rounds, so 16 dp at 480 dpi gives 48 px.
     */
    fun dpToPx(c: Context, dp: Int): Int {
        val r = c.resources
        return Math.round(
            dp * (r.displayMetrics.densityDpi.toFloat()
                    / DisplayMetrics.DENSITY_DEFAULT)
        )
    }

    /**
     * sourceDir and publicSourceDir must point at the archive before loadIcon so the icon
     * resources are read from that file. A blank path, an unparseable archive, missing application
     * info or any exception returns null.
     */
    fun getIconOfApkFile(context: Context, sourceDir: String?): Drawable? {
        if (sourceDir.isNullOrBlank()) return null
        try {
            val pm = context.packageManager
            val info =
                pm.getPackageArchiveInfo(sourceDir, 0) ?: return null
            val appInfo = info.applicationInfo ?: return null
            appInfo.sourceDir = sourceDir
            appInfo.publicSourceDir = sourceDir
            return appInfo.loadIcon(pm)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * A null context leaves the clipboard null, so nothing is copied. The clip label is the app
     * name.
     */
    fun copyToClipboard(context: Context?, text: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE)
        val clip =
            ClipData.newPlainText(
                context?.getString(R.string.app_name) ?: "",
                text
            )
        (clipboard as ClipboardManager?)?.setPrimaryClip(clip)
    }

    /**
     * Builds the counter suffix: "(n)." when the name has a dot, "(n)" otherwise, so counter 1
     * with "report.pdf" gives "(1).". The suffix goes into a mutable Ref, and that Ref, the
     * directory, the counter and the name go to searchEndRenameConflicts, whose result is
     * returned.
     */
    suspend fun findPerfectConflictEndRename(
        dirPath: String,
        fileName: String,
        initialCounter: Int = 1
    ): String =
        supervisorScope {
            val extension = if (fileName.contains(".")) "($initialCounter)." else "($initialCounter)"
            return@supervisorScope searchEndRenameConflicts(
                dirPath,
                initialCounter,
                Ref.ObjectRef<String>().also { it.element = extension },
                fileName
            )
        }

    /**
     * The Ref starts holding the original name and is passed with the directory and name to
     * searchRenameConflicts, whose result is returned.
     */
    suspend fun findPerfectConflictRename(dirPath: String, fileName: String): String =
        supervisorScope {
            return@supervisorScope searchRenameConflicts(
                dirPath,
                Ref.ObjectRef<String>().also { it.element = fileName },
                fileName
            )
        }

    /**
     * Uses unsafeCheckOpNoThrow on API 29 and later and checkOpNoThrow before that. A null context
     * returns false at once, and MODE_FOREGROUND is treated as not granted.
     */
    fun isGrantPermissionUsageSetting(context: Context?): Boolean {
        if (context == null) return false;
        return try {
            val appOps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Build.VERSION.SDK_INT.let {
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                }?.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.packageName
                )
            } else context.getSystemService(Context.APP_OPS_SERVICE)?.let {
                (it as AppOpsManager).checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.packageName
                )
            }
            // Returns true only for MODE_ALLOWED, or for MODE_DEFAULT when PACKAGE_USAGE_STATS is
            // granted. A null result (no AppOpsManager) falls to else and gives false.
            when (appOps) {
                AppOpsManager.MODE_ERRORED -> false
                AppOpsManager.MODE_IGNORED -> false
                AppOpsManager.MODE_ALLOWED -> true // Permission has been granted
                AppOpsManager.MODE_DEFAULT -> context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
                AppOpsManager.MODE_ERRORED -> false
                AppOpsManager.MODE_FOREGROUND -> false
                else -> false // Permission has been denied
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}

/**
 * Returns whole seconds, with the milliseconds truncated: 95,800 ms gives 95. A missing file,
 * missing or non-numeric duration metadata, or any exception gives 0. The retriever is released in
 * finally even when reading fails.
 */
fun File.getMediaDuration(context: Context): Long {
    try {
        if (!exists()) return 0
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(context, Uri.parse(absolutePath))
            val duration =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull()
            return (duration ?: 0) / 1000
        } finally {
            mediaMetadataRetriever.release()
        }
    } catch (e: Exception) {
        return 0
    }
}

/**
 * Starts one async per element inside coroutineScope, so all calls run concurrently on the
 * caller's dispatcher. awaitAll keeps the input order. The first failure cancels the rest and is
 * rethrown. An empty input gives an empty list.
 */
suspend fun <A, B> Iterable<A>.pMap(f: suspend (A) -> B): List<B> = coroutineScope {
    map { async { f(it) } }.awaitAll()
}

/**
 * Walks up through the ancestors while the parent is a ViewGroup, setting both clipChildren and
 * clipToPadding to the same value. It stops at the first parent that is not a ViewGroup, or at
 * null when detached. The view itself is not changed.
 */
fun View.setAllParentsClip(clipChildren: Boolean) {
    var view = this.parent
    while (view is ViewGroup) {
        view.clipChildren = clipChildren
        view.clipToPadding = clipChildren

        view = view.parent
    }

}
