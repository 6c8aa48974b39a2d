/*
 * Shows PDF files in a list on the home screen, redrawing it from whichever shared list matches
 * the current display mode. After initViews has built the adapter and recycler view, initData
 * observes the document, recent and favorite PDF lists plus the layout type. Each list is routed
 * to updateDataView only when its mode is active. Clicks open files, record tracking events and
 * hand recent, favorite and option actions to a HomeViewModel taken from the parent HomeFragment
 * when possible.
 */
package com.pelveno.viewer.document.pdfreader.ui.home.pdf

import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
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
import com.pelveno.viewer.document.pdfreader.databinding.HomePdfFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.home.HomeViewModel
import com.pelveno.viewer.document.pdfreader.ui.home.viewholder.HomeDetailFragmentAdapter

class HomePdfFragment : BaseFragment<HomePdfFragmentBinding>() {
    /**
     * lateinit: the layout-type observer calls it directly, so initViews has to assign it before
     * initData's observers fire.
     */
    lateinit var mAdapter: HomeDetailFragmentAdapter
    /**
     * Null when the activity has no fragment tagged with the HomeFragment class name; option
     * clicks then do nothing.
     */
    var mParentFm: HomeFragment? = null
    var mViewModel: HomeViewModel? = null

    override fun getContentViewResId() = R.layout.home_pdf_fragment

    override fun initAdsScreenName()= "home_screen"

    override fun initBannerAds(): View? = mBinding?.homePdfFragmentAdsBanner

    override fun initActions() {
    }

    override fun initData() {
        // Ignored outside document mode. For example, in MODE_FAVORITE only the favorites observer
        // below changes the rows.
        mShareDataViewModel.mPdfFilesList.observe(this) {
            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) updateDataView(it)
        }

        mParentFm = activity?.supportFragmentManager?.findFragmentByTag(HomeFragment::class.java.name)
                as? HomeFragment

        // Share the parent's view model when available, otherwise create a local one
        mViewModel = try {
            mParentFm?.let { ViewModelProvider(it).get(HomeViewModel::class.java) }
        } catch (e: Exception) {
            null
        } ?: context?.let { ViewModelProvider(this, DataViewModelFactory(it)).get(HomeViewModel::class.java) }

        mShareDataViewModel.mPdfFilesListRecent.observe(this){
            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) updateDataView(it)
        }
        mShareDataViewModel.mPdfFilesListFavorite.observe(this){
            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) updateDataView(it)
            // After any favorite click, mIsSetFavorite stays true in this class. Each favorites
            // emission in document mode then also reloads the full list from mPdfFilesList, or an
            // empty list when it holds no value, which shows the placeholder.
            if(mIsSetFavorite && mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT){
                updateDataView(mShareDataViewModel.mPdfFilesList.value ?: ArrayList())
            }
        }
        mShareDataViewModel.mHomeDetailLayoutType.observe(this){
            mAdapter.changeLayoutType(it)
        }
    }

    fun initRecyclerview(): RecyclerView? = mBinding?.homePdfFragmentRcv
    override fun initViews() {
        headerView?.showHeader(false)
        mAdapter = HomeDetailFragmentAdapter(listData = ArrayList(), callback = object : ItemClickListener<DataFileDto> {
            override fun onClick(data: DataFileDto, position: Int) {
                val item: DataFileDto? = data
                trackingOpenFile(item?.fileType, "open")
                // Opening does not depend on the view model; the recent entry is stored
                // afterwards.
                openFileDocument(item?.path ?: "", 0)
                if (item != null) {
                    mViewModel?.setRecentFile(item)
                }
            }
            override fun onFavoriteClick(data: DataFileDto, position: Int) {
                val item: DataFileDto? = data
                if (item != null) {
                    trackingOpenFile(item.fileType, "favorite")
                    // Set ahead of setFavoriteFile so the flag is already true whenever the
                    // favorites observer next runs.
                    mIsSetFavorite = true
                    mViewModel?.setFavoriteFile(item)
                }
            }

            override fun onMoreOptionClick(data: DataFileDto, position: Int) {
                val item: DataFileDto? = data
                trackingOpenFile(item?.fileType, "more")
                mParentFm?.fileOption(item)
            }

        })
        initRecyclerview()?.itemAnimator = DefaultItemAnimator()
        initRecyclerview()?.layoutManager = LinearLayoutManager(context)
        initRecyclerview()?.adapter = mAdapter
        val layoutAnimationController = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation
        )
        initRecyclerview()?.layoutAnimation = layoutAnimationController
        loadHandleCustomBannerAds()
    }

    /**
     * An empty list swaps in the no-file layout and hides the recycler without clearing the
     * adapter. Otherwise the recycler is shown and mAdapter.updateData is posted to it, so it runs
     * on a later turn of the main thread's message queue.
     */
    fun updateDataView(value: ArrayList<DataFileDto>) {
        if (value.isEmpty()) {
            showLayoutNoFile(true)
            initRecyclerview()?.isVisible = false
            initRecyclerview()?.post {
            }
        } else {
            showLayoutNoFile(false)
            initRecyclerview()?.isVisible = true
            initRecyclerview()?.post {
                mAdapter.updateData(value)
            }
        }
    }
}
