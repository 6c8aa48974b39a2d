/*
 * Shows the txt file lists held by the shared data view model in a RecyclerView, or the base
 * class's no-file layout when the incoming list is empty. initData observes the document, recent
 * and favorite txt lists, keeps only emissions that match the current display mode, and restyles
 * the adapter on layout type changes. It resolves a HomeViewModel from the parent HomeFragment
 * when possible, falling back to one scoped to this fragment. initViews wires the adapter's clicks
 * to analytics, file opening, recent and favorite updates, and the parent's file options.
 */
package com.pelveno.viewer.document.pdfreader.ui.home.txt

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.BaseFragment
import com.pelveno.viewer.document.pdfreader.base.ItemClickListener
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode
import com.pelveno.viewer.document.pdfreader.base.util.DataViewModelFactory
import com.pelveno.viewer.document.pdfreader.databinding.HomeTextFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.home.HomeViewModel
import com.pelveno.viewer.document.pdfreader.ui.home.viewholder.HomeDetailFragmentAdapter

class HomeTxtFragment : BaseFragment<HomeTextFragmentBinding>() {
    /**
     * Null until initViews assigns it, so the layout type observer and posted updates do nothing
     * before then.
     */
    var mAdapter: HomeDetailFragmentAdapter? = null
    /**
     * Can remain null if the parent is missing and no context exists. Click handlers use safe
     * calls, so they then skip the recent and favorite updates.
     */
    var mViewModel: HomeViewModel? = null
    var mParentFm: HomeFragment? = null

    override fun getContentViewResId(): Int {
        return R.layout.home_text_fragment
    }

    override fun initActions() {

    }

    override fun initBannerAds(): View? {
        return mBinding?.homeTextFragmentAdsBanner
    }

    override fun initAdsScreenName(): String {
        return "home_screen"
    }

    override fun initData() {
        mShareDataViewModel.mTxtFilesList.observe(this) {
            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) updateDataView(it)
        }

        // A fragment with that tag that is not a HomeFragment gives null here, just like a missing
        // one.
        mParentFm =
            (activity?.supportFragmentManager?.findFragmentByTag(HomeFragment::class.java.name)) as? HomeFragment

        // Share the parent HomeFragment's view model; fall back to one scoped to this fragment
        val parentViewModel: HomeViewModel? = try {
            mParentFm?.let {
                ViewModelProvider(
                    it.viewModelStore,
                    it.defaultViewModelProviderFactory
                )[HomeViewModel::class.java]
            }
        } catch (e: Exception) {
            // A failed lookup is treated like a missing parent, so the fallback below runs.
            null
        }
        mViewModel = if (parentViewModel != null) {
            parentViewModel
        } else {
            // The fragment-scoped instance is not the parent's one, so state kept in it is not
            // shared with HomeFragment. The elvis branch can only yield null.
            context?.let {
                ViewModelProvider(
                    this,
                    DataViewModelFactory(it)
                )[HomeViewModel::class.java]
            } ?: parentViewModel
        }

        // Each list is shown only while the home screen is in its display mode.
        mShareDataViewModel.mTxtFilesListRecent.observe(this) {
            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) updateDataView(it)
        }

        mShareDataViewModel.mTxtFilesListFavorite.observe(this) {
            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) updateDataView(it)
        }

        // A layout type change restyles the adapter.
        mShareDataViewModel.mHomeDetailLayoutType.observe(this) {
            mAdapter?.changeLayoutType(it)
        }
    }

    override fun initViews() {
        headerView?.showHeader(false)
        mAdapter = HomeDetailFragmentAdapter(arrayListOf(), object : ItemClickListener<DataFileDto> {
            override fun onClick(item: DataFileDto, position: Int) {
                val fileModel: DataFileDto? = item
                trackingOpenFile(fileModel?.fileType, "open")
                // The path falls back to an empty string for a null model. Opening happens before
                // setRecentFile.
                openFileDocument(fileModel?.path ?: "", 0)
                fileModel?.let {
                    mViewModel?.setRecentFile(it)
                }
            }

            override fun onFavoriteClick(item: DataFileDto, position: Int) {
                val fileModel: DataFileDto? = item
                fileModel?.let {
                    trackingOpenFile(it.fileType, "favorite")
                    // The base-class flag is raised before setFavoriteFile is called.
                    mIsSetFavorite = true
                    mViewModel?.setFavoriteFile(it)
                }
            }

            override fun onMoreOptionClick(item: DataFileDto, position: Int) {
                val fileModel: DataFileDto? = item
                trackingOpenFile(fileModel?.fileType, "more")
                // Passes the possibly null model to the parent. If no parent was found, nothing
                // happens.
                mParentFm?.fileOption(fileModel)
            }
        })
        initRecyclerview()?.let {
            it.itemAnimator = DefaultItemAnimator()
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = mAdapter
        }
        val controller =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)
        // The layout animation is set separately from the block above, and also only when the
        // binding exists.
        initRecyclerview()?.layoutAnimation = controller
    }

    /**
     * Returns null when the binding is absent, so every caller uses a safe call.
     */
    fun initRecyclerview(): RecyclerView? {
        return mBinding?.homeTextFragmentRcv
    }

    /**
     * The display mode check is done by the observers before this call. Example: with
     * MODE_FAVORITE, two favorite files show the list and post updateData with them. An empty list
     * shows the no-file layout and hides the list, and only a redraw of the adapter's existing
     * data is posted.
     */
    fun updateDataView(list: ArrayList<DataFileDto>) {
        if (list.isEmpty()) {
            showLayoutNoFile(true)
            initRecyclerview()?.visibility = View.GONE
            initRecyclerview()?.post {
                mAdapter?.notifyDataSetChanged()
            }
        } else {
            showLayoutNoFile(false)
            initRecyclerview()?.visibility = View.VISIBLE
            initRecyclerview()?.post {
                // Deferring through post makes the data swap run on the view's message queue after
                // the visibility change.
                mAdapter?.updateData(list)
            }
        }
    }
}
