/*
 * Lays out a reusable screen header inside a ConstraintLayout and offers setters for its title,
 * colours, icons and button clicks. Normal mode and search mode are two sibling containers, and
 * showSearchMode swaps them. SearchView text events go out through the two lambda properties. The
 * back key or the search close button returns the header to normal mode. The option button either
 * runs the first action in a list or opens a popup menu whose items pick actions by their order.
 * setTitleAndShowSearchAnimation sets an HTML title, then after a delay fades it out and slides in
 * the search bar.
 */
package com.pelveno.viewer.document.pdfreader.base.header

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.databinding.FragmentHeaderBinding

class BaseHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; every setter reaches views through safe calls, so they do nothing
     * rather than throw if it is null.
     */
    var binding: FragmentHeaderBinding? = null
    /**
     * Receives focus when the search field loses it; if left null, focus is simply not moved.
     */
    var fragmentView: View? = null

    /**
     * Invoked only for submitted queries that are non-null and not blank.
     */
    var onQueryTextSubmit: ((query: String) -> Unit)? = null
    /**
     * Invoked on every text change, with a null text passed as an empty string; clearing the query
     * in showSearchMode(false) also reports an empty string here.
     */
    var onQueryTextChange: ((newText: String) -> Unit)? = null

    private val layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    init {
        // Inflates without attaching, then adds the view explicitly so the binding can wrap that
        // inflated root.
        val view = layoutInflater.inflate(R.layout.fragment_header, this, false)
        addView(view)
        binding = FragmentHeaderBinding.bind(view)
        // A TextView must be selected for marquee scrolling to run.
        binding?.headerTitle?.isSelected = true
        binding?.headerSearchSearchView?.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so SearchView does not perform its
            // default search action, even for blank input.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (!query.isNullOrBlank()) {
                    onQueryTextSubmit?.invoke(query)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                onQueryTextChange?.invoke(newText.orEmpty())
                return true
            }


        })
        // Moving focus to fragmentView after the search loses focus keeps focus from landing on
        // another header child.
        binding?.headerSearchSearchView?.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                fragmentView?.requestFocus()
            }
        }
        binding?.headerSearchSearchView?.setOnKeyListener { _, keyCode, event ->
            // Leave search mode when back is released
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                showSearchMode(false)
                true
            } else {
                false
            }
        }
    }

    /**
     * Shows the sort button and wires a single-click listener; a null icon keeps whatever image
     * the sort button already has.
     */
    fun setHeaderSortAction(
        action: CommonAction,
        iconResIds: Int? = null
    ) {
        binding?.rlHeaderSort?.visibility = View.VISIBLE
        binding?.rlHeaderSort?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action.action?.invoke()
            }
        })
        iconResIds?.let {
            binding?.imgHeaderSort?.setImageResource(it)
        }
    }

    /**
     * setLines fixes the height and setMaxLines caps wrapping, so the title always occupies
     * exactly maxLine lines.
     */
    fun setHeaderTitleLine(maxLine: Int) {
        binding?.headerTitle?.setLines(maxLine)
        binding?.headerTitle?.setMaxLines(maxLine)
    }

    fun setHeaderTitleColor(colorId: Int) {
        val color = ContextCompat.getColor(context, colorId)
        binding?.headerTitle?.setTextColor(color)
    }

    /**
     * Changes only the background view's alpha; the title and buttons keep their opacity.
     */
    fun setAlphaHeader(alphaColor: Float) {
        binding?.baseHeaderBackground?.setAlpha(alphaColor)
    }

    /**
     * The same colour goes on the background, the container and the root so no part of the header
     * shows a different shade.
     */
    fun setHeaderBackGroundColor(colorId: Int) {
        val color = ContextCompat.getColor(context, colorId)
        binding?.baseHeaderBackground?.setBackgroundColor(color)
        binding?.headerContainer?.setBackgroundColor(color)
        binding?.root?.setBackgroundColor(color)
    }

    fun setVisibleLeft(visible: Boolean) {
        binding?.rlHeaderBack?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLeftIcon(resIds: Int?) {
        resIds?.let {
            binding?.imgHeaderBack?.setImageResource(it)
        }
    }

    fun setTitle(title: String) {
        binding?.headerTitle?.text = title
    }

    fun getTitleText(): String {
        return binding?.headerTitle?.text?.toString() ?: ""
    }

    fun showHeader(isShow: Boolean) {
        binding?.headerContainer?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Entering search expands the SearchView by un-iconifying it. Leaving collapses it, clears
     * focus and query, and only then swaps the containers back.
     */
    fun showSearchMode(show: Boolean) {
        if (show) {
            binding?.baseHeaderContainerSearch?.visibility = View.VISIBLE
            binding?.baseHeaderContainer?.visibility = View.GONE
            binding?.headerSearchSearchView?.isIconified = false
        } else {
            binding?.headerSearchSearchView?.isIconified = true // Collapse SearchView
            binding?.headerSearchSearchView?.clearFocus()
            binding?.headerSearchSearchView?.onActionViewCollapsed()
            binding?.headerSearchSearchView?.setQuery("", false)
            binding?.baseHeaderContainer?.visibility = View.VISIBLE
            binding?.baseHeaderContainerSearch?.visibility = View.GONE
        }
    }

    /**
     * A null action still installs a listener, and clicks then do nothing.
     */
    fun setSearchBarAction(action: CommonAction?) {
        binding?.baseHeaderSearchBar?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.action?.invoke()
            }
        })
    }

    /**
     * The mapping is inverted: SORT_MAX_TO_MIN shows the min-to-max drawable, and any other type
     * shows the max-to-min one.
     */
    fun setLayoutSortType(type: HomeSortType) {
        binding?.imgHeaderSort?.let {
            if (type === HomeSortType.SORT_MAX_TO_MIN) {
                it.setImageResource(R.drawable.ic_sort_min_to_max_black)
            } else {
                it.setImageResource(R.drawable.ic_sort_max_to_min_black)
            }
        }
    }

    fun setIconSortType(resId: Int) {
        binding?.imgHeaderSort?.setImageResource(resId)
    }

    fun setIconRightAction(resIds: Int?) {
        resIds?.let {
            binding?.imgHeaderRight?.setImageResource(it)
        }
    }

    fun setTitleEditMode(title: String) {
        binding?.baseHeaderEditModeHeaderTitle?.text = title
    }

    fun setVisibleEditModeLayout(visible: Boolean) {
        binding?.baseHeaderEditModeView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRemoveAdsBarAction(action: CommonAction?) {
        binding?.baseHeaderBtnRemoveAds?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.action?.invoke()
            }
        })
    }

    /**
     * The click listener is attached only if the back button is already visible, so call
     * setVisibleLeft(true) first. The icon is set either way.
     */
    fun setLeftAction(leftAction: CommonAction, resId: Int? = null) {

        binding?.rlHeaderBack?.let {
            if (it.visibility == View.VISIBLE) {
                it.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        leftAction.action?.invoke()
                    }
                })
            }
        }
        resId?.let { binding?.imgHeaderBack?.setImageResource(it) }
    }

    /**
     * The caller's action runs before search mode is closed, so it still sees the current query
     * text.
     */
    fun setCloseSearchModeAction(
        action: CommonAction?,
        resId: Int? = null
    ) {
        binding?.rlSearchHeaderBack?.visibility = View.VISIBLE
        binding?.rlSearchHeaderBack?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.action?.invoke()
                showSearchMode(false)
            }
        })
    }

    /**
     * Makes the search button visible and routes its clicks through a single-click listener to the
     * optional action.
     */
    fun setSearchAction(
        action: CommonAction?,
        resId: Int? = null
    ) {
        binding?.rlHeaderSearch?.visibility = View.VISIBLE
        binding?.rlHeaderSearch?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.action?.invoke()
            }
        })
    }

    /**
     * Single-action form: every click runs the one action, and the optional icon replaces the
     * right image.
     */
    fun setRightAction(action: CommonAction, resId: Int? = null) {
        binding?.rlHeaderOption?.visibility = View.VISIBLE
        binding?.rlHeaderOption?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action.action?.invoke()
            }
        })
        resId?.let { binding?.imgHeaderRight?.setImageResource(it) }
    }

    /**
     * Without a popup, only the first list entry runs, and an empty list does nothing. With a
     * popup, a menu item's order picks the action index; for example, order 2 runs action[2], and
     * an out-of-range order is ignored via getOrNull.
     */
    fun setRightAction(
        action: ArrayList<CommonAction>,
        resId: Int? = null,
        showPopup: Boolean = false,
        showCreateFolder: Boolean = true
    ) {
        binding?.rlHeaderOption?.visibility = View.VISIBLE
        binding?.rlHeaderOption?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (!showPopup) {
                    action.getOrNull(0)?.action?.invoke()
                } else {
                    try{
                        val popup = binding?.rlHeaderOption?.let { PopupMenu(context, it) }
                        popup?.inflate(R.menu.header_option)
                        // The create-folder item is both disabled and hidden, so it cannot be
                        // triggered at all.
                        if (!showCreateFolder){
                            popup?.menu?.findItem(R.id.headerOption_createFolder)?.setEnabled(false)
                            popup?.menu?.findItem(R.id.headerOption_createFolder)?.setVisible(false)
                        }
                        popup?.setOnMenuItemClickListener { item ->
                            action.getOrNull(item.order)?.action?.invoke()
                            true
                        }
                        popup?.show()
                    }catch (e: Exception){

                    }

                }
            }
        })
        resId?.let { binding?.imgHeaderRight?.setImageResource(it) }
    }

    /**
     * Swaps the search icon and recolours the hint text, where resColorId is a colour resource
     * resolved through ContextCompat.
     */
    fun changeSearchColorState(resId: Int, resColorId: Int) {
        if (context != null) {
            binding?.searchViewImg?.setImageResource(resId)
            binding?.baseHeaderSearchBarTvHint?.setTextColor(
                ContextCompat.getColor(
                    context,
                    resColorId
                )
            )
        }
    }

    /**
     * The title is parsed as HTML, using compact mode on Android N and later and the legacy call
     * before that. A parse failure leaves the previous title in place.
     */
    fun setTitleAndShowSearchAnimation(title: String) {
        try {
            val textRotateHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(title)
            }
            binding?.headerTitle?.setText(textRotateHtml)
        } catch (ignore: Exception) {
        }
        // After a delay, fade out the title and slide in the search bar
        binding?.baseHeaderSearchBar?.post {
            // post defers scheduling until the view is attached and has run a layout pass; the
            // animation then waits a further 1500 ms.
            binding?.baseHeaderSearchBar?.postDelayed(Runnable {
                if (context == null) return@Runnable
                // The dimension is in pixels; the hint starts shifted right by this amount and
                // slides back to 0.
                val distanceOffset = resources?.getDimension(R.dimen._10sdp) ?: 0f
                val objAnimRotateTextHide =
                    ObjectAnimator.ofFloat(binding?.headerTitle, View.ALPHA, 1f, 0f)
                objAnimRotateTextHide.duration = 1500L
                val objAnimRotateTextShow =
                    ObjectAnimator.ofFloat(binding?.searchViewImg, View.ALPHA, 0f, 1f)
                val objectAnimatorTextHint = ObjectAnimator.ofFloat(
                    binding?.baseHeaderSearchBarTvHint,
                    View.TRANSLATION_X,
                    distanceOffset,
                    0f
                )
                // This assignment overrides the earlier one, so the title fade lasts 500 ms.
                objAnimRotateTextHide.duration = 500L
                objAnimRotateTextShow.duration = 600L
                objectAnimatorTextHint.duration = 600L
                val animatorSet = AnimatorSet()
                // The search bar becomes visible only when the set starts, which is after the
                // title has faded out.
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding?.baseHeaderSearchBar?.visibility = View.VISIBLE
                    }
                })
                // Chains the two phases: the icon fade-in and hint slide begin only when the title
                // fade ends.
                objAnimRotateTextHide.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animatorSet.start()
                    }
                })
                // The icon fade and the hint slide both last 600 ms and run in parallel.
                animatorSet.playTogether(objAnimRotateTextShow, objectAnimatorTextHint)
                objAnimRotateTextHide.start()
            }, 1500L)
        }
    }
}
