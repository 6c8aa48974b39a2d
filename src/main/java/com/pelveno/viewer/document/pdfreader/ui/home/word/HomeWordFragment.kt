/*
 * Shows the user's word files in a RecyclerView and lets them open, favourite or act on each one.
 * initData subscribes to the shared file lists and the layout type, then picks a HomeViewModel:
 * the parent HomeFragment's, or a local one if that lookup fails. initViews builds the adapter,
 * whose click callbacks open files and report recent or favourite files to that view model.
 * updateDataView swaps between the list and the empty-state layout.
 */
package com.pelveno.viewer.document.pdfreader.ui.home.word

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
import com.pelveno.viewer.document.pdfreader.base.util.DataViewModelFactory
import com.pelveno.viewer.document.pdfreader.databinding.HomeWordFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.home.HomeViewModel
import com.pelveno.viewer.document.pdfreader.ui.home.viewholder.HomeDetailFragmentAdapter

class HomeWordFragment : BaseFragment<HomeWordFragmentBinding>() {

    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: HomeDetailFragmentAdapter
    /**
     * Stays null when neither the parent's model nor a context is available, and the click
     * handlers then skip recording through their safe calls.
     */
    var mViewModel: HomeViewModel? = null
    /**
     * Looked up by its class name as tag; null when no fragment has that tag or the one found is
     * not a HomeFragment.
     */
    var mParentFm: HomeFragment? = null

    override fun initData() {
        // The fragment itself is the lifecycle owner here, so delivery follows the fragment's
        // lifecycle rather than its view's.
        mShareDataViewModel.mWordFilesList.observe(this, WordFilesListObserver(this))
        mParentFm = activity?.supportFragmentManager
            ?.findFragmentByTag(HomeFragment::class.java.name) as? HomeFragment
        // Share the parent screen's view model; otherwise create a local one.
        mViewModel = try {
            mParentFm?.let {
                // A provider over the parent's store returns the instance the parent already
                // holds, so recent and favourite updates go through the same model.
                ViewModelProvider(it.viewModelStore, it.defaultViewModelProviderFactory)
                    .get(HomeViewModel::class.java)
            }
        } catch (ex: Exception) {
            // Any exception becomes null, so the elvis below builds a model scoped to this
            // fragment with DataViewModelFactory; with no context either, the result stays null.
            null
        } ?: context?.let { context ->
            ViewModelProvider(
                viewModelStore,
                DataViewModelFactory(context)
            ).get(HomeViewModel::class.java)
        }
        mShareDataViewModel.mWordFilesListRecent.observe(
            this,
            WordFilesRecentObserver(this)
        )
        mShareDataViewModel.mWordFilesListFavorite.observe(
            this,
            WordFilesFavoriteObserver(this)
        )
        mShareDataViewModel.mHomeDetailLayoutType.observe(this, HomeDetailLayoutObserver(this))
    }

    override fun initViews() {
        headerView?.showHeader(false)
        // The adapter starts empty; rows arrive later through updateDataView.
        val listData: ArrayList<DataFileDto> = arrayListOf()
        mAdapter = HomeDetailFragmentAdapter(listData, object : ItemClickListener<DataFileDto> {
            override fun onClick(item: DataFileDto, position: Int) {
                val dataFile: DataFileDto? = item
                trackingOpenFile(dataFile?.fileType, "open")
                // A file with no path is opened with an empty string instead.
                openFileDocument(dataFile?.path ?: "", 0)
                dataFile?.let {
                    // Recorded as recent only after the open request has been issued.
                    mViewModel?.setRecentFile(it)
                }
            }

            override fun onFavoriteClick(item: DataFileDto, position: Int) {
                val dataFile: DataFileDto? = item
                dataFile?.let {
                    // The inherited flag is raised before the favourite change is requested.
                    mIsSetFavorite = true
                    mViewModel?.setFavoriteFile(it)
                }
            }

            override fun onMoreOptionClick(item: DataFileDto, position: Int) {
                val dataFile: DataFileDto? = item
                // Silently does nothing when the parent fragment was not found.
                mParentFm?.fileOption(dataFile)
            }
        })
        // Returns null when the binding is gone, which skips the whole list setup.
        initRecyclerview()?.apply {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(this@HomeWordFragment.context)
            adapter = mAdapter

            val animation = AnimationUtils.loadLayoutAnimation(this@HomeWordFragment.context, R.anim.layout_animation)
            layoutAnimation = animation
        }
    }

    override fun initActions() {

    }

    override fun getContentViewResId(): Int = R.layout.home_word_fragment

    /**
     * Only returns the binding's list view; it creates nothing.
     */
    fun initRecyclerview(): RecyclerView? {
        return mBinding?.homeWordFragmentRcv
    }

    fun updateDataView(list: ArrayList<DataFileDto>) {
        if (list.isEmpty()) {
            showLayoutNoFile(true)
            initRecyclerview()?.visibility = View.GONE
            // Posting defers the adapter work to the view's message queue instead of running it
            // within this call.
            initRecyclerview()?.post(EmptyListRunnable(this))
        } else {
            showLayoutNoFile(false)
            initRecyclerview()?.visibility = View.VISIBLE
            initRecyclerview()?.post(UpdateListRunnable(this, list))
        }
    }

    /**
     * Fixed screen name reported for this fragment's ads.
     */
    override fun initAdsScreenName(): String = "home_screen"

    override fun initBannerAds(): View? {
        return mBinding?.homeWordFragmentAdsBanner
    }

}
