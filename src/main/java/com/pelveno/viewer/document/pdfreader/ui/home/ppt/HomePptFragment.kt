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
import com.pelveno.viewer.document.pdfreader.base.util.DataViewModelFactory
import com.pelveno.viewer.document.pdfreader.databinding.HomePptFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.home.HomeViewModel
import com.pelveno.viewer.document.pdfreader.ui.home.viewholder.HomeDetailFragmentAdapter

class HomePptFragment : BaseFragment<HomePptFragmentBinding>() {
    var mAdapter: HomeDetailFragmentAdapter? = null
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
            updateDataView(it)
        }

        // Looked up by the tag equal to HomeFragment's class name; if nothing matches, or the
        // match is another type, this stays null and "more" taps do nothing.
        mParentFm =
            (activity?.supportFragmentManager?.findFragmentByTag(HomeFragment::class.java.name)) as? HomeFragment

        // Share the parent HomeFragment's view model; fall back to one scoped to this fragment
        val file: HomeViewModel? = try {
            mParentFm?.let {
                ViewModelProvider(
                    it.viewModelStore,
                    it.defaultViewModelProviderFactory
                )[HomeViewModel::class.java]
            }
        } catch (e: Exception) {
            null
        }
        // If the shared lookup failed and there is no context, mViewModel stays null and the open
        // and favorite taps skip their view model updates.
        mViewModel = if (file != null) {
            file
        } else {
            context?.let {
                ViewModelProvider(
                    this,
                    DataViewModelFactory(it)
                )[HomeViewModel::class.java]
            } ?: file
        }

        // This also drives updateDataView, so whichever of the full or recent list emits last
        // decides what is shown.
        mShareDataViewModel.mPptFilesListRecent.observe(this) {
            mAdapter?.setFileRecentList(it)
            updateDataView(it)
        }

        mShareDataViewModel.mPptFilesListFavorite.observe(this) {
            mAdapter?.setFileFavoriteList(it)
        }

        // A layout type change both restyles the adapter and reloads the PPT list for that type.
        mShareDataViewModel.mHomeDetailLayoutType.observe(this) {
            mAdapter?.setDataType(it)
            mShareDataViewModel.getPptList(it)
        }
    }

    override fun initViews() {
        headerView?.showHeader(false)
        mAdapter = HomeDetailFragmentAdapter(arrayListOf(), object : ItemClickListener {
            override fun onClick(T: Any?, position: Int) {
                // The nullable cast passes null through but throws if the item is another type.
                val item = (T as DataFileDto?)
                trackingOpenFile(item?.fileType, "open")
                openFileDocument(item?.path ?: "", 0)
                item?.let {
                    mViewModel?.setRecentFile(it)
                }
            }

            override fun onFavoriteClick(T: Any?, position: Int) {
                (T as DataFileDto?)?.let {
                    trackingOpenFile(it.fileType, "favorite")
                    mIsSetFavorite = true
                    mViewModel?.setFavoriteFile(it)
                }
            }

            override fun onMoreOptionClick(T: Any?, position: Int) {
                val item = (T as DataFileDto?)
                trackingOpenFile(item?.fileType, "more")
                mParentFm?.fileOption(item)
            }
        })
        // Null until the binding exists; setup is then skipped.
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
     * An empty list does not clear the adapter; its old rows stay, only hidden. The posted work
     * runs after this call returns, while the visibility switch applies at once.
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
                mAdapter?.replaceDataList(list)
            }
        }
    }
}
