package pdfreader.file.ui.editor

import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode
import com.pelveno.viewer.document.pdfreader.ui.home.all.HomeAllFragment

/**
 * The all page's favourite list, shown while the home screen is in favourite mode.
 */
class FavoriteFilesObserver(private val fragment: HomeAllFragment) : Observer<ArrayList<DataFileDto>> {
    override fun onChanged(value: ArrayList<DataFileDto>) {
        if (fragment.mShareDataViewModel.mDisplayViewMode.value == HomeDisplayViewMode.MODE_FAVORITE) {
            fragment.updateDataView(value)
        }
    }
}
