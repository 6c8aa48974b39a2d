package com.pelveno.viewer.document.pdfreader.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.model.TrackingFileTypeName
import com.pelveno.viewer.document.pdfreader.databinding.BaseFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.home.ShareDataViewModel
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.TrackingEventName
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

/**
 * Screen fragment inside the shared base layout: a header, the screen's own layout in
 * frameLayoutMain, a loading overlay and a no-file view. The init hooks run in onViewCreated.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    var mBinding: B? = null
    var mBaseBinding: BaseFragmentBinding? = null
    var headerView: BaseHeaderView? = null
    var screenName: String = ""
    var mIsDarkMode = false
    /** Pages inside another screen set this false, so back stays with their host. */
    var isInitBackAction = true
    var mIsSetFavorite = false
    var mIsBannerLoading = false
    var mIsBannerLoaded = false

    /** One instance per activity, shared by the home screen, its pages and search. */
    val mShareDataViewModel: ShareDataViewModel by lazy {
        ViewModelProvider(requireActivity())[ShareDataViewModel::class.java]
    }

    abstract fun getContentViewResId(): Int
    abstract fun initAdsScreenName(): String?
    abstract fun initBannerAds(): View?
    abstract fun initViews()
    abstract fun initActions()
    abstract fun initData()

    /** True when back was handled here; false hands it on to the activity. */
    open fun handleOnBackPress(): Boolean = false

    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabled while dispatching, so a handler that calls the activity's back again does
            // not come back here.
            isEnabled = false
            if (!handleOnBackPress()) activity?.onBackPressedDispatcher?.onBackPressed()
            isEnabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val baseBinding: BaseFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.base_fragment, container, false)
        mBaseBinding = baseBinding
        headerView = baseBinding.baseHeaderView
        mBinding = DataBindingUtil.inflate(inflater, getContentViewResId(), baseBinding.frameLayoutMain, true)
        mIsDarkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isInitBackAction) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, mBackPressedCallback)
        }
        initViews()
        initActions()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        mBaseBinding = null
        headerView = null
    }

    fun showLoadingContainer(show: Boolean) {
        mBaseBinding?.rlLoadingContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideLoading() = showLoadingContainer(false)

    fun showLayoutNoFile(show: Boolean) {
        mBaseBinding?.homeMainLayoutNoFile?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showDialogSuccess(resId: Int) {
        try {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
        }
    }

    /** Empty when the fragment is detached or the lookup throws. */
    fun getStringRes(resId: Int): String {
        return try {
            context?.getString(resId) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmName("getStringResOf")
    fun Int.getStringRes(): String = this@BaseFragment.getStringRes(this)

    /** Logs an in-app file action, e.g. ("pdf", "open"). */
    fun trackingOpenFile(fileType: Int?, action: String) {
        val typeName = when (fileType) {
            FileType.TYPE_PDF.ordinal -> TrackingFileTypeName.TYPE_PDF
            FileType.TYPE_WORD.ordinal -> TrackingFileTypeName.TYPE_WORD
            FileType.TYPE_EXCEL.ordinal -> TrackingFileTypeName.TYPE_EXCEL
            FileType.TYPE_PPT.ordinal -> TrackingFileTypeName.TYPE_PPT
            FileType.TYPE_TEXT.ordinal -> TrackingFileTypeName.TYPE_TXT
            else -> TrackingFileTypeName.TYPE_OTHER
        }
        TrackingManager.trackingAllApp(
            context, TrackingEventName.OPEN_FILE_IN_APP,
            "action_name" to action, "type_file" to typeName.value
        )
    }

    fun openFileDocument(path: String, startPage: Int) {
        (activity as? BaseActivity)?.openFileDocument(path, startPage)
    }

    /** Loads the banner of this page once; a failed load may be retried. */
    fun loadHomeBannerAds() {
        if (mIsBannerLoading || mIsBannerLoaded) return
        val act = activity ?: return
        mIsBannerLoading = true
        ConfigAds.getInstance().handleShowBannerAdsType(
            actContext = act,
            container = initBannerAds() as? ViewGroup,
            screenName = initAdsScreenName(),
            adFailedRun = {
                mIsBannerLoading = false
                mIsBannerLoaded = false
            }, adLoadedRun = {
                mIsBannerLoading = false
                mIsBannerLoaded = true
            }
        )
    }

    fun loadHandleCustomBannerAds() = loadHomeBannerAds()
}
