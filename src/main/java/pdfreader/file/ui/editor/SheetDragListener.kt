/*
 * Reorders sheet tabs by drag and drop. Location events find the tab under the pointer and
 * highlight it as the drop slot. A drop moves the dragged page there, rebuilds the tabs and
 * selects the moved sheet. The source tab comes from xls.draggingIndex, which drop and drag end
 * reset to -1.
 */
package pdfreader.file.ui.editor

import android.view.DragEvent
import android.view.View
import android.widget.LinearLayout
import pdfreader.file.ui.SheetTab

//   ── Drag and Drop Support ──────────────────────────────────────────────────
class SheetDragListener(val lnSheetExcelBar: LinearLayout, val xls: PRViewXls) : View.OnDragListener {
    /**
     * The last highlighted slot, or -1. A drop acts only when it is set.
     */
    private var dropIndex = -1

    override fun onDrag(v: View, event: DragEvent): Boolean {
        // Stays -1 for every action except location, so enter, exit, drop and end clear the slot
        // and all highlights.
        var index = -1
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_EXITED -> {
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // Find which child is under event.x; the last child is not a tab
                for (i in 0 until lnSheetExcelBar.childCount - 1) {
                    val child = lnSheetExcelBar.getChildAt(i)
                    val tab = child as SheetTab
                    // The bounds are strict, so a pointer exactly on a tab edge, or past the tabs,
                    // leaves index -1.
                    if (event.x > tab.left && event.x < tab.right) {
                        index = i
                        break
                    }
                }
            }
            DragEvent.ACTION_DROP -> {
                // Dropping onto the source tab, or outside any tab, moves nothing. For example,
                // dragging tab 0 onto slot 2 calls movePage(0, 2) and then selects sheet 2.
                if (dropIndex != -1 && dropIndex != xls.draggingIndex) {
                    xls.doc.movePage(xls.draggingIndex, dropIndex)
                    xls.refreshSheets()
                    xls.setCurrentSheet(dropIndex)
                    xls.setSearchStart()
                }
                xls.draggingIndex = -1
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                xls.draggingIndex = -1
            }
            else -> return true
        }
        updateHighlight(index)
        return true
    }

    private fun updateHighlight(index: Int) {
        dropIndex = index
        for (i in 0 until lnSheetExcelBar.childCount - 1) {
            val tab = lnSheetExcelBar.getChildAt(i) as SheetTab
            tab.setHighlight(i == dropIndex && i != xls.draggingIndex)
        }
    }
}
