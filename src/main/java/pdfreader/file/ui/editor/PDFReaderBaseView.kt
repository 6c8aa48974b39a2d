/*
 * Extends NUIDocView with the reader's header bar, its "more" menu and full-screen toggling, and
 * logs user actions to Firebase Analytics. initHeaderView first installs a do-nothing right
 * action, then reads the open file's metadata off the main thread and swaps in an action that
 * opens DialogInFileOption with that DataFileDto. The dialog's choice comes back through
 * handleFileOption, which handles go-to-page, share, print, or a "coming soon" toast. The open
 * fields mEventName, mFrom and mOpenState feed every analytics event, so subclasses override them
 * to label their events.
 */
package pdfreader.file.ui.editor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.FileOptionType
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable
import com.pelveno.viewer.document.pdfreader.base.model.ResultType
import com.pelveno.viewer.document.pdfreader.base.model.TrackingFileTypeName
import com.pelveno.viewer.document.pdfreader.base.util.AsyncTaskResultKotlin
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import com.pelveno.viewer.document.pdfreader.base.util.MimeTypes
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogGoPage
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogInFileOption
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.TrackingEventName

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PDFReaderBaseView : NUIDocView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    open var mScreenType: TrackingFileTypeName = TrackingFileTypeName.TYPE_OTHER
    /**
     * Used as the Firebase event name for every trackEvent call in this class; the specific user
     * action travels in the "action_name" parameter instead.
     */
    open var mEventName: TrackingEventName = TrackingEventName.READ_FILE_WORD
    open var mFrom = "open_file"
    open var mOpenState = "normal"
    /**
     * Only NumberFormatException is caught here, so any other exception thrown in a branch reaches
     * the caller.
     */
    protected fun handleFileOption(type: FileOptionType, dto: DataFileDto?) {
        try {
            when (type) {
                FileOptionType.GO_PAGE -> {
                    trackEvent(context, mEventName, "go_page")
                    val totalPage = pageCount
                    // mCurrentPageNum is zero-based while the dialog is one-based: with
                    // mCurrentPageNum 4 the dialog shows 5, and picking page 7 calls goToPage(6).
                    val currentPage = mCurrentPageNum + 1
                    val dialog = DialogGoPage()
                    dialog.minPage = 1
                    dialog.maxPage = totalPage
                    dialog.currentPage = currentPage
                    dialog.actionGoPage = { page ->
                        goToPage(page - 1)
                    }
                    // When the host activity is not a BaseActivity, a null fragment manager is
                    // passed to show.
                    dialog.show((activity() as? BaseActivity)?.supportFragmentManager)
                    return
                }
                FileOptionType.SHARE -> {
                    val event: TrackingEventName = mEventName

                    trackEvent(context, event, "share")
                    // Needs a non-null dto: a null dto throws NullPointerException from the !!,
                    // which the NumberFormatException handler below does not catch.
                    val file = File(dto!!.path)
                    val async: AsyncTaskResultKotlin<Pair<String?, Uri?>> = try {
                        // The FileProvider authority is the app's package name, so sharing works
                        // only for files under paths that provider exposes; getUriForFile throws
                        // for others, and the catch below turns that into a failure result.
                        val uri = FileProvider.getUriForFile(
                            ReaderApp.context(),
                            ReaderApp.context().packageName,
                            file
                        )
                        val mimeType = MimeTypes.getMimeType(file.path)
                        AsyncTaskResultKotlin<Pair<String?, Uri?>>(Pair(mimeType, uri)).apply {
                            resultType = ResultType.SUCCESS
                        }
                    } catch (e: Exception) {
                        LoggerUtil.e("shareFile,e=" + e.stackTraceToString())
                        AsyncTaskResultKotlin<Pair<String?, Uri?>>(e).apply {
                            resultType = ResultType.OTHER
                        }
                    }
                    val result = async.result
                    // Either a missing result pair or a missing URI ends with an unknown-error
                    // toast and no share sheet.
                    if (result == null || result.second == null) {
                        showToast(com.pelveno.viewer.document.pdfreader.R.string.unknown_error)
                        return
                    }
                    val shareIntent = Intent()
                    // Grants the receiving app read access to the content URI; without it the
                    // target could not open the stream.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.setType(result.first)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, file.name)
                    shareIntent.putExtra(Intent.EXTRA_TITLE, file.name)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, result.second)
                    shareIntent.setAction(Intent.ACTION_SEND)
                    // The chooser is titled with the file name, and nothing starts when activity()
                    // is null.
                    activity()?.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            file.name
                        )
                    )
                    return
                }
                FileOptionType.PRINT -> {
                    // When mConfigOptions.B() is true, printing is refused before any other check.
                    if (mConfigOptions.B()) {
                        Utilities.showMessage(
                        activity(),
                        context.getString(pdfreader.file.ui.editor.R.string.sodk_editor_error),
                        context.getString(pdfreader.file.ui.editor.R.string.sodk_editor_has_no_permission_to_print)
                    )
                        return
                    }
                    // Printing goes ahead only when mDataLeakHandlers is set and the session has
                    // no password; every other case, including a print failure, shows the same
                    // no-permission message.
                    if (mDataLeakHandlers != null && !mSession.mHasPassword) {
                        try {
                            val printHelper = PrintHelper()
                            printHelper.print(activity(), mSession.getDoc())
                        } catch (e: Exception) {
                            Utilities.showMessage(
                                activity(),
                                context.getString(pdfreader.file.ui.editor.R.string.sodk_editor_error),
                                context.getString(pdfreader.file.ui.editor.R.string.sodk_editor_has_no_permission_to_print)
                            )
                        }
                        return
                    }
                    Utilities.showMessage(
                        activity(),
                        context.getString(pdfreader.file.ui.editor.R.string.sodk_editor_error),
                        context.getString(pdfreader.file.ui.editor.R.string.sodk_editor_has_no_permission_to_print)
                    )
                    return
                }
                else -> {
                    // Every option type not handled above is logged as "other" and answered with a
                    // coming-soon toast.
                    trackEvent(context, mEventName, "other")
                    showToast(com.pelveno.viewer.document.pdfreader.R.string.text_coming_soon)
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    // Logs an analytics event with the action name and the current open source/state.
    private fun trackEvent(context: Context?, eventName: TrackingEventName, action: String) {
        // A null value is written as "unknown", and a null context falls back to
        // MyAdsApp.context() for the analytics instance.
        val params = arrayOf<Pair<String, String?>>(
            "action_name" to action,
            "from" to mFrom,
            "open_state" to mOpenState
        )
        // Analytics failures are printed and swallowed so that logging never interrupts the user
        // action.
        try {
            val analytics = FirebaseAnalytics.getInstance(context ?: MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("model_device", MyAdsApp.instance.mDeviceModel)
            for ((key, value) in params) {
                bundle.putString(key, value ?: "unknown")
            }
            Log.d("pdf_reader_manager", "trackingAllApp: $bundle")
            analytics.logEvent(eventName.value, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the metadata passed to the options dialog from mDocUserPath. Any exception yields
     * null, which makes the "more" button do nothing beyond logging.
     */
    fun readFile(): DataFileDto? {
        try {
            val currentPathUI = mDocUserPath
            val file = File(currentPathUI)
            var filesize = 0L
            var fileSizeFormat = ""
            if (file.length() != -1L) {
                //Get file filesize
                try {
                    // The raw byte count and its formatted string are both kept. If formatting
                    // throws NumberFormatException, the size stays 0 and the text stays empty.
                    filesize = file.length()
                    fileSizeFormat =
                        UtilsApp.formatStorage(UtilsApp.convertStorageSize(filesize))
                } catch (ex: NumberFormatException) {
                    ex.printStackTrace()
                }
            }
            // The file type is derived from the path and also chooses the icon from loadMimeIcon
            // below.
            val type = FileConstant.instance.getTypeOfFile(file.path)
            return DataFileDto(
                file.path,
                file.name,
                type,
                "",
                fileSizeFormat,
                file.lastModified(),
                filesize,
                UtilsApp.formatDate(file.lastModified()),
                false,
                mDocUserPath,
                file.isHidden,
                IconDataParcelable(0, FileConstant.instance.loadMimeIcon(type)),
                file.lastModified()
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The text is looked up through the activity's resources; if that lookup gives null the toast
     * shows an empty string.
     */
    fun showToast(resId: Int) {
        try {
            Toast.makeText(
                activity(),
                activity()?.resources?.getString(resId).orEmpty(),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    fun initHeaderView() {
        // With no header view, none of the header actions are wired, though the background read
        // below still runs.
        mHeaderView?.also { headerView ->
            headerView.setTitle(UtilsApp.getName(mDocUserPath))
            headerView.setLeftAction(
                leftAction = CommonAction(action = { onBackPressed(false) }),
                null
            )
            // A placeholder right action with an empty body keeps the button inert until the file
            // read finishes and replaces it.
            headerView.setRightAction(action = CommonAction(action = {
            }), com.pelveno.viewer.document.pdfreader.R.drawable.ic_more_menu_black)
            headerView.setHeaderSortAction(action = CommonAction(action = {
                trackEvent(headerView.context, mEventName, "full_screen")
                NUIDocView.currentNUIDocView()?.onFullScreenNew()
            }), com.pelveno.viewer.document.pdfreader.R.drawable.ic_show_full_screen_mode)
        }
        // The coroutine runs in GlobalScope, so it is not cancelled with this view. The header is
        // looked up again after the read finishes.
        GlobalScope.launch(Dispatchers.Main) {
            // readFile touches the file system, so it runs on the Default dispatcher and its
            // result returns to the main thread.
            val result = withContext(Dispatchers.Default) {
                readFile()
            }
            mHeaderView?.also { headerView ->
                headerView.setRightAction(action = CommonAction(action = {
                    trackEvent(headerView.context, mEventName, "more")
                    if (result != null) {
                        val dialog = DialogInFileOption()
                        dialog.action = { type ->
                            handleFileOption(type, result)
                        }
                        val bundle = Bundle()
                        // The dialog gets the DTO both as its "key_file" argument and, through the
                        // action closure, for the chosen option.
                        bundle.putParcelable("key_file", result)
                        dialog.arguments = bundle
                        val baseActivity = activity() as? BaseActivity
                        dialog.show(baseActivity?.supportFragmentManager)
                    }
                }), com.pelveno.viewer.document.pdfreader.R.drawable.ic_more_menu_black)
            }
        }

    }
    /**
     * Showing restores the top and footer bars and leaves full screen; hiding always removes the
     * footer but keeps the top bar while search is visible, so the search field stays reachable.
     */
    override fun showUI(show: Boolean) {
        try {
            val otherTopView = findViewById<View>(R.id.other_top)
            val bottomView = findViewById<View>(R.id.footer)
            if (show) {
                otherTopView?.visibility = View.VISIBLE
                bottomView?.visibility = View.VISIBLE
                exitFullSceen()
            } else {
                if (!isSearchVisible && otherTopView != null) {
                    otherTopView.visibility = View.GONE
                }
                bottomView?.visibility = View.GONE
            }
            // The layout is forced right after the visibility change, before afterShowUI receives
            // the same flag; exceptions anywhere in this method are swallowed silently.
            layoutNow()
            afterShowUI(show)
        } catch (e: Exception) {
        }
    }
}
