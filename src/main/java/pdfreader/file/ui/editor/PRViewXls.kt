package pdfreader.file.ui.editor

import android.content.ClipData
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.core.view.ViewCompat
import com.artifex.solib.SODoc
import pdfreader.file.ui.SheetTab

/**
 * The spreadsheet reader: one sheet at a time, and a sheet bar in the footer with a tab per sheet
 * (tap to show it, long-press and drag to move it) followed by a menu button that lists the sheets.
 */
class PRViewXls : PDFReaderBaseView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Index of the tab being dragged, or -1. */
    var draggingIndex = -1

    val doc: SODoc
        get() = mSession.doc

    private val lnSheetExcelBar = LinearLayout(context)

    init {
        lnSheetExcelBar.setOnDragListener(SheetDragListener(lnSheetExcelBar, this))
        val scroller = HorizontalScrollView(context)
        scroller.addView(lnSheetExcelBar)
        findViewById<LinearLayout>(R.id.footer).addView(scroller, 0, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    override fun createDocView(): DocView = DocExcelView(context)

    override fun onDocCompleted() {
        refreshSheets()
        setCurrentSheet(mCurrentPageNum)
    }

    /** Rebuilds the tabs from the document's sheets, in their order. */
    fun refreshSheets() {
        lnSheetExcelBar.removeAllViews()
        for (i in 0 until pageCount) {
            val tab = SheetTab(context)
            tab.text = context.getString(R.string.reader_sheet_name, i + 1)
            tab.tag = i
            tab.setOnClickListener(SheetBarClickListener(this, 0))
            tab.setOnLongClickListener { v ->
                draggingIndex = i
                ViewCompat.startDragAndDrop(v, ClipData.newPlainText("sheet", i.toString()), View.DragShadowBuilder(v), null, 0)
            }
            lnSheetExcelBar.addView(tab)
        }
        // The last child is the sheet menu, not a tab.
        val menu = Button(context)
        menu.setText(R.string.reader_sheets)
        menu.setOnClickListener(SheetBarClickListener(this, 1))
        lnSheetExcelBar.addView(menu)
    }

    fun setCurrentSheet(index: Int) {
        goToPage(index)
        for (i in 0 until lnSheetExcelBar.childCount - 1) {
            lnSheetExcelBar.getChildAt(i).isSelected = i == mCurrentPageNum
        }
    }

    /** Run once by ShowKeyboardLayoutListener after the layout that follows a keyboard change. */
    var mShowHideKeyboardRunnable: Runnable? = null

    /** The saved position of this read-only view is the sheet's index (LayoutRestoreListener). */
    fun restoreLayout(savedCell: String) {
        savedCell.toIntOrNull()?.let { setCurrentSheet(it) }
    }

    /** This view has no search (isSearchVisible is false), so there is no search start to move. */
    fun setSearchStart() {
    }

    companion object {
        /** A sheet index posted to the view (SharedRunnable) becomes the shown sheet. */
        @JvmStatic
        fun onSheetIndexPosted(xls: PRViewXls, index: Int) {
            xls.setCurrentSheet(index)
        }

        /** The shared click dispatcher's toolbar entry: this read-only view has no editing toolbar. */
        @JvmStatic
        fun onToolbarButtonClick(xls: PRViewXls, view: View) {
        }

        /** EditorClickListener's entries: this read-only view has no cell editor to act on. */
        @JvmStatic
        fun onEditorButtonClick(xls: PRViewXls, view: View) {
        }

        @JvmStatic
        fun onEditorMenuClick(xls: PRViewXls, view: View) {
        }

        @JvmStatic
        fun onSheetBarButtonClick(xls: PRViewXls, view: View) {
            xls.setCurrentSheet(view.tag as Int)
        }

        @JvmStatic
        fun onSheetBarMenuClick(xls: PRViewXls, view: View) {
            val popup = PopupMenu(xls.context, view)
            for (i in 0 until xls.pageCount) {
                popup.menu.add(0, i, i, xls.context.getString(R.string.reader_sheet_name, i + 1))
            }
            popup.setOnMenuItemClickListener { item ->
                xls.setCurrentSheet(item.itemId)
                true
            }
            popup.show()
        }
    }
}
