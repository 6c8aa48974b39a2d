/*
 * Displays the ppt file lists from the shared data view model in a RecyclerView, and shows the
 * base class's no-file layout when a list is empty. initData subscribes to the document, recent
 * and favorite lists and to the layout type. It also resolves a HomeViewModel, shared with the
 * parent HomeFragment when that fragment can be found. initViews builds the adapter, whose click
 * callbacks log an event and then open the file, mark it recent or favorite, or hand it to the
 * parent's options. Every accepted emission goes through updateDataView.
 */
package com.pelveno.viewer.document.pdfreader.ui.home.ppt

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
import com.pelveno.viewer.document.pdfreader.databinding.HomePptFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.home.HomeViewModel
import com.pelveno.viewer.document.pdfreader.ui.home.viewholder.HomeDetailFragmentAdapter

class HomePptFragment : BaseFragment<HomePptFragmentBinding>() {
    /**
     * Created in initViews with an empty list and null before that, so earlier calls such as
     * changeLayoutType are skipped by the safe call.
     */
    var mAdapter: HomeDetailFragmentAdapter? = null
    /**
     * Stays null when neither provider supplies one, and the click callbacks then skip the recent
     * and favorite updates.
     */
    var mViewModel: HomeViewModel? = null
    var mParentFm: HomeFragment? = null

    override fun getContentViewResId(): Int {
        return R.layout.home_ppt_fragment
    }

    override fun initActions() {

    }

    override fun initBannerAds(): View? {
        return mBinding?.homePptFragmentAdsBanner
    }

    override fun initAdsScreenName(): String {
        return "home_screen"
    }

    override fun initData() {
        mShareDataViewModel.mPptFilesList.observe(this) {
            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_DOCUMENT) updateDataView(it)
        }

        // The lookup uses the parent class name as the tag. The as? cast turns a missing or
        // differently typed fragment into null, which makes the more-options click do nothing.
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
            // Any exception from the lookup is swallowed, so control falls through to the
            // fragment-scoped fallback.
            null
        }
        mViewModel = if (parentViewModel != null) {
            parentViewModel
        } else {
            // The fallback instance lives in this fragment's store and is separate from the
            // parent's. With no context, the elvis yields the already null parentViewModel.
            context?.let {
                ViewModelProvider(
                    this,
                    DataViewModelFactory(it)
                )[HomeViewModel::class.java]
            } ?: parentViewModel
        }

        // Each list is shown only while the home screen is in its display mode.
        mShareDataViewModel.mPptFilesListRecent.observe(this) {
            if (mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_RECENT) updateDataView(it)
        }

        mShareDataViewModel.mPptFilesListFavorite.observe(this) {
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
            override fun onClick(data: DataFileDto, position: Int) {
                val item: DataFileDto? = data
                trackingOpenFile(item?.fileType, "open")
                // A null item becomes an empty path. The file is opened before it is recorded as
                // recent.
                openFileDocument(item?.path ?: "", 0)
                item?.let {
                    mViewModel?.setRecentFile(it)
                }
            }

            override fun onFavoriteClick(data: DataFileDto, position: Int) {
                data.let {
                    trackingOpenFile(it.fileType, "favorite")
                    // This flag on the base class is set before the favorite update is requested.
                    mIsSetFavorite = true
                    mViewModel?.setFavoriteFile(it)
                }
            }

            override fun onMoreOptionClick(data: DataFileDto, position: Int) {
                val item: DataFileDto? = data
                trackingOpenFile(item?.fileType, "more")
                mParentFm?.fileOption(item)
            }
        })
        // initRecyclerview returns null while the binding is absent, and then no adapter or layout
        // manager is attached.
        initRecyclerview()?.let {
            it.itemAnimator = DefaultItemAnimator()
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = mAdapter
        }
        val controller =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)
        initRecyclerview()?.layoutAnimation = controller
    }

    fun initRecyclerview(): RecyclerView? {
        return mBinding?.homePptFragmentRcv
    }

    /**
     * Example: in MODE_RECENT, an emission of three recent files makes the list visible and posts
     * updateData with those three. An empty emission shows the no-file layout and hides the list,
     * and the adapter is only told to redraw without receiving the empty list.
     */
    fun updateDataView(list: ArrayList<DataFileDto>) {
        if (list.isEmpty()) {
            showLayoutNoFile(true)
            initRecyclerview()?.visibility = View.GONE
            // post queues the adapter call on the view's message queue, so it runs after the
            // visibility change made above.
            initRecyclerview()?.post {
                mAdapter?.notifyDataSetChanged()
            }
        } else {
            showLayoutNoFile(false)
            initRecyclerview()?.visibility = View.VISIBLE
            initRecyclerview()?.post {
                mAdapter?.updateData(list)
            }
        }
    }
}
