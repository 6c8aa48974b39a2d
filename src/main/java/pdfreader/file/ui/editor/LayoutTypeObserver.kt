package pdfreader.file.ui.editor

import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.base.model.HomeDetailLayoutType
import com.pelveno.viewer.document.pdfreader.ui.home.all.HomeAllFragment

/**
 * Switches the all page's list between the list and the grid layout.
 */
class LayoutTypeObserver(private val fragment: HomeAllFragment) : Observer<HomeDetailLayoutType> {
    override fun onChanged(value: HomeDetailLayoutType) {
        fragment.mAdapter.changeLayoutType(value)
    }
}
