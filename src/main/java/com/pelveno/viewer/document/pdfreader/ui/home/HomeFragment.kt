/*
 * Runs the home screen: a ViewPager2 of six per-type file pages tied to a tab layout, a bottom bar
 * that switches between document, recent and favorite lists, a header with search, sort and layout
 * toggles, and a navigation drawer. initViews builds the pages, tabs, bottom bar, header and
 * drawer title. initActions wires the search bar, the header query callback and the drawer
 * buttons. initData creates HomeViewModel and observes its lists, and several list changes call
 * showLoadingContainer(true) first and leave the hiding to those observers. mIsAllTab, kept by the
 * tab listener, together with mIsDarkMode picks dark or white header icons, and onDestroyView
 * removes the tab listener and page callback that initViews registered.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.BaseFragment
import com.pelveno.viewer.document.pdfreader.base.PushScreenWithAds
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileOptionType
import com.pelveno.viewer.document.pdfreader.base.model.HomeDetailLayoutType
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import com.pelveno.viewer.document.pdfreader.base.util.CommonActionWithValue
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.DataViewModelFactory
import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.base.widget.tab_layout.core.TouchableTabLayout
import com.pelveno.viewer.document.pdfreader.databinding.HomeFragmentBinding
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogAbout
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogConfirmDelete
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogFileOption
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogRateApp
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogRename
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogSelectLanguage
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogSelectNightMode
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogSelectSort
import com.pelveno.viewer.document.pdfreader.ui.home.all.HomeAllFragment
import com.pelveno.viewer.document.pdfreader.ui.home.excel.HomeExcelFragment
import com.pelveno.viewer.document.pdfreader.ui.home.pdf.HomePdfFragment
import com.pelveno.viewer.document.pdfreader.ui.home.ppt.HomePptFragment
import com.pelveno.viewer.document.pdfreader.ui.home.search.HomeSearchFragment
import com.pelveno.viewer.document.pdfreader.ui.home.txt.HomeTxtFragment
import com.pelveno.viewer.document.pdfreader.ui.home.word.HomeWordFragment
import com.pelveno.viewer.document.pdfreader.ui.premium.PremiumActivity
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.CommonAdsAction

class HomeFragment : BaseFragment<HomeFragmentBinding>() {
    /**
     * Built in initViews from listFm; stays null if the fragment had no activity at that moment,
     * and then the pager gets no adapter and no tab is restored.
     */
    var mAdapter: ViewPagerAdapter? = null
    /**
     * Kept only so onDestroyView can remove the same instance from the tab layout.
     */
    var mOnTabSelectedListener: TouchableTabLayout.OnTabSelectedListener? = null
    /**
     * Null until initData runs with an attached context; every use goes through ?., so earlier
     * calls are skipped without error.
     */
    var mViewModel: HomeViewModel? = null
    /**
     * Pages in tab order: index 0 is the all-files page, then the pdf, word, excel, ppt and txt
     * pages. A page index equals its tab position and the value stored under KEY_OLD_TAB_SELECT.
     */
    var listFm: ArrayList<Fragment> = ArrayList()
    /**
     * True while tab 0 is selected. With mIsDarkMode false it selects the dark icon set; on any
     * other tab or in dark mode the white set is used.
     */
    var mIsAllTab = true
    override fun getContentViewResId(): Int {
        return R.layout.home_fragment
    }

    /**
     * The same value that initViews also assigns to screenName.
     */
    override fun initAdsScreenName(): String {
        return "home_screen"
    }

    // Shows the loading view and reloads the data after the given delay
    fun reloadCurrentData(delay: Long = 500L) {
        showLoadingContainer(true)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(ReloadDataRunnable(this), delay)
    }

    /**
     * Opens the option sheet for one file and runs the chosen option against that same dto. A null
     * dto returns before any dialog is shown.
     */
    fun fileOption(dto: DataFileDto?) {
        dto ?: return

        val onSelectedOption: (FileOptionType) -> Unit = onSelect@{ selectedOption ->
            if (context == null) return@onSelect
            if (activity?.isDestroyed == true) return@onSelect
            if (activity?.isFinishing == true) return@onSelect
            when (selectedOption) {
                // FAVORITE and UN_FAVORITE run identical code with the same tracking label, so
                // which way the flag changes is left to setFavoriteFile.
                FileOptionType.FAVORITE -> {
                    mViewModel?.setFavoriteFile(dto)
                    trackingOpenFile(dto.fileType, "favorite")
                }

                FileOptionType.UN_FAVORITE -> {
                    mViewModel?.setFavoriteFile(dto)
                    trackingOpenFile(dto.fileType, "favorite")
                }

                FileOptionType.RENAME -> {
                    trackingOpenFile(dto.fileType, "rename")
                    val title = dto.name
                    val actionCancel = HomeFragmentFileOptionNoop
                    val actionOk = HomeFragmentRenameAction(this, dto)
                    // The rename dialog gets the current name as its title;
                    // HomeFragmentRenameAction holds both this fragment and the dto, so the
                    // confirmed name is applied to this file.
                    DialogRename().also {
                        it.title = title
                        it.actionRename = actionOk
                    }.show(activity?.supportFragmentManager)
                }


                FileOptionType.CREATE_SHORTCUT -> {
                    trackingOpenFile(dto.fileType, "create_shortcut")
                    // The shortcut is created and the success dialog shown only while a context is
                    // attached; otherwise the option does nothing beyond tracking.
                    context?.let {
                        UtilsApp.createShortCut(it, dto)
                        showDialogSuccess(R.string.txt_create_shortcut_success)
                    }
                }

                FileOptionType.SHARE -> {
                    trackingOpenFile(dto.fileType, "share")
                    // The loading view is shown before the share request, and the LiveData from
                    // shareFile is observed with this fragment as lifecycle owner through a
                    // ShareFileObserver bound to this file.
                    showLoadingContainer(true)
                    mViewModel?.shareFile(dto)?.observe(this, ShareFileObserver(this, dto))
                }

                FileOptionType.FILE_INFO -> {
                    trackingOpenFile(dto.fileType, "file_info")
                    DialogAbout().also {
                        it.mFileDto = dto
                    }.show(activity?.supportFragmentManager)
                }

                FileOptionType.DELETE -> {
                    trackingOpenFile(dto.fileType, "delete")
                    // Cancel is paired with HomeFragmentIgnoreName and Delete with
                    // HomeFragmentDeleteAction, which holds the fragment and dto, so only the
                    // second button acts on the file.
                    val title = getStringRes(R.string.delete)
                    val message = getStringRes(R.string.txt_delete_file_message)
                    val first = getStringRes(R.string.cancel)
                    val actionFirst = HomeFragmentIgnoreName
                    val second = getStringRes(R.string.delete)
                    val actionSecond = HomeFragmentDeleteAction(this, dto)
                    DialogConfirmDelete().also {
                        it.title = title
                        it.message = message
                        it.actionFirst = CommonActionWithValue(first, actionFirst)
                        it.actionSecond = CommonActionWithValue(second, actionSecond)
                    }.show(activity?.supportFragmentManager)
                }

                else -> {}
            }
        }
        // The file reaches the option dialog twice: as the Parcelable "key_file" argument, which
        // requires DataFileDto to be Parcelable, and captured inside onSelectedOption.
        DialogFileOption().also {
            it.action = onSelectedOption
            val bundle = Bundle()
            bundle.putParcelable("key_file", dto)
            it.arguments = bundle
        }.show(activity?.supportFragmentManager)
    }

    /** Restarts the app at the splash so a new language or night mode applies. */
    fun checkExitFragment() = ConfirmExitAction(this).invoke()

    /**
     * Hides the keyboard, then asks ConfigAds to show its exit ad with an exit action and a finish
     * action, both bound to this fragment. It returns true on every path, so the back press is
     * always reported as handled here.
     */
    override fun handleOnBackPress(): Boolean {
        UtilsApp.hideKeyboard(activity)
        activity?.let { nonNullActivity ->
            ConfigAds.getInstance()
                .showExitFullAds(nonNullActivity, HomeFragmentExitAction(this), HomeFragmentActionBackAppFinish(this))
        }
        return true
    }

    /**
     * The home screen itself has no banner; each page loads one through loadHomeBannerAds when it
     * becomes current.
     */
    override fun initBannerAds(): View? {
        return null
    }

    /**
     * Runs the view setup in a fixed order: pages and adapter, restored tab, tab colors and
     * listener, bottom bar, header, drawer title, and last the page callback.
     */
    override fun initViews() {
        showLoadingContainer(true)
        screenName = "home_screen"
        headerView?.showHeader(false)
        // Each page gets an empty Bundle and isInitBackAction = false, so the pages do not take
        // back handling from this fragment.
        listFm = arrayListOf(
            HomeAllFragment().also {
                it.arguments = Bundle()
                it.isInitBackAction = false
            },
            HomePdfFragment().also {
                it.arguments = Bundle()
                it.isInitBackAction = false
            },
            HomeWordFragment().also {
                it.arguments = Bundle()
                it.isInitBackAction = false
            },
            HomeExcelFragment().also {
                it.arguments = Bundle()
                it.isInitBackAction = false
            },
            HomePptFragment().also {
                it.arguments = Bundle()
                it.isInitBackAction = false
            },
            HomeTxtFragment().also {
                it.arguments = Bundle()
                it.isInitBackAction = false
            }
        )
        mAdapter = activity?.let { ViewPagerAdapter(it, listFm) }
        // The last selected tab survives restarts because the tab listener writes its position to
        // this key; the default is 0, the all-files tab.
        val oldSelectedTab =
            CommonSharedPreferences.getInstance().getInt("KEY_OLD_TAB_SELECT", 0)
        mAdapter?.let {
            // Keeps up to two pages on each side of the current page alive.
            mBinding?.homeFragmentViewPager?.setOffscreenPageLimit(2)
            mBinding?.homeFragmentViewPager?.setAdapter(it)
            // A stored index outside the page list falls back to page 0. Example: a stored 3
            // selects the excel page, sets mIsAllTab to false and loads that page's banner; a
            // stored 9 selects page 0 with mIsAllTab true.
            if (oldSelectedTab in it.listFm.indices) {
                mBinding?.homeFragmentViewPager?.setCurrentItem(oldSelectedTab)
                mIsAllTab = oldSelectedTab == 0
                (it.listFm.getOrNull(oldSelectedTab) as? BaseFragment<*>?)?.loadHomeBannerAds()
            } else {
                mBinding?.homeFragmentViewPager?.setCurrentItem(0)
                mIsAllTab = true
                (it.listFm.getOrNull(0) as? BaseFragment<*>)?.loadHomeBannerAds()
            }
        }
        // May be null when the binding or its tab layout is absent; every later use is null-safe.
        val tabLayout = mBinding?.homeFragmentPlayTabLayout?.tabLayout
        // Start colors
        mBinding?.homeFragmentPlayTabLayout?.setColors(
            intArrayOf(
                R.color.color_tab_view_home,
                R.color.color_tab_view_pdf,
                R.color.color_tab_view_word,
                R.color.color_tab_view_excel,
                R.color.color_tab_view_ppt,
                R.color.color_tab_view_txt
            )
        )
        // Update status bar and header icons when the tab color animation ends
        mBinding?.homeFragmentPlayTabLayout?.setMOnAnimationColorEnd {
            // The argument is the final animated color, converted to Int for the status bar. The
            // header icons are then repainted with the same rule as elsewhere: dark only on the
            // all tab in light mode, white otherwise.
            context?.let { nonNullContext ->
                activity?.window?.statusBarColor = it.toInt()
                if (mIsAllTab && !mIsDarkMode) {
                    mBinding?.homeFragmentHeaderView?.setLeftIcon(R.drawable.ic_menu)
                } else {
                    mBinding?.homeFragmentHeaderView?.setLeftIcon(R.drawable.ic_menu_white)
                }
                // The right icon shows the layout the user would switch to: grid icon while in
                // list layout, list icon for any other non-null type. A null type leaves the icon
                // unchanged.
                when (mShareDataViewModel.mHomeDetailLayoutType.value) {
                    null -> {}

                    HomeDetailLayoutType.LIST_LAYOUT -> {
                        if (mIsAllTab && !mIsDarkMode) {
                            mBinding?.homeFragmentHeaderView?.setIconRightAction(R.drawable.ic_grid)
                        } else {
                            mBinding?.homeFragmentHeaderView?.setIconRightAction(R.drawable.ic_grid_white)
                        }
                    }

                    else -> {
                        if (mIsAllTab && !mIsDarkMode) {
                            mBinding?.homeFragmentHeaderView?.setIconRightAction(R.drawable.ic_list)
                        } else {
                            mBinding?.homeFragmentHeaderView?.setIconRightAction(R.drawable.ic_list_white)
                        }
                    }
                }
                if (mIsAllTab && !mIsDarkMode) {
                    mBinding?.homeFragmentHeaderView?.changeSearchColorState(
                        R.drawable.ic_search_black,
                        R.color.color_grey_bbb
                    )
                } else {
                    mBinding?.homeFragmentHeaderView?.changeSearchColorState(
                        R.drawable.ic_search_bar_white,
                        R.color.color_white_light
                    )
                }

                if (mIsAllTab && !mIsDarkMode) {
                    mBinding?.homeFragmentHeaderView?.setIconSortType(R.drawable.ic_sort_normal)
                } else {
                    mBinding?.homeFragmentHeaderView?.setIconSortType(R.drawable.ic_sort_white)
                }

                // Also recolors the back arrow in the header's search bar so it matches the other
                // icons.
                val resIconBack =
                    if (mIsAllTab && !mIsDarkMode) R.drawable.ic_back_black
                    else R.drawable.ic_back_white
                mBinding?.homeFragmentHeaderView?.binding?.imgSearchHeaderBack?.setImageResource(
                    resIconBack
                )
            }

        }
        // Tab text colors for unselected and selected state
        val colorUnSelectOtherTab =
            ContextCompat.getColor(
                context ?: ReaderApp.context(),
                R.color.color_white_60
            )
        val colorUnSelectAllTab =
            ContextCompat.getColor(
                context ?: ReaderApp.context(),
                R.color.color_grey666
            )

        // Unlike the two unselected colors, which fall back to ReaderApp.context() when detached,
        // the selected colors fall back to plain black and white.
        val colorSelectAllTab =
            context?.let { ContextCompat.getColor(it, R.color.accent_black) } ?: Color.BLACK
        val colorSelectOtherTab =
            context?.let { ContextCompat.getColor(it, R.color.color_white_light) } ?: Color.WHITE

        // Every selection stores its position for the next initViews, updates mIsAllTab and
        // switches the text colors: dark text on the all tab, light text on the colored tabs.
        val onTabSelectedListener = object : TouchableTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TouchableTabLayout.Tab) {
                CommonSharedPreferences.getInstance().putInt("KEY_OLD_TAB_SELECT", tab.position)
                when (tab.position) {
                    0 -> {
                        mIsAllTab = true
                        tabLayout?.setTabTextColors(colorUnSelectAllTab, colorSelectAllTab)
                    }

                    else -> {
                        mIsAllTab = false
                        tabLayout?.setTabTextColors(colorUnSelectOtherTab, colorSelectOtherTab)
                    }
                }
            }

            // Unselect and reselect need no handling; only onTabSelected changes state.
            override fun onTabUnselected(tab: TouchableTabLayout.Tab) {

            }

            override fun onTabReselected(tab: TouchableTabLayout.Tab) {

            }

        }
        mOnTabSelectedListener = onTabSelectedListener
        // The listener is added before the tabs are linked to the pager.
        tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
        // set up tab
        tabLayout?.setupWithViewPager(mBinding?.homeFragmentViewPager)
        // end setup tab
        //Start Bottom Bar
        //set item highlighted
        mBinding?.homeFragmentBottomBar?.setItemMenuResSelected(R.menu.bottom_bar_selected)
        // Two menus are set: this one for normal items and bottom_bar_selected for the highlighted
        // item.
        mBinding?.homeFragmentBottomBar?.setItemMenuRes(R.menu.bottom_bar)
        context?.let { nonNullContext ->
            val colorAccentRed = ContextCompat.getColor(nonNullContext, R.color.accent_red)
            mBinding?.homeFragmentBottomBar?.setItemTextColor(colorAccentRed)
            mBinding?.homeFragmentBottomBar?.setItemIconTintActive(colorAccentRed)
            mBinding?.homeFragmentBottomBar?.setItemTextSize(resources.getDimension(R.dimen._11sdp))
            mBinding?.homeFragmentBottomBar?.setItemIconSize(resources.getDimension(R.dimen._28sdp))
            mBinding?.homeFragmentBottomBar?.setItemIconTint(
                ContextCompat.getColor(
                    nonNullContext,
                    R.color.color_grey_bbb
                )
            )
            mBinding?.homeFragmentBottomBar?.setBarIndicatorColor(
                ContextCompat.getColor(
                    nonNullContext,
                    R.color.color_tab_grey_f6f6
                )
            )
            mBinding?.homeFragmentBottomBar?.setLineTopColor(
                ContextCompat.getColor(
                    nonNullContext,
                    R.color.color_grey_line_bottom_bar
                )
            )
        }
        // handle item selected
        mBinding?.homeFragmentBottomBar?.setOnItemSelected {
            // Every bottom-bar change first asks ConfigAds for a full-screen ad under the
            // "change_tab" placement, then switches the list. Items 0, 1 and 2 are handled and any
            // other index does nothing.
            activity?.let { ConfigAds.getInstance().showFullAds(it, "change_tab") }
            when (it) {
                // Document mode calls updateFileList before mDisplayViewMode is stored, whereas
                // items 1 and 2 store the mode before they fetch.
                0 -> {
                    showLoadingContainer(true)
                    mShareDataViewModel.changeDisplayMode(HomeDisplayViewMode.MODE_DOCUMENT)
                    mViewModel?.updateFileList()
                    mViewModel?.mDisplayViewMode = HomeDisplayViewMode.MODE_DOCUMENT
                }

                1 -> {
                    showLoadingContainer(true)
                    // change display mode
                    mShareDataViewModel.changeDisplayMode(HomeDisplayViewMode.MODE_RECENT)
                    // The mode is stored first, so a reload or search of this mode finds it. The
                    // mRecentList observer in initData hands the list on and hides the loading view.
                    mViewModel?.mDisplayViewMode = HomeDisplayViewMode.MODE_RECENT
                    mViewModel?.getListRecent()
                }

                2 -> {
                    showLoadingContainer(true)
                    // change display mode
                    mShareDataViewModel.changeDisplayMode(HomeDisplayViewMode.MODE_FAVORITE)
                    mViewModel?.mDisplayViewMode = HomeDisplayViewMode.MODE_FAVORITE
                    // The result comes back through the mFavoriteList observer in initData, which
                    // passes it to the shared view model and hides the loading view.
                    mViewModel?.getListFavorite()
                }
            }
        }
        //End Bottom Bar
        //Start Setup Header

        mBinding?.homeFragmentHeaderView?.let { header ->
            header.fragmentView = view
            // Anchors the title to both parent edges and clears its start/end links to neighboring
            // views, so it is centered across the whole header whatever icons sit beside it.
            header.binding?.headerTitle?.let { txt ->
                val params = txt.layoutParams as? ConstraintLayout.LayoutParams
                params?.startToStart = ConstraintSet.PARENT_ID
                params?.endToEnd = ConstraintSet.PARENT_ID
                params?.startToEnd = ConstraintSet.UNSET
                txt.gravity = Gravity.CENTER_HORIZONTAL
                params?.endToStart = ConstraintSet.UNSET
                params?.let { txt.layoutParams = it }
            }
            // The menu icon opens the drawer from the start edge; its first image follows the same
            // all-tab and dark-mode rule as the other icons.
            header.setLeftAction(
                CommonAction {
                    mBinding?.homeFragmentDrawerLayout?.openDrawer(GravityCompat.START)
                },
                if (mIsAllTab && !mIsDarkMode) R.drawable.ic_menu else R.drawable.ic_menu_white
            )
            header.setHeaderBackGroundColor(R.color.transparent_color)
            // The right icon only toggles the layout type in the shared view model; the
            // mHomeDetailLayoutType observer in initData then swaps the icon.
            header.setRightAction(
                arrayListOf(
                    CommonAction {
                        mShareDataViewModel.changeLayoutType()
                    }
                ),
                if (mIsAllTab && !mIsDarkMode) R.drawable.ic_grid else R.drawable.ic_grid_white
            )
            // The app name is split on single spaces and words 0 and 1 are used, so the name must
            // have at least two words or the indexing below throws.
            val arrString =
                getStringRes(R.string.app_name).split(" ")

            // The two title colors depend only on mIsAllTab: two colors on the all tab, both words
            // white on the others, with no dark-mode check.
            val colorFirstWord = if (mIsAllTab) {
                "#F44949"
            } else {
                "#FFFFFF"
            }
            val colorSecondWord = if (mIsAllTab) {
                "#212121"
            } else {
                "#FFFFFF"
            }

            // Builds HTML in which the first word is bold and each word has its own color.
            header.setTitleAndShowSearchAnimation("<b><font color='$colorFirstWord'>${arrString[0]}</font></b> <font color='$colorSecondWord'>${arrString[1]}</font>")

            // Closing search mode takes the same path as a hardware back press, including the exit
            // ad.
            header.setCloseSearchModeAction(CommonAction {
                handleOnBackPress()
            })

            header.setHeaderSortAction(CommonAction {
                // The sort dialog gets the key "PRE_KEY_SORT_BY" and HomeFragmentSortClick bound
                // to this fragment as its OK action.
                DialogSelectSort().also {
                    it.keySortByType = "PRE_KEY_SORT_BY"
                    it.actionOk = HomeFragmentSortClick(this)
                }.show(activity?.supportFragmentManager)
            }, if (mIsAllTab && !mIsDarkMode) R.drawable.ic_sort_normal else R.drawable.ic_sort_white)
        }
        //End Setup Header
        //Start NavHeaderMainBinding
        try {
            val arrString =
                getStringRes(R.string.app_name).split(" ")
            // The drawer title uses the same two words, with only the first in bold and no colors.
            val s = "<b>${arrString[0]}</b> ${arrString[1]}"
            try {
                mBinding?.homeFragmentNavContent?.let { nonNullBindingNav ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        nonNullBindingNav.homeNavTitle?.setText(
                            Html.fromHtml(
                                s,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )
                    } else {
                        nonNullBindingNav.homeNavTitle?.setText(
                            Html.fromHtml(s)
                        )
                    }
                }

            } catch (ex: Exception) {
                // Errors while setting the title are logged; errors from splitting or indexing the
                // app name reach the outer catch and are dropped without logging.
                LoggerUtil.e(ex.stackTraceToString())
            }
        } catch (_: Exception) {

        }
        //End NavHeaderMainBinding
        mBinding?.homeFragmentViewPager?.registerOnPageChangeCallback(mOnPageChangeCallback)
    }

    override fun initActions() {
        // The push of HomeSearchFragment is stored as ConfigAds' onFullAdsDismiss before
        // showFullAds is called, so opening search is tied to the ad's dismiss callback rather
        // than run directly here.
        mBinding?.homeFragmentHeaderView?.setSearchBarAction(CommonAction {
            val fragment = HomeSearchFragment()
            fragment.arguments = Bundle()
            val tagFragment = HomeSearchFragment::class.java.name
            ConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction(
                PushScreenWithAds(this, fragment, tagFragment, R.id.mainFrameLayoutContainer)
            )
            activity?.let {
                ConfigAds.getInstance().showFullAds(it, "home_screen")
            }
        })

        // Each drawer button runs its action and then closes the drawer with closeDrawers(false);
        // rate, share, privacy and premium do both only while an activity or context is attached.
        mBinding?.homeFragmentNavContent?.homeNavBtnRateUs?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                activity?.let {
                    DialogRateApp().show(it.supportFragmentManager)
                    mBinding?.homeFragmentDrawerLayout?.closeDrawers(false)
                }
            }
        })

        // Dark mode and language skip the attachment check: the dialog is shown through a possibly
        // null fragment manager and the drawer is closed in any case.
        mBinding?.homeFragmentNavContent?.homeNavBtnDarkMode?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                DialogSelectNightMode().also {
                    it.actionOk = HomeFragmentDarkModeClick(this@HomeFragment)
                }.show(activity?.supportFragmentManager)
                mBinding?.homeFragmentDrawerLayout?.closeDrawers(false)
            }
        })

        mBinding?.homeFragmentNavContent?.homeNavBtnShareApp?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                context?.let {
                    UtilsApp.shareApp(it, getStringRes(R.string.app_name))
                    mBinding?.homeFragmentDrawerLayout?.closeDrawers(false)
                }
            }
        })

        mBinding?.homeFragmentNavContent?.homeNavBtnLanguage?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                DialogSelectLanguage().also {
                    it.actionOk = HomeFragmentLanguageClick(this@HomeFragment)
                }.show(activity?.supportFragmentManager)
                mBinding?.homeFragmentDrawerLayout?.closeDrawers(false)
            }
        })

        mBinding?.homeFragmentNavContent?.homeNavBtnPrivacyPolicy?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                context?.let {
                    // Opens a fixed page in the browser.
                    UtilsApp.openBrowser(it, "https://sites.google.com")
                    mBinding?.homeFragmentDrawerLayout?.closeDrawers(false)
                }
            }
        })
        // This button and homeNavBtnGoPremium run the same action and both open PremiumActivity.
        mBinding?.homeFragmentNavContent?.homeNavBtnPremium?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                context?.let {
                    PremiumActivity.startPremiumActivity(activity)
                    mBinding?.homeFragmentDrawerLayout?.closeDrawers(false)
                }
            }

        })

        mBinding?.homeFragmentNavContent?.homeNavBtnGoPremium?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                context?.let {
                    PremiumActivity.startPremiumActivity(activity)
                    mBinding?.homeFragmentDrawerLayout?.closeDrawers(false)
                }
            }

        })

        // Each query is sent to the search that matches mDisplayViewMode. Only document search
        // uses the context, but all three modes require one, and a null mode ignores the query.
        mBinding?.homeFragmentHeaderView?.onQueryTextChange = { textSearch ->
            when (mViewModel?.mDisplayViewMode) {
                HomeDisplayViewMode.MODE_DOCUMENT -> {
                    context?.let {
                        mViewModel?.searchFileAll(it, textSearch)
                    }
                }

                HomeDisplayViewMode.MODE_FAVORITE -> {
                    context?.let {
                        mViewModel?.searchListFavorite(textSearch)
                    }
                }

                HomeDisplayViewMode.MODE_RECENT -> {
                    context?.let {
                        mViewModel?.searchListRecent(textSearch)
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun initData() {
        // Scoped to this fragment through DataViewModelFactory. If there is no context, mViewModel
        // stays null and none of the view-model observers below are registered.
        mViewModel = context?.let {
            ViewModelProvider(this, DataViewModelFactory(it))[HomeViewModel::class.java]
        }
        // Every emission hands the lists on to the pages and hides the loading view, which pairs
        // with each showLoadingContainer(true) before a list change.
        mViewModel?.mFilesList?.observe(this, FileListOrRenameObserver(this, 0))
        mViewModel?.mRecentList?.observe(this, LayoutTypeOrRecentObserver(this, 1))
        // The favorite list goes straight to the shared view model, and the loading view is then
        // hidden.
        mViewModel?.mFavoriteList?.observe(this) {
            mShareDataViewModel.loadListFavorite(it)
            hideLoading()
        }
        // Leaving the search screen reloads the lists that its search replaced.
        mViewModel?.enableSearchMode?.observe(this) {
            // Only a false value, meaning search mode ended, triggers a reload; true values are
            // ignored.
            if (!it) reloadCurrentData()
        }
        // The first storage scan starts 500 ms after the view exists. It is skipped entirely if
        // view is null at this point.
        view?.postDelayed({
            // The context is checked again when the delayed block runs, since the fragment may
            // have detached during the 500 ms.
            context?.let { mViewModel?.loadFileList(it) }
        }, 500)

        // Uses the same icon rule as the color-end callback: list icon while grid is shown, grid
        // icon for any other value including null.
        mShareDataViewModel.mHomeDetailLayoutType.observe(this) {
            when (it) {
                HomeDetailLayoutType.GRID_LAYOUT -> {
                    if (mIsAllTab && !mIsDarkMode) {
                        mBinding?.homeFragmentHeaderView?.setIconRightAction(R.drawable.ic_list)
                    } else {
                        mBinding?.homeFragmentHeaderView?.setIconRightAction(R.drawable.ic_list_white)
                    }
                }

                else -> {
                    if (mIsAllTab && !mIsDarkMode) {
                        mBinding?.homeFragmentHeaderView?.setIconRightAction(R.drawable.ic_grid)
                    } else {
                        mBinding?.homeFragmentHeaderView?.setIconRightAction(R.drawable.ic_grid_white)
                    }
                }
            }
        }
    }

    /**
     * Loads the banner of the page that became current. getOrNull makes a position outside listFm
     * a no-op.
     */
    var mOnPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            listFm.getOrNull(position)?.let { nonNullListFm ->
                LoggerUtil.d("home change page position=$position")
                (nonNullListFm as? BaseFragment<*>)?.loadHomeBannerAds()
            }
        }
    }

    /**
     * Detaches the two callbacks registered in initViews before the base class handles the view's
     * destruction.
     */
    override fun onDestroyView() {
        mOnTabSelectedListener?.let { mBinding?.homeFragmentPlayTabLayout?.tabLayout?.removeOnTabSelectedListener(it) }
        mBinding?.homeFragmentViewPager?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        super.onDestroyView()
    }
}
