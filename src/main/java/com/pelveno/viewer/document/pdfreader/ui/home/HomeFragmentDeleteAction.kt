/*
 * Deletes the given file when invoked. It shows loading and observes the view model's result with
 * DeleteFileObserver; the name argument is ignored.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

class HomeFragmentDeleteAction(
    private val fragment: HomeFragment,
    private val file: DataFileDto
) : (String) -> Unit {

    override fun invoke(name: String) {
        fragment.showLoadingContainer(true)
        val context = fragment.context ?: return
        fragment.mViewModel?.deleteFile(context, file) {
        }?.observe(
            fragment,
            DeleteFileObserver(fragment)
        )
    }

}
