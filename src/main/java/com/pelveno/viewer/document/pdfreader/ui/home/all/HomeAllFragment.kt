/*
 * Shows the full file list on the home screen in a RecyclerView, with an empty-state fallback.
 * initData subscribes this fragment to four shared LiveData streams and resolves a HomeViewModel.
 * initViews builds the adapter, whose click callbacks open a file, mark it favorite or hand it to
 * the parent HomeFragment for options. updateDataView switches between the no-file layout and the
 * list, then queues the adapter refresh.
 */
package com.pelveno.viewer.document.pdfreader.ui.home.all

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.BaseFragment
import com.pelveno.viewer.document.pdfreader.base.ItemClickListener
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.util.DataViewModelFactory
import com.pelveno.viewer.document.pdfreader.databinding.HomeAllFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.home.HomeFragment
import com.pelveno.viewer.document.pdfreader.ui.home.HomeViewModel
import com.pelveno.viewer.document.pdfreader.ui.home.viewholder.HomeDetailFragmentAdapter

import pdfreader.file.ui.editor.AllFilesObserver
import pdfreader.file.ui.editor.LayoutTypeObserver
import pdfreader.file.ui.editor.RecentFilesObserver
import pdfreader.file.ui.editor.FavoriteFilesObserver

class HomeAllFragment: BaseFragment<HomeAllFragmentBinding>()  {
  lateinit var mAdapter: HomeDetailFragmentAdapter
  /**
   * Set in initData by looking up the activity's fragment tagged with HomeFragment's class name;
   * it stays null if no such fragment exists or it is of another type.
   */
  var mParentFm: HomeFragment? = null
  var mViewModel : HomeViewModel? = null

  override fun getContentViewResId(): Int {
    return R.layout.home_all_fragment
  }

  override fun initBannerAds(): View? = mBinding?.homeAllFragmentAdsBanner

  override fun initAdsScreenName(): String? {
    return "home_screen"
  }

  override fun initData() {
    mShareDataViewModel.mAllFilesList.observe(this, AllFilesObserver(this))
    val parentFm= this@HomeAllFragment.activity?.supportFragmentManager?.findFragmentByTag(HomeFragment::class.java.name)
    mParentFm = parentFm as? HomeFragment
    // The parent's store and factory are tried first, so both fragments share one view model. If
    // there is no parent or the lookup throws, the Elvis branch creates one in this fragment's own
    // store with DataViewModelFactory. mViewModel stays null only when context is also null.
    mViewModel = try {
      val fm = mParentFm
      if (fm != null) {
        ViewModelProvider(fm.viewModelStore, fm.defaultViewModelProviderFactory)
          .get(HomeViewModel::class.java)
      } else {
        null
      }
    } catch (e: Exception) {
      null
    } ?: context?.let {
      ViewModelProvider(viewModelStore, DataViewModelFactory(it))
        .get(HomeViewModel::class.java)
    }
    mShareDataViewModel.mAllFilesListRecent.observe(this, RecentFilesObserver(this))
    mShareDataViewModel.mAllFilesListFavorite.observe(this, FavoriteFilesObserver(this))
    mShareDataViewModel.mHomeDetailLayoutType.observe(this, LayoutTypeObserver(this))

  }

  override fun initViews() {
    headerView?.showHeader(false)


    // The adapter starts empty; rows arrive later through updateDataView.
    mAdapter = HomeDetailFragmentAdapter(arrayListOf(), object : ItemClickListener<DataFileDto> {
      override fun onClick(item: DataFileDto, position: Int) {
        val itemConvert: DataFileDto? = item
        trackingOpenFile(itemConvert?.fileType, "open")
        // An item without a path is opened with an empty string, and it is recorded as recent only
        // after the open call.
        openFileDocument(itemConvert?.path ?: "", 0)
        if(itemConvert !=  null) {
          mViewModel?.setRecentFile(itemConvert)
        }
      }

      override fun onFavoriteClick(item: DataFileDto, position: Int) {
        val itemConvert: DataFileDto? = item
        if(itemConvert != null) {
          trackingOpenFile(itemConvert.fileType, "favorite")
          // The flag is raised before the view model marks the item as favorite.
          mIsSetFavorite = true
          mViewModel?.setFavoriteFile(itemConvert)
        }
      }

      override fun onMoreOptionClick(item: DataFileDto, position: Int) {
        val itemConvert: DataFileDto? = item
        trackingOpenFile(itemConvert?.fileType, "more")
        // Option handling is delegated to the parent; when mParentFm is null nothing happens,
        // although the tracking call above still runs.
        mParentFm?.fileOption(itemConvert)
      }
    })
    // Each initRecyclerview call re-reads the binding, so every step is skipped if the binding is
    // null.
    initRecyclerview()?.itemAnimator = DefaultItemAnimator()
    initRecyclerview()?.layoutManager = LinearLayoutManager(context)
    initRecyclerview()?.adapter = mAdapter
    // Load the layout animation
    val resId: Int = com.pelveno.viewer.document.pdfreader.R.anim.layout_animation
    val animation: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(context, resId)
    // Set the animation to the RecyclerView
    initRecyclerview()?.setLayoutAnimation(animation)
  }

  /**
   * Returns null whenever mBinding is null, which is why every caller uses safe calls.
   */
  fun initRecyclerview(): RecyclerView? = mBinding?.homeAllFragmentRcv

  fun updateDataView(listFiles: ArrayList<DataFileDto>) {
    // Empty input hides the list and shows the no-file layout, but the adapter is still cleared so
    // that old rows are not kept.
    if(listFiles.isEmpty()) {
      showLayoutNoFile(true)
      initRecyclerview()?.visibility = View.GONE
      // The update is put on the view's message queue rather than applied immediately; nothing is
      // queued if the RecyclerView is null.
      initRecyclerview()?.post {
        mAdapter.updateData(arrayListOf())
      }
    }
    else {
      // A non-empty list hides the no-file layout and shows the RecyclerView before its data is
      // refreshed.
      showLayoutNoFile(false)
      initRecyclerview()?.visibility = View.VISIBLE
      initRecyclerview()?.post { mAdapter.updateData(listFiles) }
    }
  }

  override fun initActions() {

  }


}
