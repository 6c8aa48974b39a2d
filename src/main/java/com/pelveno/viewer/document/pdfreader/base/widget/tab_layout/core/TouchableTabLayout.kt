/*
 * A horizontally scrolling tab bar that holds one LinearLayout strip of TabView children, draws an
 * underline under the selected tab and can mirror a ViewPager2. Tab objects come from a shared
 * pool, and each is bound to a TabView from a per-layout pool; addTab inserts the Tab into mTabs
 * and its view into the strip at the same index, so list index, Tab.position and strip child index
 * must stay aligned. Selection runs through selectTab, which moves the indicator, marks the
 * selected view and notifies listeners from last registered to first. When linked to a pager, a
 * ViewPagerOnTabSelectedListener turns tab selection into page changes, while
 * CustomTabLayoutOnPageChangeListener feeds page scrolling back into setScrollPosition and
 * selectTab. With a ViewPagerAdapter attached, all tabs are rebuilt from its item count whenever
 * populateFromPagerAdapter runs.
 */
package com.pelveno.viewer.document.pdfreader.base.widget.tab_layout.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TooltipCompat
import androidx.core.util.Pools
import androidx.core.view.PointerIconCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.ui.home.ViewPagerAdapter
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

/**
 * A HorizontalScrollView whose only child is the SlidingTabStrip created in init; styling is read
 * once from the TouchableTabLayout styleable in the constructor.
 */
class TouchableTabLayout(context: Context, set: AttributeSet? = null) : HorizontalScrollView(context, set) {

    /**
     * Same order as the strip's children; each Tab's position equals its index here, and
     * configureTab and removeTabAt renumber to keep that true.
     */
    private val mTabs: ArrayList<Tab> = ArrayList()

    /**
     * Upper bound that TabView.onMeasure applies to each tab's width; onMeasure recomputes it
     * whenever the width spec is not UNSPECIFIED, so it stays Int.MAX_VALUE until then.
     */
    internal var tabMaxWidth = Int.MAX_VALUE

    /**
     * Together with mMode, decides whether tabs share the width equally (fixed mode with fill
     * gravity) or wrap their content; see updateTabViewLayoutParams.
     */
    internal var mTabGravity = GRAVITY_FILL

    internal var mMode = MODE_FIXED

    /**
     * Dispatch walks this list from the last entry to the first; addOnTabSelectedListener keeps
     * entries unique.
     */
    private val mSelectedListeners = ArrayList<OnTabSelectedListener>()

    /**
     * Reused by SlidingTabStrip.draw on each frame instead of allocating a new rectangle.
     */
    private val indicatorRect = RectF()

    /**
     * Null when nothing is selected, which makes selectedTabPosition report -1.
     */
    internal var mSelectedTab: Tab? = null

    /**
     * Holds up to 12 detached TabViews; removeTabViewAt releases into it and createTabView
     * acquires from it.
     */
    private val mTabViewPool = Pools.SimplePool<TabView>(12)

    /**
     * Assigned in init before any attribute is read, because the indicator setters below write to
     * it.
     */
    private val mTabStrip: SlidingTabStrip

    /**
     * Created lazily by ensureScrollAnimator and used to animate scrollX toward a tab.
     */
    private var mScrollAnimator: ValueAnimator? = null

    /**
     * TabView applies the start, top and end paddings, but takes its bottom padding from a
     * dimension resource rather than this value.
     */
    @Dimension
    internal var mTabPaddingBottom = 0

    @Dimension
    internal var mTabPaddingEnd = 0

    @Dimension
    internal var mTabPaddingTop = 0

    @Dimension
    internal var mTabPaddingStart = 0

    /**
     * Style applied to each built-in tab TextView when it is first inflated in TabView.update.
     */
    @StyleRes
    internal var mTabTextAppearance: Int = 0

    /**
     * Size in pixels from the text appearance; TabView.onMeasure uses it as the target size for
     * text that fits on one line.
     */
    internal var mTabTextSize = 0f

    /**
     * When null, tab text views keep whatever color their text appearance gives them.
     */
    internal var mTabTextColors: ColorStateList? = null

    /**
     * Holds INVALID_WIDTH (-1) when the matching attribute is absent, as do mRequestedTabMaxWidth
     * and the check in tabMinWidth.
     */
    private val mRequestedTabMinWidth: Int
    private val mRequestedTabMaxWidth: Int
    internal val mTabBackgroundResId: Int
    private val mContentInsetStart: Int

    /**
     * Smaller pixel size that TabView.onMeasure switches to when a tab's text wraps onto more than
     * one line.
     */
    internal var mTabTextMultiLineSize = 0f

    private val mScrollableTabMinWidth: Int

    /**
     * Pager this layout mirrors; null when not linked. Read by onAttachedToWindow to decide
     * whether an implicit link is needed.
     */
    internal var mViewPager: ViewPager2? = null
    private var mPagerAdapter: ViewPagerAdapter? = null
    /**
     * One observer instance is reused across adapters; setPagerAdapter unregisters it from the
     * previous adapter before registering it on the next.
     */
    private var mPagerAdapterObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Created once on the first setupWithViewPager and reused for later pagers, with reset()
     * clearing its scroll state each time.
     */
    private var mPageChangeListener: CustomTabLayoutOnPageChangeListener? = null

    /**
     * Receives (position, isSelected, event, isPageChanged). CustomTabLayoutOnPageChangeListener
     * copies this value when it is constructed, so it should be assigned before the first
     * setupWithViewPager for page-driven callbacks to reach it.
     */
    var tabClickListener: TabClickListener? = null

    /**
     * Remembered so that the next setOnTabSelectedListener call can remove it while leaving
     * listeners added by other means in place.
     */
    private var mSelectedListener: OnTabSelectedListener? = null

    /**
     * True only when onAttachedToWindow made the link; onDetachedFromWindow undoes the link only
     * in that case.
     */
    private var mSetupViewPagerImplicitly: Boolean = false

    /**
     * The listener that pushes tab selection into the currently linked pager; setupWithViewPager
     * removes it before linking anything else.
     */
    private var mCurrentVpSelectedListener: OnTabSelectedListener? = null

    init {

        // Hide the horizontal scroll bar
        setHorizontalScrollBarEnabled(false)

        // Now create the tab strip, adding the scrolling view as the parent
        mTabStrip = SlidingTabStrip(context)
        // Goes through super.addView because this class's own addView overrides drop every child.
        super.addView(mTabStrip, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

        val a = context.obtainStyledAttributes(set, R.styleable.TouchableTabLayout)
        mTabStrip.setSelectedIndicatorHeight(a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabIndicatorHeight, 0))
        mTabStrip.setSelectedIndicatorColor(a.getColor(R.styleable.TouchableTabLayout_tabIndicatorColor, 0))

        // A single tabPadding value seeds all four sides, then each side attribute overrides it
        // with the seed as its default; for example tabPadding 8px with tabPaddingStart 12px gives
        // start 12px and top, end and bottom 8px.
        val tabPaddingStart = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPadding, 0)
        mTabPaddingEnd = tabPaddingStart
        mTabPaddingBottom = mTabPaddingEnd
        mTabPaddingTop = mTabPaddingBottom
        mTabPaddingStart = mTabPaddingTop
        mTabPaddingStart = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPaddingStart, mTabPaddingStart)
        mTabPaddingTop = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPaddingTop, mTabPaddingTop)
        mTabPaddingEnd = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPaddingEnd, mTabPaddingEnd)
        mTabPaddingBottom = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPaddingBottom, mTabPaddingBottom)

        // Text colors/sizes come from the text appearance first
        mTabTextAppearance = a.getResourceId(R.styleable.TouchableTabLayout_tabTextAppearance, R.style.TextAppearance_Design_Tab)
        // A second TypedArray over the text appearance style; it is recycled in the finally block
        // even if reading a value throws.
        val ta = context.obtainStyledAttributes(mTabTextAppearance, R.styleable.TouchableTabLayoutTextAppearance)
        try {
            mTabTextSize = ta.getDimensionPixelSize(R.styleable.TouchableTabLayoutTextAppearance_android_textSize, 0).toFloat()
            mTabTextColors = ta.getColorStateList(R.styleable.TouchableTabLayoutTextAppearance_android_textColor)
        } finally {
            ta.recycle()
        }

        if (a.hasValue(R.styleable.TouchableTabLayout_tabTextColor)) {
            // If we have an explicit text color set, use it instead
            mTabTextColors = a.getColorStateList(R.styleable.TouchableTabLayout_tabTextColor)
        }

        // Builds a two-state list from the current list's default color and the explicit selected
        // color; if no color list was found, mTabTextColors stays null and the selected color is
        // dropped.
        if (a.hasValue(R.styleable.TouchableTabLayout_tabSelectedTextColor)) {
            // Merge the explicit selected text color with the current default color
            val selected = a.getColor(R.styleable.TouchableTabLayout_tabSelectedTextColor, 0)
            mTabTextColors = mTabTextColors?.let { createColorStateList(it.defaultColor, selected) }
        }

        mRequestedTabMinWidth = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabMinWidth, INVALID_WIDTH)
        mRequestedTabMaxWidth = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabMaxWidth, INVALID_WIDTH)
        mTabBackgroundResId = a.getResourceId(R.styleable.TouchableTabLayout_tabBackground, 0)
        mContentInsetStart = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabContentStart, 0)
        a.recycle()

        val res = resources
        // Both dimensions are resolved to whole pixels here, once, at construction.
        mTabTextMultiLineSize = res.getDimensionPixelSize(R.dimen._12sdp).toFloat()
        mScrollableTabMinWidth = res.getDimensionPixelSize(R.dimen._72sdp)

        // At construction the strip is still empty, so this only clears strip padding and sets its
        // gravity; there are no tab views yet to update.
        applyModeAndGravity()
    }

    private val LINEAR_INTERPOLATOR: Interpolator = LinearInterpolator()
    /**
     * This interpolator drives both the scroll animator and the indicator animator.
     */
    private val FAST_OUT_SLOW_IN_INTERPOLATOR: Interpolator = FastOutSlowInInterpolator()
    private val FAST_OUT_LINEAR_IN_INTERPOLATOR: Interpolator = FastOutLinearInInterpolator()

    @Retention(AnnotationRetention.SOURCE)
    annotation class Mode

    @Retention(AnnotationRetention.SOURCE)
    annotation class TabGravity

    /**
     * Uses tab.position as the strip index, so configureTab must have placed the tab first, as
     * addTab does.
     */
    private fun addTabView(tab: Tab) {
        val tabView = tab.mView
        mTabStrip.addView(tabView, tab.position, createLayoutParamsForTabs())
    }

    private fun createLayoutParamsForTabs(): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        updateTabViewLayoutParams(lp)
        return lp
    }

    /**
     * Fixed mode with fill gravity gives each tab width 0 and weight 1 so the strip splits space
     * evenly, e.g. three tabs in 360px get 120px each; any other combination lets tabs wrap their
     * content.
     */
    private fun updateTabViewLayoutParams(lp: LinearLayout.LayoutParams) {
        if (mMode == MODE_FIXED && mTabGravity == GRAVITY_FILL) {
            lp.width = 0
            lp.weight = 1.0f
        } else {
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT
            lp.weight = 0f
        }
    }

    /**
     * Inserting shifts the tabs after the insertion point, so they are renumbered; e.g. inserting
     * X at 1 into [A, B] gives [A, X, B] and B's position goes from 1 to 2. A position beyond the
     * current size makes ArrayList.add throw.
     */
    private fun configureTab(tab: Tab, position: Int) {
        tab.position = position
        mTabs.add(position, tab)

        val count = mTabs.size
        for (i in position + 1 until count) {
            mTabs[i].position = i
        }
    }

    /**
     * Clears the tab strip padding, centers the tabs horizontally in fixed mode and
     * re-applies the layout params of all tab views.
     */
    private fun applyModeAndGravity() {
        ViewCompat.setPaddingRelative(mTabStrip, 0, 0, 0, 0)
        // Only fixed mode sets a strip gravity; any other mode keeps whatever gravity the strip
        // already had.
        when (mMode) {
            MODE_FIXED -> {
                mTabStrip.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        updateTabViews(true)
    }

    /**
     * Re-applies the minimum width and weight rules to each existing tab view after a mode or
     * gravity change; callers pass false to skip the per-child layout requests.
     */
    internal fun updateTabViews(requestLayout: Boolean) {
        for (i in 0 until mTabStrip.childCount) {
            val child = mTabStrip.getChildAt(i)
            child.minimumWidth = tabMinWidth
            updateTabViewLayoutParams(child.layoutParams as LinearLayout.LayoutParams)
            if (requestLayout) {
                child.requestLayout()
            }
        }
    }

    /**
     * When no selection flag is given, a tab is selected only if it is the first one added to an
     * empty layout; when no position is given, it goes at the end.
     */
    fun addTab(tab: Tab) {
        addTab(tab, mTabs.isEmpty())
    }

    fun addTab(tab: Tab, setSelected: Boolean) {
        addTab(tab, mTabs.size, setSelected)
    }

    fun addTab(tab: Tab, position: Int) {
        addTab(tab, position, mTabs.isEmpty())
    }

    fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        // The tab must have been created by this layout's newTab, otherwise require throws
        // IllegalArgumentException.
        require(tab.mParent == this) { "Tab belongs to a different CustomTabLayout." }
        configureTab(tab, position)
        addTabView(tab)

        // select() notifies listeners and, when linked, changes the pager's current page.
        if (setSelected) {
            tab.select()
        }
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener)
        }
    }

    fun removeOnTabSelectedListener(listener: OnTabSelectedListener) {
        mSelectedListeners.remove(listener)
    }

    fun clearOnTabSelectedListeners() {
        mSelectedListeners.clear()
    }

    /**
     * Replaces only the listener set through this method; listeners added with
     * addOnTabSelectedListener are unaffected.
     */
    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        mSelectedListener?.let { removeOnTabSelectedListener(it) }
        mSelectedListener = listener
        if (listener != null) {
            addOnTabSelectedListener(listener)
        }
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        // Tabs are only added through the tab strip, so direct additions are ignored
    }

    override fun addView(child: View, index: Int) {
        // Tabs are only added through the tab strip, so direct additions are ignored
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Tabs are only added through the tab strip, so direct additions are ignored
    }

    override fun generateLayoutParams(attrs: AttributeSet): FrameLayout.LayoutParams {
        // Views are never added directly, so the default layout params are enough
        return generateDefaultLayoutParams()
    }

    /**
     * Returns null for any index outside 0 until tabCount, negative ones included.
     */
    fun getTabAt(index: Int): Tab? {
        return if (index in 0 until tabCount) mTabs[index] else null
    }

    val tabCount: Int
        get() = mTabs.size

    /**
     * Returns the position of the current selected tab.
     *
     * @return selected tab position, or `-1` if there isn't a selected tab.
     */
    val selectedTabPosition: Int
        get() = mSelectedTab?.position ?: -1

    /**
     * Changing gravity or mode re-runs applyModeAndGravity so existing tab views get new layout
     * params; setting the current value does nothing.
     */
    var tabGravity: Int
        get() = mTabGravity
        set(gravity) {
            if (mTabGravity != gravity) {
                mTabGravity = gravity
                applyModeAndGravity()
            }
        }

    var tabMode: Int
        get() = mMode
        set(mode) {
            if (mode != mMode) {
                mMode = mode
                applyModeAndGravity()
            }
        }

    var tabTextColors: ColorStateList?
        get() = mTabTextColors
        set(textColor) {
            // Compares by identity, so assigning a different ColorStateList instance refreshes
            // every tab view through updateAllTabs.
            if (mTabTextColors !== textColor) {
                mTabTextColors = textColor
                updateAllTabs()
            }
        }

    /**
     * The resulting list uses selectedColor for the selected state and normalColor for every other
     * state; assigning it through tabTextColors refreshes all tab views.
     */
    fun setTabTextColors(normalColor: Int, selectedColor: Int) {
        val colors = createColorStateList(normalColor, selectedColor)
        if (tabTextColors != colors) {
            tabTextColors = colors
        }
    }

    fun setSelectedTabIndicatorColor(color: Int) {
        mTabStrip.setSelectedIndicatorColor(color)
    }

    fun setSelectedTabIndicatorHeight(height: Int) {
        mTabStrip.setSelectedIndicatorHeight(height)
    }

    /**
     * Rounds density times dp to the nearest pixel, e.g. density 2.75 and 24dp give 66px.
     */
    internal fun dpToPx(dps: Int): Int {
        return Math.round(resources.displayMetrics.density * dps)
    }

    /**
     * Create and return a new [Tab]. You need to manually add this using
     * [.addTab] or a related method.
     *
     * @see .addTab
     */
    fun newTab(): Tab {
        // Tabs come from a pool shared by all layouts; the returned tab has its parent and view
        // set but keeps position -1 until it is passed to addTab.
        var tab = sTabPool.acquire()
        if (tab == null) {
            tab = Tab()
        }
        tab.mParent = this
        tab.mView = createTabView(tab)
        return tab
    }

    /**
     * Views from the pool were reset before release, so setTab sees a new tab and refreshes the
     * view; focusability and minimum width are applied again on every reuse.
     */
    private fun createTabView(tab: Tab): TabView {
        var tabView: TabView? = mTabViewPool.acquire()
        if (tabView == null) {
            tabView = TabView(context)
        }
        tabView.setTab(tab)
        tabView.isFocusable = true
        tabView.minimumWidth = tabMinWidth
        return tabView
    }

    /**
     * The requested minimum width when the attribute was given, otherwise 0 in either branch.
     */
    private val tabMinWidth: Int
        private get() {
            if (mRequestedTabMinWidth != INVALID_WIDTH) {
                return mRequestedTabMinWidth
            }
            return when (mMode) {
                MODE_FIXED -> 0
                else -> 0
            }
        }

    /**
     * 72dp when at least one tab has both an icon and non-empty text, otherwise 58dp; onMeasure
     * turns this into pixels for the ideal height.
     */
    private val defaultHeight: Int
        private get() {
            var hasIconAndText = false
            for (i in mTabs.indices) {
                val tab = mTabs[i]
                if (tab.icon != null && !TextUtils.isEmpty(tab.text)) {
                    hasIconAndText = true
                    break
                }
            }
            return if (hasIconAndText) DEFAULT_HEIGHT_WITH_TEXT_ICON else DEFAULT_HEIGHT
        }

    private val scrollPosition: Float
        get() = mTabStrip.getIndicatorPosition()

    /**
     * How far the strip can scroll: e.g. a 900px strip in a 360px view with no padding gives 540;
     * a strip narrower than the view gives 0.
     */
    private val tabScrollRange: Int
        get() = max(0, mTabStrip.width - width - paddingLeft - paddingRight)

    /**
     * Pressed feedback on a tab is delayed only when the strip can actually scroll, so a
     * horizontal drag is less likely to flash a tab as pressed.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return tabScrollRange > 0
    }

    /**
     * Links implicitly only when no pager is set yet and the direct parent is a ViewPager2; that
     * link also observes the adapter.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mViewPager == null) {
            // Set up implicitly when placed directly inside a ViewPager2
            val parent = parent
            if (parent is ViewPager2) {
                setupWithViewPager(parent, true, true)
            }
        }
    }

    /**
     * A link made through setupWithViewPager by the caller survives detaching; only the implicit
     * link is undone here.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mSetupViewPagerImplicitly) {
            setupWithViewPager(null)
            mSetupViewPagerImplicitly = false
        }
    }

    /**
     * AT_MOST height becomes EXACTLY the smaller of the ideal height and the limit, UNSPECIFIED
     * becomes EXACTLY the ideal height, and EXACTLY is kept. For example density 2, no tab with
     * icon and text, no padding: ideal 116px, so AT_MOST 100 becomes EXACTLY 100.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        val idealHeight = dpToPx(defaultHeight) + paddingTop + paddingBottom
        when (MeasureSpec.getMode(heightSpec)) {
            MeasureSpec.AT_MOST -> heightSpec = MeasureSpec.makeMeasureSpec(
                min(idealHeight, MeasureSpec.getSize(heightSpec)), MeasureSpec.EXACTLY
            )
            MeasureSpec.UNSPECIFIED -> heightSpec = MeasureSpec.makeMeasureSpec(idealHeight, MeasureSpec.EXACTLY)
        }

        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Without a requested maximum, each tab may take the available width minus 56dp, e.g.
            // 360px at density 2 leaves 360 - 112 = 248px.
            tabMaxWidth = if (mRequestedTabMaxWidth > 0) mRequestedTabMaxWidth else specWidth - dpToPx(TAB_MIN_WIDTH_MARGIN)
        }

        super.onMeasure(widthMeasureSpec, heightSpec)

        // HorizontalScrollView lets its child measure at its own width, so in fixed mode the strip
        // is measured again at exactly this view's width for the tab weights to divide the full
        // width.
        if (childCount == 1) {
            // In fixed mode the tab strip has to fill the whole width
            val child = getChildAt(0)
            val remeasure = mMode == MODE_FIXED && child.measuredWidth != measuredWidth
            if (remeasure) {
                val childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec, paddingTop + paddingBottom, child.layoutParams.height
                )
                child.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), childHeightMeasureSpec)
            }
        }
    }

    fun setupWithViewPager(viewPager: ViewPager2?) {
        setupWithViewPager(viewPager, true)
    }

    /**
     * With autoRefresh true the adapter observer is registered, so a data-set change rebuilds the
     * tabs.
     */
    fun setupWithViewPager(viewPager: ViewPager2?, autoRefresh: Boolean) {
        setupWithViewPager(viewPager, autoRefresh, false)
    }

    /**
     * Unhooks the old pager's callback and the old forwarding listener first, then either links
     * the new pager or clears the adapter. If the new pager's adapter is not a ViewPagerAdapter,
     * the adapter link and the existing tabs are left as they were.
     */
    private fun setupWithViewPager(viewPager: ViewPager2?, autoRefresh: Boolean, implicitSetup: Boolean) {
        val oldViewPager = mViewPager
        val oldPageChangeListener = mPageChangeListener
        if (oldViewPager != null && oldPageChangeListener != null) {
            oldViewPager.unregisterOnPageChangeCallback(oldPageChangeListener)
        }

        mCurrentVpSelectedListener?.let {
            removeOnTabSelectedListener(it)
            mCurrentVpSelectedListener = null
        }

        if (viewPager != null) {
            mViewPager = viewPager

            if (mPageChangeListener == null) {
                mPageChangeListener = CustomTabLayoutOnPageChangeListener(this)
            }
            // Clears scroll states left over from a previous pager so the first callbacks from
            // this one are read from IDLE.
            mPageChangeListener?.reset()
            viewPager.registerOnPageChangeCallback(mPageChangeListener!!)

            val selectedListener = ViewPagerOnTabSelectedListener(viewPager)
            mCurrentVpSelectedListener = selectedListener
            addOnTabSelectedListener(selectedListener)

            val adapter = viewPager.adapter as? ViewPagerAdapter
            if (adapter != null) {
                setPagerAdapter(adapter, autoRefresh)
            }

            // Places the indicator and the selected tab view at the pager's current page without
            // going through selectTab.
            setScrollPosition(viewPager.currentItem, 0f, true)
        } else {
            mViewPager = null
            setPagerAdapter(null, false)
        }

        // Set last, so calling setupWithViewPager directly after an implicit link turns the flag
        // off.
        mSetupViewPagerImplicitly = implicitSetup
    }

    /**
     * Builds tabs from the adapter once, without observing later changes.
     */
    fun setTabsFromPagerAdapter(adapter: ViewPagerAdapter?) {
        setPagerAdapter(adapter, false)
    }

    /**
     * Runs populateFromPagerAdapter on every call; with a null adapter that simply removes all
     * tabs.
     */
    internal fun setPagerAdapter(adapter: ViewPagerAdapter?, addObserver: Boolean) {
        val oldAdapter = mPagerAdapter
        val oldObserver = mPagerAdapterObserver
        if (oldAdapter != null && oldObserver != null) {
            oldAdapter.unregisterAdapterDataObserver(oldObserver)
        }

        mPagerAdapter = adapter

        if (addObserver && adapter != null) {
            if (mPagerAdapterObserver == null) {
                mPagerAdapterObserver = PagerAdapterObserver()
            }
            adapter.registerAdapterDataObserver(mPagerAdapterObserver!!)
        }

        populateFromPagerAdapter()
    }

    /**
     * Rebuilds every tab: removes all, then adds one tab per adapter item titled by index, with
     * indexes 0 to 5 getting their own titles and higher ones reusing the first title. Tabs are
     * added unselected, and since removeAllTabs clears the selection, the tab at the pager's
     * current item is then selected if it exists; e.g. 3 items with currentItem 2 select the third
     * tab.
     */
    internal fun populateFromPagerAdapter() {
        removeAllTabs()

        val adapter = mPagerAdapter
        if (adapter != null) {
            val adapterCount = adapter.itemCount
            for (i in 0 until adapterCount) {
                val tab = newTab()
                val title = when (i) {
                    0 -> "all"
                    1 -> "Pdf"
                    2 -> "word"
                    3 -> "excel"
                    4 -> "ppt"
                    5 -> "txt"
                    else -> "all"
                }
                addTab(tab.setText(title), false)
            }

            val viewPager = mViewPager
            if (viewPager != null && adapterCount > 0) {
                val curItem = viewPager.currentItem
                if (curItem != selectedTabPosition && curItem < tabCount) {
                    selectTab(getTabAt(curItem))
                }
            }
        }
    }

    /**
     * Views are removed from the last index down so the remaining indexes stay valid; tabs are
     * reset and returned to the shared pool, and the selection is cleared without telling any
     * listener.
     */
    fun removeAllTabs() {
        for (i in mTabStrip.childCount - 1 downTo 0) {
            removeTabViewAt(i)
        }

        val i = mTabs.iterator()
        while (i.hasNext()) {
            val tab = i.next()
            i.remove()
            tab.reset()
            sTabPool.release(tab)
        }
        mSelectedTab = null
    }

    fun removeTab(tab: Tab) {
        // Only tabs owned by this layout may be removed; otherwise require throws
        // IllegalArgumentException.
        require(tab.mParent == this) { "Tab does not belong to this CustomTabLayout." }
        removeTabAt(tab.position)
    }

    fun removeTabAt(position: Int) {
        // Captured before removal; with no selection it defaults to 0, so removing the first tab
        // then also triggers a new selection.
        val selectedPosition = mSelectedTab?.position ?: 0
        removeTabViewAt(position)

        val removedTab = mTabs.removeAt(position)
        removedTab.reset()
        sTabPool.release(removedTab)

        val newTabCount = mTabs.size
        // Tabs after the removed one move down by one, e.g. removing index 1 of four tabs
        // renumbers the old 2 and 3 to 1 and 2.
        for (i in position until newTabCount) {
            mTabs[i].position = i
        }

        // If the removed tab was selected, the tab before it is selected instead, or the new first
        // tab when index 0 was removed, or nothing when the list is empty; e.g. removing selected
        // index 2 selects the tab now at 1.
        if (selectedPosition == position) {
            selectTab(if (mTabs.isEmpty()) null else mTabs[max(0, position - 1)])
        }
    }

    internal fun selectTab(tab: Tab?) {
        selectTab(tab, true)
    }

    /**
     * Select the specified tab.
     *
     * @param tab The tab to select
     * @param updateIndicator Whether the indicator and the selected tab view should update.
     */
    internal fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        // Picking the current tab again only notifies onTabReselected and scrolls back to it. For
        // a new tab the views are updated first (when requested), then onTabUnselected runs while
        // mSelectedTab still holds the old tab, and onTabSelected runs after it is replaced.
        // Callers pass updateIndicator false when the pager is already moving the indicator.
        val currentTab = mSelectedTab
        if (currentTab === tab) {
            if (currentTab != null) {
                dispatchTabReselected(tab!!)
                animateToTab(tab.position)
            }
        } else {
            val newPosition = tab?.position ?: Tab.INVALID_POSITION
            if (updateIndicator) {
                // Because && binds tighter than ||, this animates when a positioned tab was
                // selected before or when the target is invalid (animateToTab returns at once for
                // -1); the first selection jumps without animation and notifies tabClickListener
                // with isPageChanged false.
                if (currentTab != null && currentTab.position != Tab.INVALID_POSITION || newPosition == Tab.INVALID_POSITION) {
                    animateToTab(newPosition)
                } else {
                    setScrollPosition(newPosition, 0f, true)
                    tabClickListener?.onTabClicked(newPosition, false, null, false)
                }
                if (newPosition != Tab.INVALID_POSITION) {
                    setSelectedTabView(newPosition)
                }
            }

            if (currentTab != null) {
                dispatchTabUnselected(currentTab)
            }
            mSelectedTab = tab
            if (tab != null) {
                dispatchTabSelected(tab)
            }
        }
    }

    /**
     * The public form also moves the indicator.
     */
    fun setScrollPosition(position: Int, positionOffset: Float, updateSelectedText: Boolean) {
        setScrollPosition(position, positionOffset, updateSelectedText, true)
    }

    internal fun setScrollPosition(
        position: Int,
        positionOffset: Float,
        updateSelectedText: Boolean,
        updateIndicatorPosition: Boolean
    ) {
        // The rounded value decides which tab counts as selected, e.g. position 1 with offset 0.6
        // rounds to 2; positions outside the strip return without changing anything.
        val roundedPosition = Math.round(position + positionOffset)
        if (roundedPosition < 0 || roundedPosition >= mTabStrip.childCount) {
            return
        }

        // The indicator gets the unrounded position and offset so it can sit partway between two
        // tabs while a page is dragged.
        if (updateIndicatorPosition) {
            mTabStrip.setIndicatorPositionFromTabPosition(position, positionOffset)
        }

        // A running scroll animation is cancelled so the position supplied here wins.
        if (mScrollAnimator != null && mScrollAnimator!!.isRunning) {
            mScrollAnimator?.cancel()
        }
        scrollTo(calculateScrollXForTab(position, positionOffset), 0)

        if (updateSelectedText) {
            setSelectedTabView(roundedPosition)
        }
    }

    /**
     * Creates the scroll animator if needed so a listener can be attached before any scroll
     * animation runs; listeners accumulate on the single animator.
     */
    internal fun setScrollAnimatorListener(listener: Animator.AnimatorListener) {
        ensureScrollAnimator()
        mScrollAnimator?.addListener(listener)
    }

    /**
     * Called when a tab is selected.
     */
    interface OnTabSelectedListener {
        /**
         * Called when a tab enters the selected state.
         *
         * @param tab The tab that was selected
         */
        fun onTabSelected(tab: Tab)

        /**
         * Called when a tab exits the selected state.
         *
         * @param tab The tab that was unselected
         */
        fun onTabUnselected(tab: Tab)

        /**
         * Called when a tab that is already selected is chosen again.
         *
         * @param tab The tab that was reselected.
         */
        fun onTabReselected(tab: Tab)
    }

    /**
     * A Tab provides the content for an entry in a [TouchableTabLayout].
     */
    class Tab {
        /**
         * Tab holds plain data; each setter that changes what is shown calls updateView so its
         * bound TabView refreshes immediately.
         */
        private var mTag: Any? = null
        private var mIcon: Drawable? = null
        private var mText: CharSequence? = null
        private var mContentDesc: CharSequence? = null
        /**
         * Set by newTab and cleared by reset; methods that need resources or selection state throw
         * IllegalArgumentException while it is null.
         */
        internal var mParent: TouchableTabLayout? = null
        internal var mView: TabView? = null
        /**
         * Written only by the layout: -1 until the tab is added, updated when neighbours are
         * inserted or removed, and -1 again after reset.
         */
        var position = INVALID_POSITION
            internal set

        /**
         * The custom view displayed in this tab.
         *
         * @see .setCustomView
         */
        private var mCustomView: View? = null

        /**
         * Return the icon associated with this tab.
         *
         * @return this tab's icon
         * @see .setIcon
         */
        val icon: Drawable?
            get() = mIcon

        /**
         * Return the text of this tab.
         *
         * @return this tab's text
         * @see .setText
         */
        val text: CharSequence?
            get() = mText

        /**
         * Set a tag object associated with this tab.
         *
         * @param tag an Object to tag this tab with
         * @return The current instance for call chaining
         */
        fun setTag(tag: Any?): Tab {
            mTag = tag
            return this
        }

        /**
         * Inflates the given layout and uses it as the custom view of this tab.
         *
         * @param id A layout resource to inflate and use as a custom tab view
         * @return The current instance for call chaining
         * @see .getCustomView
         */
        fun setCustomView(@LayoutRes id: Int): Tab {
            // Inflates with the tab's view supplying layout params but not attaching, since
            // TabView.update adds the result itself.
            val inflater = LayoutInflater.from(mView?.context)
            return setCustomView(inflater.inflate(id, mView, false))
        }

        /**
         * Set the custom view to be used for this tab.
         *
         *
         * The view must contain a [TextView] with an ID of `R.id.text1` and an
         * [ImageView] with an ID of `R.id.icon`; they are updated with the text and the
         * icon of this tab as they change.
         *
         * @param view custom view to be used as this tab's view.
         * @return The current instance for call chaining
         */
        fun setCustomView(view: View?): Tab {
            // TabView.update casts the views found under android.R.id.text1 and android.R.id.icon,
            // so a custom view lacking either makes the update throw.
            return apply {
                mCustomView = view
                updateView()
            }
        }

        val customView: View?
            get() = mCustomView

        /**
         * Return the tag associated with this tab.
         *
         * @return This tab's tag.
         * @see .setTag
         */
        val tag: Any?
            get() = mTag

        val contentDescription: CharSequence?
            get() = mContentDesc

        /**
         * Returns true if this tab is currently selected.
         *
         * @return true if this tab is selected
         */
        val isSelected: Boolean
            get() {
                // Compares this tab's position with the parent's selected position, so an
                // unattached tab throws instead of answering.
                val parent = mParent ?: throw IllegalArgumentException("Tab not attached to a CustomTabLayout")
                return parent.selectedTabPosition == position
            }

        /**
         * Set the icon displayed on this tab.
         *
         * @param icon A drawable to use as an icon.
         * @return The current instance for call chaining
         */
        fun setIcon(icon: Drawable?): Tab {
            mIcon = icon
            updateView()
            return this
        }

        /**
         * Set the icon displayed on this tab.
         *
         * @param resId A resource ID referring to the icon that should be displayed
         * @return The current instance for call chaining
         */
        fun setIcon(resId: Int): Tab {
            val parent = mParent ?: throw IllegalArgumentException("Tab not attached to a CustomTabLayout")
            // Resolves the drawable through AppCompatResources with the parent's context, so the
            // tab must already belong to a layout.
            return setIcon(AppCompatResources.getDrawable(parent.context, resId))
        }

        /**
         * Set the text displayed on this tab.
         *
         * @param text The text to display
         * @return The current instance for call chaining
         */
        fun setText(text: CharSequence?): Tab {
            mText = text
            updateView()
            return this
        }

        /**
         * Set a description of this tab's content for use in accessibility support.
         *
         * @param resId A resource ID referring to the description text
         * @return The current instance for call chaining
         */
        fun setContentDescription(@StringRes resId: Int): Tab {
            val parent = mParent ?: throw IllegalArgumentException("Tab not attached to a CustomTabLayout")
            return setContentDescription(parent.resources.getText(resId))
        }

        /**
         * Set a description of this tab's content for use in accessibility support.
         *
         * @param contentDesc Description of this tab's content
         * @return The current instance for call chaining
         */
        fun setContentDescription(contentDesc: CharSequence?): Tab {
            return apply {
                mContentDesc = contentDesc
                updateView()
            }

        }

        /**
         * Set the text displayed on this tab.
         *
         * @param resId A resource ID referring to the text that should be displayed
         * @return The current instance for call chaining
         */
        fun setText(resId: Int): Tab {
            val parent = mParent ?: throw IllegalArgumentException("Tab not attached to a CustomTabLayout")
            return setText(parent.resources.getText(resId))
        }

        /**
         * Does nothing for a tab with no bound view.
         */
        internal fun updateView() {
            mView?.update()
        }

        /**
         * Selects this tab. Only valid if the tab has been added to the layout or else it will throw an [IllegalArgumentException].
         */
        fun select() {
            // Goes through the parent's selectTab with indicator updates, so selecting the already
            // selected tab results in onTabReselected.
            val parent = mParent ?: throw IllegalArgumentException("Tab not attached to a CustomTabLayout")
            parent.selectTab(this, true)
        }

        /**
         * Clears every field before the tab returns to the shared pool, so a tab acquired later
         * starts blank and unowned.
         */
        internal fun reset() {
            mParent = null
            mView = null
            mTag = null
            mIcon = null
            mText = null
            mContentDesc = null
            position = INVALID_POSITION
            mCustomView = null
        }

        companion object {
            /** An invalid position for a tab.
             *
             * @see .getPosition
             */
            val INVALID_POSITION = -1
        }
    }

    /**
     * A [ViewPager2.OnPageChangeCallback] class which contains the
     * necessary calls back to the provided [TouchableTabLayout] so that the tab position is
     * kept in sync.
     */
    class CustomTabLayoutOnPageChangeListener(tabLayout: TouchableTabLayout) : ViewPager2.OnPageChangeCallback() {

        /**
         * Held weakly so a pager outliving the layout does not keep it; once the layout is
         * collected, the callbacks do nothing.
         */
        private val mCustomTabLayoutRef: WeakReference<TouchableTabLayout> = WeakReference(tabLayout)
        /**
         * Copied once here, so a later change to the layout's tabClickListener is not seen by this
         * instance.
         */
        private val tabClickListener: TabClickListener? = tabLayout.tabClickListener

        private var mPreviousScrollState = 0
        private var mScrollState = 0

        /**
         * Keeping the last two states lets the callbacks tell a user drag from a programmatic
         * settle.
         */
        override fun onPageScrollStateChanged(state: Int) {
            mPreviousScrollState = mScrollState
            mScrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val tabLayout = mCustomTabLayoutRef.get()
            tabLayout?.also {
                // A user drag (DRAGGING then SETTLING) keeps both flags true; a programmatic
                // smooth scroll (IDLE then SETTLING) turns both off, leaving the indicator to
                // onPageSelected's animated selectTab.
                val updateText = mScrollState != ViewPager2.SCROLL_STATE_SETTLING || mPreviousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
                val updateIndicator = mScrollState != ViewPager2.SCROLL_STATE_SETTLING || mPreviousScrollState != ViewPager2.SCROLL_STATE_IDLE
                it.setScrollPosition(position, positionOffset, updateText, updateIndicator)
            }
        }

        /**
         * Skipped when the page is already the selected tab or has no tab; otherwise the tab is
         * selected and tabClickListener is told with isPageChanged true.
         */
        override fun onPageSelected(position: Int) {
            val tabLayout = mCustomTabLayoutRef.get()
            if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                // The indicator is animated by selectTab only when the page change did not come
                // from a drag: the pager is idle, or it settled straight from idle.
                val updateIndicator = mScrollState == ViewPager2.SCROLL_STATE_IDLE || mScrollState == ViewPager2.SCROLL_STATE_SETTLING && mPreviousScrollState == ViewPager2.SCROLL_STATE_IDLE
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator)
                tabClickListener?.onTabClicked(position, false, null, true)
            }
        }

        internal fun reset() {
            mScrollState = ViewPager2.SCROLL_STATE_IDLE
            mPreviousScrollState = mScrollState
        }
    }

    /** View that shows a single tab. */
    inner class TabView(context: Context) : LinearLayout(context) {

        private var tab: Tab? = null
        private var mTextView: TextView? = null
        private var mIconView: ImageView? = null
        private var mCustomView: View? = null
        private var mCustomTextView: TextView? = null
        private var mCustomIconView: ImageView? = null
        /**
         * Starts at 2 and is replaced by the maxLines of whichever text view update inflates or
         * finds.
         */
        private var mDefaultMaxLines = 2

        /**
         * Children stack vertically, centred and pushed to the bottom; without a configured
         * background resource the background is cleared.
         */
        init {
            if (mTabBackgroundResId != 0) {
                val background = AppCompatResources.getDrawable(context, mTabBackgroundResId)
                ViewCompat.setBackground(this, background)
            }
            ViewCompat.setPaddingRelative(this, mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, context.resources.getDimension(R.dimen._15sdp).toInt())
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            orientation = VERTICAL
            isClickable = true
            if (mTabBackgroundResId == 0) background = null
            ViewCompat.setPointerIcon(this, PointerIconCompat.getSystemIcon(getContext(), PointerIconCompat.TYPE_HAND))
        }

        private fun approximateLineWidth(layout: Layout, line: Int, textSize: Float): Float {
            return layout.getLineWidth(line) * (textSize / layout.paint.textSize)
        }

        fun getTab(): Tab? {
            return tab
        }

        /**
         * Setting the same tab again is ignored, so no refresh happens.
         */
        fun setTab(tab: Tab?) {
            if (tab !== this.tab) {
                this.tab = tab
                update()
            }
        }

        /**
         * On each ACTION_UP this view receives, the listener is called with the tab's position (0
         * with no tab), isSelected true and the event, before super processes the touch and before
         * any click.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                tabClickListener?.onTabClicked(tab?.position ?: 0, true, event, true)
            }
            return super.onTouchEvent(event)
        }

        /**
         * Unbinds the tab and clears the selected state before the view is pooled.
         */
        fun reset() {
            setTab(null)
            isSelected = false
        }

        /**
         * The click sound plays only when no OnClickListener handled the click; a bound tab is
         * then selected and the click counts as handled.
         */
        override fun performClick(): Boolean {
            val handled = super.performClick()
            if (tab != null) {
                if (!handled) {
                    playSoundEffect(SoundEffectConstants.CLICK)
                }
                tab?.select()
                return true
            } else {
                return handled
            }
        }

        /**
         * Passes the state down so selector-based colors and drawables on the child views follow
         * the tab.
         */
        override fun setSelected(selected: Boolean) {

            super.setSelected(selected)

            if (mTextView != null) {
                mTextView!!.isSelected = selected
            }

            if (mIconView != null) {
                mIconView!!.isSelected = selected
            }

            if (mCustomView != null) {
                mCustomView!!.isSelected = selected
            }
        }

        /**
         * Reports ActionBar.Tab as the class name so accessibility services present this view as a
         * tab.
         */
        override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
            super.onInitializeAccessibilityEvent(event)
            event.className = ActionBar.Tab::class.java.name
        }

        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            info.className = ActionBar.Tab::class.java.name
        }

        /**
         * Width is capped at tabMaxWidth: e.g. with a cap of 248px, an EXACTLY 360 or an
         * UNSPECIFIED spec becomes AT_MOST 248. After the first measure, text that wrapped
         * switches to the smaller size, or to one line when an icon shows, and is measured again.
         */
        public override fun onMeasure(origWidthMeasureSpec: Int, origHeightMeasureSpec: Int) {
            var widthMeasureSpec = origWidthMeasureSpec
            val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)
            val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)
            val tabMaxWidth = this@TouchableTabLayout.tabMaxWidth
            if (tabMaxWidth > 0 && (specWidthMode == MeasureSpec.UNSPECIFIED || specWidthSize > tabMaxWidth)) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(this@TouchableTabLayout.tabMaxWidth, MeasureSpec.AT_MOST)
            }

            super.onMeasure(widthMeasureSpec, origHeightMeasureSpec)
            if (mTextView != null) {
                val res = resources
                var textSize = mTabTextSize
                var maxLines = mDefaultMaxLines
                val selectedTextSize = mTextView?.textSize ?: 0f
                val textLines = mTextView?.lineCount ?: 0
                if (mIconView != null && mIconView!!.visibility == VISIBLE) {
                    // If the icon view is being displayed, we limit the text to 1 line
                    maxLines = 1
                } else if (mTextView != null && textLines > 1) {
                    // Otherwise when we have text which wraps we reduce the text size
                    textSize = mTabTextMultiLineSize
                }
                val textViewLayout = mTextView!!
                val curLines = textViewLayout.maxLines
                // Re-measures only when the target size differs from the current size or the line
                // limit changed.
                if (textSize != selectedTextSize || curLines >= 0 && maxLines != curLines) {
                    // We've got to wrap or re-layout the text, check which direction we're going to go in
                    var updateTextView = true
                    // Growing text in fixed mode is skipped if its first line would not fit the
                    // content width, e.g. a 180px line at 12px becomes about 210px at 14px, which
                    // exceeds a 200px content width, so the smaller size stays.
                    if (mMode == MODE_FIXED && textSize > selectedTextSize && textLines == 1) {
                        // Skip the update if the larger text would not fit on a single line
                        val layout = mTextView?.layout
                        if (layout == null || approximateLineWidth(layout, 0, textSize) > (measuredWidth - paddingLeft
                                    - paddingRight)) {
                            updateTextView = false
                        }
                    }

                    if (updateTextView) {
                        // Set the text size since we're going to wrap
                        mTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // Also set the max lines
                        mTextView?.maxLines = maxLines
                        // Second measure so the new text size and line limit are reflected in the
                        // final size.
                        super.onMeasure(widthMeasureSpec, origHeightMeasureSpec)
                    }
                }
            }
        }

        /**
         * A custom view is moved here from any other parent and the built-in views are hidden;
         * without one, the built-in icon (at index 0, above the text) and text view are inflated
         * once and reused. Text appearance is applied only at inflation, while text colors are
         * reapplied on every update.
         */
        fun update() {
            val tab = tab
            val custom = tab?.customView

            if (custom != null) {
                val customParent = custom.parent
                if (customParent !== this) {
                    customParent?.also {
                        (customParent as ViewGroup).removeView(custom)
                    }
                    addView(custom)
                }
                mCustomView = custom
                if (mTextView != null) {
                    mTextView!!.visibility = GONE
                }
                if (mIconView != null) {
                    mIconView!!.visibility = GONE
                    mIconView!!.setImageDrawable(null)
                }

                // Both casts require the custom view to contain these ids; the custom text view's
                // line limit becomes the default used in onMeasure.
                mCustomTextView = custom.findViewById<View>(android.R.id.text1) as TextView
                mDefaultMaxLines = mCustomTextView!!.maxLines
                mCustomIconView = custom.findViewById<View>(android.R.id.icon) as ImageView
            } else {
                // We do not have a custom view. Remove one if it already exists
                if (mCustomView != null) {
                    removeView(mCustomView)
                    mCustomView = null
                }
                mCustomTextView = null
                mCustomIconView = null
            }

            if (mCustomView == null) {
                // If there isn't a custom view, we'll us our own in-built layouts
                if (mIconView == null) {
                    val iconView = LayoutInflater.from(context).inflate(R.layout.design_layout_tab_icon, this, false) as ImageView
                    addView(iconView, 0)
                    mIconView = iconView
                }
                if (mTextView == null) {
                    val textView = LayoutInflater.from(context).inflate(R.layout.design_layout_tab_text, this, false) as TextView
                    addView(textView)
                    mTextView = textView
                    mDefaultMaxLines = textView.maxLines
                    TextViewCompat.setTextAppearance(mTextView!!, mTabTextAppearance)
                }

                val textColors = mTabTextColors
                if (textColors != null) {
                    mTextView?.setTextColor(textColors)
                }
                updateTextAndIcon(mTextView, mIconView)
            } else {
                // Else, we'll see if there is a TextView or ImageView present and update them
                if (mCustomTextView != null || mCustomIconView != null) {
                    updateTextAndIcon(mCustomTextView, mCustomIconView)
                }
            }
            // Synced from the layout's selected position; a view with no tab is unselected.
            isSelected = tab != null && tab.isSelected
        }

        /**
         * A null icon hides the icon view and empty text hides the text view; showing either makes
         * the tab view visible, but nothing here hides the tab view itself. The icon gets an 8dp
         * bottom margin only when both are shown, e.g. 16px at density 2.
         */
        private fun updateTextAndIcon(textView: TextView?, iconView: ImageView?) {
            val icon = if (tab != null) tab!!.icon else null
            val text = if (tab != null) tab!!.text else null
            val contentDesc = if (tab != null) tab!!.contentDescription else null

            if (iconView != null) {
                if (icon != null) {
                    iconView.setImageDrawable(icon)
                    iconView.visibility = VISIBLE
                    visibility = VISIBLE
                } else {
                    iconView.visibility = GONE
                    iconView.setImageDrawable(null)
                }
                iconView.contentDescription = contentDesc
            }

            val hasText = !TextUtils.isEmpty(text)

            if (textView != null) {
                if (hasText) {
                    textView.text = text
                    textView.visibility = VISIBLE
                    visibility = VISIBLE
                } else {
                    textView.visibility = GONE
                    textView.text = null
                }
                textView.contentDescription = contentDesc
            }

            if (iconView != null) {
                val lp = iconView.layoutParams as MarginLayoutParams
                var iconMargin = 0
                if (hasText && iconView.visibility == VISIBLE) {
                    // If we're showing both text and icon, add some margin bottom to the icon
                    iconMargin = dpToPx(DEFAULT_GAP_TEXT_ICON)
                }
                // Layout is requested only when the margin actually changes.
                if (iconMargin != lp.bottomMargin) {
                    lp.bottomMargin = iconMargin
                    iconView.requestLayout()
                }
            }

            // The tooltip shows the content description only for tabs without text; a null clears
            // it.
            val tooltipText = if (hasText) null else contentDesc
            TooltipCompat.setTooltipText(this, tooltipText)
        }
    }

    /**
     * One animator is reused for all scroll animations; its update listener scrolls to the
     * animated int, so callers must set int values before starting it.
     */
    private fun ensureScrollAnimator() {
        if (mScrollAnimator == null) {
            mScrollAnimator = ValueAnimator()
            mScrollAnimator!!.interpolator = FAST_OUT_SLOW_IN_INTERPOLATOR
            mScrollAnimator!!.duration = ANIMATION_DURATION.toLong()
            mScrollAnimator!!.addUpdateListener { animator: ValueAnimator -> scrollTo((animator.animatedValue as Int), 0) }
        }
    }

    /**
     * Before attachment, before the first layout, or while any tab still has zero width, the
     * positions cannot be trusted, so the tab is jumped to instead; otherwise the scroll is
     * animated when it needs to move and the indicator animates over 320ms.
     */
    private fun animateToTab(newPosition: Int) {
        if (newPosition == Tab.INVALID_POSITION) {
            return
        }
        // Perform scroll to selected tab
        if (windowToken == null || !ViewCompat.isLaidOut(this) || mTabStrip.childrenNeedLayout()) {
            setScrollPosition(newPosition, 0f, true)
            return
        }
        val startScrollX = scrollX
        val targetScrollX = calculateScrollXForTab(newPosition, 0f)
        if (startScrollX != targetScrollX) {
            ensureScrollAnimator()
            mScrollAnimator?.setIntValues(startScrollX, targetScrollX)
            mScrollAnimator?.start()
        }

        // Now animate the indicator
        mTabStrip.animateIndicatorToPosition(newPosition, ANIMATION_DURATION)
    }

    private fun calculateScrollXForTab(position: Int, positionOffset: Float): Int {
        return 0
    }

    /**
     * Rounds the interpolated distance and adds it to the start, e.g. 100 to 300 at 0.25 gives
     * 150.
     */
    private fun lerp(startValue: Int, endValue: Int, fraction: Float): Int {
        return Math.round(fraction * (endValue - startValue)) + startValue
    }

    /**
     * Marks only the child at position as selected; a position at or past the count changes
     * nothing, and a negative one deselects all.
     */
    private fun setSelectedTabView(position: Int) {
        val tabCount = mTabStrip.childCount
        if (position < tabCount) {
            var i = 0
            while (i < tabCount) {
                val child = mTabStrip.getChildAt(i)
                child?.also { it.isSelected = (i == position) }
                i++
            }
        }
    }

    /**
     * Resets the view and offers it to the pool; SimplePool.release returns false when the pool is
     * full, in which case the view is simply dropped.
     */
    private fun removeTabViewAt(position: Int) {
        val view = mTabStrip.getChildAt(position) as TabView
        mTabStrip.removeViewAt(position)
        view.reset()
        mTabViewPool.release(view)
        requestLayout()
    }

    /**
     * Walking backwards by index means a listener that removes itself during the callback does not
     * cause the next one to be skipped; the same holds for the two dispatchers below.
     */
    private fun dispatchTabSelected(tab: Tab) {
        for (i in mSelectedListeners.indices.reversed()) {
            mSelectedListeners[i].onTabSelected(tab)
        }
    }

    private fun dispatchTabUnselected(tab: Tab) {
        for (i in mSelectedListeners.indices.reversed()) {
            mSelectedListeners[i].onTabUnselected(tab)
        }
    }

    private fun dispatchTabReselected(tab: Tab) {
        for (i in mSelectedListeners.indices.reversed()) {
            mSelectedListeners[i].onTabReselected(tab)
        }
    }

    private fun updateAllTabs() {
        for (i in 0 until mTabs.size) {
            mTabs[i].updateView()
        }
    }

    /**
     * Only onChanged is overridden, so adapter range notifications use the base class's empty
     * handlers and do not rebuild the tabs.
     */
    inner class PagerAdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            populateFromPagerAdapter()
        }

        fun onInvalidated() {
            populateFromPagerAdapter()
        }
    }

    class ViewPagerOnTabSelectedListener(private val mViewPager: ViewPager2) : OnTabSelectedListener {

        override fun onTabSelected(tab: Tab) {
            // The currentItem setter smooth-scrolls the pager; selecting the page it is already on
            // leaves it there.
            mViewPager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: Tab) {
            // No-op
        }

        override fun onTabReselected(tab: Tab) {
            // No-op
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda; touch-ups report isSelected true
     * with the event, while selection paths report false with a null event.
     */
    fun interface TabClickListener

    {

        fun onTabClicked(position: Int, isSelected: Boolean, event: MotionEvent?, isPageChanged: Boolean)
    }

    /**
     * Lays out the tab views in a row and draws the selection underline; an indicator edge of -1
     * means there is nothing to draw.
     */
    inner class SlidingTabStrip(context: Context) : LinearLayout(context) {
        private var mSelectedIndicatorHeight = 0
        private val mSelectedIndicatorPaint: Paint
        private var mLayoutDirection = -1
        internal var mSelectedPosition = -1
        /**
         * Fraction from 0 to 1 of the way from mSelectedPosition toward the next tab while a page
         * is being dragged.
         */
        internal var mSelectionOffset = 0f
        private var mIndicatorAnimator: ValueAnimator? = null
        private var mIndicatorLeft = -1

        private var mIndicatorRight = -1

        init {
            mSelectedIndicatorPaint = Paint()
            // LinearLayout skips draw when it has no background, and draw is where the indicator
            // is painted.
            setWillNotDraw(false)
        }

        /**
         * Invalidates only when the value changes; the same applies to the height setter below.
         */
        internal fun setSelectedIndicatorColor(color: Int) {
            if (mSelectedIndicatorPaint.color != color) {
                mSelectedIndicatorPaint.color = color
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

        internal fun setSelectedIndicatorHeight(height: Int) {
            if (mSelectedIndicatorHeight != height) {
                mSelectedIndicatorHeight = height
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

        /**
         * A child with zero or negative width has not been laid out yet, which makes animateToTab
         * jump instead of animating.
         */
        internal fun childrenNeedLayout(): Boolean {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.width <= 0) {
                    return true
                }
            }
            return false
        }

        internal fun setIndicatorPosition(left: Int, right: Int) {
            if (left != mIndicatorLeft || right != mIndicatorRight) {
                // If the indicator's left/right has changed, invalidate
                mIndicatorLeft = left
                mIndicatorRight = right
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

        /**
         * Cancels any indicator animation so the scroll-driven position takes over immediately.
         */
        internal fun setIndicatorPositionFromTabPosition(position: Int, positionOffset: Float) {
            if (mIndicatorAnimator != null && mIndicatorAnimator!!.isRunning) {
                mIndicatorAnimator!!.cancel()
            }
            mSelectedPosition = position
            mSelectionOffset = positionOffset
            updateIndicatorPosition()
        }

        internal fun getIndicatorPosition(): Float {
            return mSelectedPosition + mSelectionOffset
        }

        override fun onRtlPropertiesChanged(layoutDirection: Int) {
            super.onRtlPropertiesChanged(layoutDirection)

            // Before Android M, re-layout when the layout direction changes
            if (Build.VERSION.SDK_INT < 23 && mLayoutDirection != layoutDirection) {
                requestLayout()
                mLayoutDirection = layoutDirection
            }
        }

        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                return
            }
        }

        /**
         * A layout pass during an indicator animation restarts it toward the same target for the
         * remaining time, e.g. 320ms at fraction 0.25 leaves 240ms.
         */
        public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)

            val indicatorAnimator = mIndicatorAnimator
            if (indicatorAnimator != null && indicatorAnimator.isRunning) {
                // If we're currently running an animation, lets cancel it and start a new
                // animation with the remaining duration
                mIndicatorAnimator!!.cancel()
                val duration = mIndicatorAnimator?.duration ?: 1L
                animateIndicatorToPosition(mSelectedPosition, Math.round((1f - (mIndicatorAnimator?.animatedFraction ?: 0f)) * duration))
            } else {
                // If we've been layed out, update the indicator position
                updateIndicatorPosition()
            }
        }

        /**
         * With a positive offset the edges are blended toward the next tab: tab 1 spanning
         * 100..200 and tab 2 spanning 200..320 at offset 0.5 give 150..260. A missing or
         * zero-width tab hides the indicator with -1 edges.
         */
        private fun updateIndicatorPosition() {
            val selectedTitle = getChildAt(mSelectedPosition)
            var left: Int
            var right: Int
            if (selectedTitle != null && selectedTitle.width > 0) {
                left = selectedTitle.left
                right = selectedTitle.right
                if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                    // Draw the selection partway between the tabs
                    val nextTitle = getChildAt(mSelectedPosition + 1)
                    left = (mSelectionOffset * nextTitle.left + (1.0f - mSelectionOffset) * left).toInt()
                    right = (mSelectionOffset * nextTitle.right + (1.0f - mSelectionOffset) * right).toInt()
                }
            } else {
                right = -1
                left = right
            }
            setIndicatorPosition(left, right)
        }


        /**
         * Between neighbouring tabs the indicator slides from its current edges; for a distant tab
         * it starts as a zero-width point 24dp outside the target, on the side facing the old tab,
         * and grows to fill it. For example at density 2 moving forward in LTR to a tab spanning
         * 400..520, it starts at 352 on both edges. mSelectedPosition changes only when the
         * animation ends.
         */
        internal fun animateIndicatorToPosition(position: Int, duration: Int) {
            val isRtl = ViewCompat.getLayoutDirection(this)
                    .equals(ViewCompat.LAYOUT_DIRECTION_RTL)
            if (mIndicatorAnimator != null && mIndicatorAnimator!!.isRunning) {
                mIndicatorAnimator!!.cancel()
            }

            val targetView = getChildAt(position)
            if (targetView == null) {
                // If we don't have a view, just update the position now and return
                updateIndicatorPosition()
                return
            }
            val targetLeft = targetView.left
            val targetRight = targetView.right
            val startLeft: Int
            val startRight: Int
            if (Math.abs(position - mSelectedPosition) <= 1) {
                // If the views are adjacent, we'll animate from edge-to-edge
                startLeft = mIndicatorLeft
                startRight = mIndicatorRight
            } else {
                // Else, we'll just grow from the nearest edge
                val offset = dpToPx(MOTION_NON_ADJACENT_OFFSET)
                if (position < mSelectedPosition) {
                    // We're selecting a tab before our current tab
                    if (isRtl) {
                        startLeft = (targetLeft - offset).also { startRight = it }
                    } else {
                        // We're in LTR, so start from the right of the target
                        startLeft = (targetRight + offset).also { startRight = it }
                    }
                } else {
                    // We're selecting a tab after our current tab
                    if (isRtl) {
                        startLeft = (targetRight + offset).also { startRight = it }
                    } else {
                        // We're in LTR, so start from the left of the target
                        startLeft = (targetLeft - offset).also { startRight = it }
                    }
                }
            }

            // No animator is started when the indicator already sits at the target edges.
            if (startLeft != targetLeft || startRight != targetRight) {
                val animator = ValueAnimator()
                mIndicatorAnimator = animator
                animator.interpolator = FAST_OUT_SLOW_IN_INTERPOLATOR
                animator.duration = duration.toLong()
                animator.setFloatValues(0f, 1f)
                animator.addUpdateListener { animator: ValueAnimator ->
                    val fraction = animator.animatedFraction
                    setIndicatorPosition(
                        lerp(
                            startLeft,
                            targetLeft,
                            fraction
                        ), lerp(startRight, targetRight, fraction)
                    )
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mSelectedPosition = position
                    }
                })
                animator.start()
            }
        }

        /**
         * The underline fills the bottom mSelectedIndicatorHeight pixels of the strip and is
         * painted after super.draw so it sits over the tab views; a negative left edge or a
         * non-positive width skips it, which covers the hidden -1 state.
         */
        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            // Thick colored underline below the current selection
            indicatorRect.set(mIndicatorLeft.toFloat(), (height - mSelectedIndicatorHeight).toFloat(), mIndicatorRight.toFloat(), height.toFloat())
            val drawRight = mIndicatorRight
            val drawLeft = mIndicatorLeft
            if (drawLeft < 0 || drawRight - drawLeft <= 0) {
                return
            }
            canvas.drawRect(indicatorRect, mSelectedIndicatorPaint)
        }
    }

    companion object {
        val GRAVITY_FILL = 0
        /**
         * Heights, gaps and offsets here are in dp and converted with dpToPx; ANIMATION_DURATION
         * is in milliseconds.
         */
        private const val DEFAULT_HEIGHT_WITH_TEXT_ICON = 72
        internal val DEFAULT_GAP_TEXT_ICON = 8
        private const val INVALID_WIDTH = -1
        private const val DEFAULT_HEIGHT = 58
        private const val TAB_MIN_WIDTH_MARGIN = 56
        internal val FIXED_WRAP_GUTTER_MIN = 16
        internal val MOTION_NON_ADJACENT_OFFSET = 24
        private const val ANIMATION_DURATION = 320
        /**
         * Synchronized and shared by every layout instance, holding up to 16 released tabs.
         */
        private val sTabPool =  Pools.SynchronizedPool<Tab>(16)
        val MODE_FIXED = 1
        /**
         * The selected state is listed first because a ColorStateList returns the first entry
         * whose state matches, and the empty state set matches every state.
         */
        private fun createColorStateList(defaultColor: Int, selectedColor: Int): ColorStateList {
            val states = arrayOfNulls<IntArray>(2)
            val colors = IntArray(2)
            var i = 0
            states[i] = android.view.View.SELECTED_STATE_SET
            colors[i] = selectedColor
            i++
            states[i] = android.view.View.EMPTY_STATE_SET
            colors[i] = defaultColor
            return ColorStateList(states, colors)
        }
    }
}
