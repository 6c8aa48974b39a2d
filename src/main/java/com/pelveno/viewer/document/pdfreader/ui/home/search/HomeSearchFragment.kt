/*
 * Shows a search screen over the home screen that lists document files and filters them as the
 * user types. initData finds the home fragment by tag so it can share its HomeViewModel. It reads
 * the home pager's current page to pick a file category, and observes one list in
 * mShareDataViewModel chosen by that category and the display mode (document, recent or favorite)
 * at that moment. Each emission goes through updateDataView, which switches between the no-file
 * layout and the RecyclerView and gives the list to the adapter. Header query text goes to one of
 * three HomeViewModel search calls based on that view model's mode, and back or close turns search
 * mode off and pops this screen.
 */
package com.pelveno.viewer.document.pdfreader.ui.home.search

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.BaseFragment
import com.pelveno.viewer.document.pdfreader.base.ItemClickListener
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeDetailLayoutType
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewScreen
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import com.pelveno.viewer.document.pdfreader.base.util.DataViewModelFactory
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.databinding.HomeSearchFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.home.HomeViewModel
import com.pelveno.viewer.document.pdfreader.ui.home.viewholder.HomeDetailFragmentAdapter
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds

class HomeSearchFragment : BaseFragment<HomeSearchFragmentBinding>() {

    /**
     * Null until initData runs. It is taken from the home fragment's ViewModel store when
     * possible, so search calls act on the same instance the home screen holds. Otherwise it is
     * scoped to this fragment through DataViewModelFactory. Every use is null-safe, so a missing
     * view model makes those calls do nothing.
     */
    private var mViewModel: HomeViewModel? = null
    private var mAdapter: HomeDetailFragmentAdapter? = null

    /**
     * Found by tag in initData. It is read for the pager's current page and used to show the
     * options for a file. When it is null the category falls back to all files and the more-option
     * click does nothing.
     */
    private var mHomeFm: HomeFragment? = null

    /**
     * Search mode is turned off before this screen is popped. Returning true reports that back
     * was consumed.
     */
    override fun handleOnBackPress(): Boolean {
        UtilsApp.hideKeyboard(activity)
        // A null view model or a null LiveData value counts as off, so setEnableSearchMode is only
        // called when search mode is actually on.
        val isEnableSearchMode = mViewModel?.enableSearchMode?.value ?: false
        if (isEnableSearchMode) {
            // Setting false also fires the enableSearchMode observer registered in initData, which
            // hides the loading view and the keyboard again.
            mViewModel?.setEnableSearchMode(false)
        }
        // Pops this screen; going through the activity's back would reach the home screen's
        // exit flow.
        parentFragmentManager.popBackStack()
        return true
    }

    override fun getContentViewResId(): Int {
        return R.layout.home_search_fragment
    }

    override fun initActions() {
        // Closing search in the header runs the full back flow, so it leaves this screen rather
        // than staying here with search mode off.
        headerView?.setCloseSearchModeAction(CommonAction {
            handleOnBackPress()
        })
        // Tapping the search bar turns search mode back on in both the header UI and the view
        // model, keeping the two in step.
        headerView?.setSearchBarAction(CommonAction {
            headerView?.showSearchMode(true)
            mViewModel?.setEnableSearchMode(true)
        })
    }

    override fun initData() {
        // The lookup uses the activity's fragment manager with the class name as the tag. A home
        // fragment added under another tag or in a child manager is not found, and every later
        // step then takes its fallback.
        val homeFragment = activity?.supportFragmentManager?.findFragmentByTag(HomeFragment::class.java.name)
        mHomeFm = homeFragment as? HomeFragment
        // Any exception while getting the home fragment's view model becomes null. The elvis
        // fallback then builds a view model scoped to this fragment, or leaves it null if there is
        // no context.
        mViewModel = try {
            // try to get home view model
            mHomeFm?.run { ViewModelProvider(this)[HomeViewModel::class.java] }
        } catch (e: Exception) {
            null
        } ?: context?.let { ViewModelProvider(this, DataViewModelFactory(it))[HomeViewModel::class.java] }

        // Stays null when no home fragment was found. The category when below then goes to its
        // else branch, which behaves like SCREEN_ALL.
        var homeScreenMode: HomeDisplayViewScreen? = null
        mHomeFm?.let { homeFragment ->
            val viewPager = homeFragment.mBinding?.homeFragmentViewPager
            // Pager index to category: 0 all, 1 PDF, 2 Word, 3 Excel, 4 PPT, 5 TXT. A null pager
            // or any other index gives all. For example, page 3 gives SCREEN_EXCEL, so the Excel
            // document, recent or favorite list is observed.
            when (viewPager?.currentItem) {
                0 -> {
                    homeScreenMode = HomeDisplayViewScreen.SCREEN_ALL
                }

                1 -> {
                    homeScreenMode = HomeDisplayViewScreen.SCREEN_PDF
                }

                2 -> {
                    homeScreenMode = HomeDisplayViewScreen.SCREEN_WORD
                }

                3 -> {
                    homeScreenMode = HomeDisplayViewScreen.SCREEN_EXCEL
                }

                4 -> {
                    homeScreenMode = HomeDisplayViewScreen.SCREEN_PPT
                }

                5 -> {
                    homeScreenMode = HomeDisplayViewScreen.SCREEN_TXT
                }

                else -> {
                    homeScreenMode = HomeDisplayViewScreen.SCREEN_ALL
                }
            }
        }

        // The display mode is read once here to pick which LiveData to observe, with this fragment
        // as lifecycle owner. If the mode changes later, the same list is still observed, and the
        // guard inside each observer drops its emissions. A null or unknown mode observes nothing,
        // so the list stays empty.
        when (homeScreenMode) {
            HomeDisplayViewScreen.SCREEN_ALL -> {
                when (mShareDataViewModel.mDisplayViewMode.value) {
                    HomeDisplayViewMode.MODE_DOCUMENT -> {
                        mShareDataViewModel.mAllFilesList.observe(this) {
                            // Each observer checks the mode again on every emission, so a list
                            // chosen for one mode never shows data after the shared mode has moved
                            // to another.
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) {
                                updateDataView(it)
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_RECENT -> {
                        mShareDataViewModel.mAllFilesListRecent.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) {
                                updateDataView(it)
                                // Only the recent lists replay the layout animation on each
                                // update. Document and favorite updates change the items without
                                // it.
                                initRecyclerview()?.scheduleLayoutAnimation()
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_FAVORITE -> {
                        mShareDataViewModel.mAllFilesListFavorite.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
                                updateDataView(it)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }

            // The branches for each single category repeat the SCREEN_ALL pattern, each with its
            // own three lists for document, recent and favorite.
            HomeDisplayViewScreen.SCREEN_PDF -> {
                when (mShareDataViewModel.mDisplayViewMode.value) {
                    HomeDisplayViewMode.MODE_DOCUMENT -> {
                        mShareDataViewModel.mPdfFilesList.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) {
                                updateDataView(it)
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_RECENT -> {
                        mShareDataViewModel.mPdfFilesListRecent.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) {
                                updateDataView(it)
                                initRecyclerview()?.scheduleLayoutAnimation()
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_FAVORITE -> {
                        mShareDataViewModel.mPdfFilesListFavorite.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
                                updateDataView(it)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }

            HomeDisplayViewScreen.SCREEN_WORD -> {
                when (mShareDataViewModel.mDisplayViewMode.value) {
                    HomeDisplayViewMode.MODE_DOCUMENT -> {
                        mShareDataViewModel.mWordFilesList.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) {
                                updateDataView(it)
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_RECENT -> {
                        mShareDataViewModel.mWordFilesListRecent.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) {
                                updateDataView(it)
                                initRecyclerview()?.scheduleLayoutAnimation()
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_FAVORITE -> {
                        mShareDataViewModel.mWordFilesListFavorite.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
                                updateDataView(it)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }

            HomeDisplayViewScreen.SCREEN_EXCEL -> {
                when (mShareDataViewModel.mDisplayViewMode.value) {
                    HomeDisplayViewMode.MODE_DOCUMENT -> {
                        mShareDataViewModel.mExcelFilesList.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) {
                                updateDataView(it)
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_RECENT -> {
                        mShareDataViewModel.mExcelFilesListRecent.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) {
                                updateDataView(it)
                                initRecyclerview()?.scheduleLayoutAnimation()
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_FAVORITE -> {
                        mShareDataViewModel.mExcelFilesListFavorite.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
                                updateDataView(it)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }

            HomeDisplayViewScreen.SCREEN_PPT -> {
                when (mShareDataViewModel.mDisplayViewMode.value) {
                    HomeDisplayViewMode.MODE_DOCUMENT -> {
                        mShareDataViewModel.mPptFilesList.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) {
                                updateDataView(it)
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_RECENT -> {
                        mShareDataViewModel.mPptFilesListRecent.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) {
                                updateDataView(it)
                                initRecyclerview()?.scheduleLayoutAnimation()
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_FAVORITE -> {
                        mShareDataViewModel.mPptFilesListFavorite.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
                                updateDataView(it)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }

            HomeDisplayViewScreen.SCREEN_TXT -> {
                when (mShareDataViewModel.mDisplayViewMode.value) {
                    HomeDisplayViewMode.MODE_DOCUMENT -> {
                        mShareDataViewModel.mTxtFilesList.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) {
                                updateDataView(it)
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_RECENT -> {
                        mShareDataViewModel.mTxtFilesListRecent.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) {
                                updateDataView(it)
                                initRecyclerview()?.scheduleLayoutAnimation()
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_FAVORITE -> {
                        mShareDataViewModel.mTxtFilesListFavorite.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
                                updateDataView(it)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }

            else -> {
                // Reached when homeScreenMode is still null. It observes the same three all-files
                // lists as SCREEN_ALL.
                when (mShareDataViewModel.mDisplayViewMode.value) {
                    HomeDisplayViewMode.MODE_DOCUMENT -> {
                        mShareDataViewModel.mAllFilesList.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) {
                                updateDataView(it)
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_RECENT -> {
                        mShareDataViewModel.mAllFilesListRecent.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) {
                                updateDataView(it)
                                initRecyclerview()?.scheduleLayoutAnimation()
                            }
                        }
                    }

                    HomeDisplayViewMode.MODE_FAVORITE -> {
                        mShareDataViewModel.mAllFilesListFavorite.observe(this) {
                            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
                                updateDataView(it)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        // Routing reads mViewModel's mDisplayViewMode property directly, not mShareDataViewModel's
        // LiveData used above, so the two modes come from separate sources. Document search also
        // needs the context, while recent and favorite take only the query. context?.let skips any
        // search while detached, and a null view model or another mode ignores the text.
        headerView?.onQueryTextChange = { query ->
            when (mViewModel?.mDisplayViewMode) {
                HomeDisplayViewMode.MODE_RECENT -> {
                    context?.let { mViewModel?.searchListRecent(query) }
                }

                HomeDisplayViewMode.MODE_FAVORITE -> {
                    context?.let { mViewModel?.searchListFavorite(query) }
                }

                HomeDisplayViewMode.MODE_DOCUMENT -> {
                    context?.let { mViewModel?.searchFileAll(it, query) }
                }

                else -> {

                }
            }
        }

        // A list layout is applied in a post on the RecyclerView, while a grid with 3 columns is
        // applied at once. In both cases the adapter is told the new type so it can match its item
        // views.
        mShareDataViewModel.mHomeDetailLayoutType.observe(this) { type ->
            if (type == HomeDetailLayoutType.LIST_LAYOUT) {
                initRecyclerview()?.post {
                    initRecyclerview()?.layoutManager = LinearLayoutManager(context)
                    mAdapter?.changeLayoutType(HomeDetailLayoutType.LIST_LAYOUT)
                }
            } else {
                initRecyclerview()?.layoutManager = GridLayoutManager(context, 3)
                mAdapter?.changeLayoutType(HomeDetailLayoutType.GRID_LAYOUT)
            }
            // This runs straight away, so in the list case the animation is scheduled before the
            // posted layout-manager swap runs.
            initRecyclerview()?.scheduleLayoutAnimation()
        }

        // Only false is acted on. Leaving search mode hides any loading view and closes the
        // keyboard, whether it was turned off by back or elsewhere.
        mViewModel?.enableSearchMode?.observe(this) {
            if (!it) {
                hideLoading()
                UtilsApp.hideKeyboard(activity)
            }
        }

        // Search mode is turned on last, after its observer is registered, so the screen opens
        // already searching in both the view model and the header.
        mViewModel?.setEnableSearchMode(true)
        headerView?.showSearchMode(true)
    }

    override fun initViews() {
        headerView?.run {
            setTitle(R.string.search_menu_title.getStringRes())
            // The header's left button uses the same back flow as the system back press.
            setLeftAction(CommonAction {
                handleOnBackPress()
            }, null)
            setSearchAction(CommonAction {
                showSearchMode(true)
                mViewModel?.setEnableSearchMode(true)
            })
        }

        // The adapter starts with an empty list and is filled only through updateDataView.
        mAdapter = HomeDetailFragmentAdapter(arrayListOf(), object : ItemClickListener<DataFileDto> {
            override fun onClick(dto: DataFileDto, position: Int) {
                val file: DataFileDto? = dto
                // Opening a file logs an "open" event, opens its path and then records it as a
                // recent file in the shared view model.
                trackingOpenFile(file?.fileType, "open")
                openFileDocument(file?.path.orEmpty(), 0)
                if (file != null) {
                    mViewModel?.setRecentFile(file)
                }
            }

            override fun onFavoriteClick(dto: DataFileDto, position: Int) {
                val file: DataFileDto? = dto
                if (file != null) {
                    trackingOpenFile(file.fileType, "favorite")
                    // The mIsSetFavorite flag belongs to BaseFragment and is set before the view
                    // model is asked to toggle the favorite.
                    mIsSetFavorite = true
                    mViewModel?.setFavoriteFile(file)
                }
            }

            override fun onMoreOptionClick(dto: DataFileDto, position: Int) {
                val file: DataFileDto? = dto
                trackingOpenFile(file?.fileType, "more")
                // File options are delegated to the home fragment, so this does nothing when it
                // was not found.
                mHomeFm?.fileOption(file)
            }
        })
        // The item animator, layout manager and adapter are set here. The layout animation loaded
        // below plays each time scheduleLayoutAnimation is called later.
        initRecyclerview()?.itemAnimator = DefaultItemAnimator()
        initRecyclerview()?.layoutManager = LinearLayoutManager(context)
        initRecyclerview()?.adapter = mAdapter
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)
        initRecyclerview()?.layoutAnimation = controller

        // show banner ads
        val activityContext = activity
        activityContext?.let {
            // The loading flag stays true until one of the two callbacks clears it. The loaded
            // flag then records whether the banner succeeded.
            mIsBannerLoading = true
            // The container comes from initBannerAds cast to ViewGroup. It is null if the binding
            // is gone or the view is not a ViewGroup.
            ConfigAds.getInstance().handleShowBannerAdsType(
                actContext = it,
                container = initBannerAds() as? ViewGroup?,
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
    }

    override fun initBannerAds(): View? {
        return mBinding?.homeSearchFragmentAdsBanner
    }

    override fun initAdsScreenName(): String {
        // This key is passed as the screen name when the banner ad is requested.
        return "home_search"
    }

    /**
     * Returns the bound RecyclerView, or null when there is no binding. Every caller uses ?., so
     * calls made without a view are skipped.
     */
    private fun initRecyclerview(): RecyclerView? {
        return mBinding?.homeSearchFragmentRcv
    }

    /**
     * An empty list shows the no-file layout, hides the RecyclerView and only posts a redraw, so
     * the adapter keeps whatever items it held before. A non-empty list shows the RecyclerView and
     * posts the new data to the adapter.
     */
    private fun updateDataView(dataList: ArrayList<DataFileDto>) {
        if (dataList.isEmpty()) {
            showLayoutNoFile(true)
            initRecyclerview()?.visibility = View.GONE
            initRecyclerview()?.post {
                if (mAdapter != null) {
                    mAdapter?.notifyDataSetChanged()
                }
            }
        } else {
            showLayoutNoFile(false)
            initRecyclerview()?.visibility = View.VISIBLE
            // The data is handed over inside post, so it reaches the adapter on a later pass of
            // the UI message queue, not during the observer call.
            initRecyclerview()?.post {
                mAdapter?.updateData(dataList)
            }
        }
    }
}
